/*
 * Caches the title text view of a row in the schedule list, looked up once from the id title so
 * the adapter can set the heading without searching the layout again.
 */
package at.cyvovio.cev.adapters.viewholders.data.schedule;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import at.cyvovio.cev.R;

public class CEVChampionshipLegViewHolder extends RecyclerView.ViewHolder {

    private TextView titleTxt;

    public CEVChampionshipLegViewHolder(View itemView) {
        super(itemView);
        titleTxt = (TextView) itemView.findViewById(R.id.title);
    }

    public TextView getTitleTxt() {
        return titleTxt;
    }

}
