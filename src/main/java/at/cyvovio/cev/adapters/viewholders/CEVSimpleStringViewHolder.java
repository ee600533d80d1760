/*
 * Wraps a row holding one text view, looked up once from the id text, and hands it out so the
 * binding adapter can write any plain string into it.
 */
package at.cyvovio.cev.adapters.viewholders;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import at.cyvovio.cev.R;

public class CEVSimpleStringViewHolder extends RecyclerView.ViewHolder {

    private TextView textView;

    public CEVSimpleStringViewHolder(View itemView) {
        super(itemView);
        textView = (TextView) itemView.findViewById(R.id.text);
    }

    public TextView getTextView() {
        return textView;
    }
}
