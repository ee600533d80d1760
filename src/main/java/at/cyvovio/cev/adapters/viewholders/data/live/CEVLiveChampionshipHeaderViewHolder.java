/*
 * Caches the single text view with id text in a header row of the live list, so the adapter can
 * set the header title without searching the layout again.
 */
package at.cyvovio.cev.adapters.viewholders.data.live;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import at.cyvovio.cev.R;

public class CEVLiveChampionshipHeaderViewHolder extends RecyclerView.ViewHolder {


    private TextView textView;

    public CEVLiveChampionshipHeaderViewHolder(View itemView) {
        super(itemView);
        textView = (TextView) itemView.findViewById(R.id.text);
    }

    public TextView getTextView() {
        return textView;
    }

}
