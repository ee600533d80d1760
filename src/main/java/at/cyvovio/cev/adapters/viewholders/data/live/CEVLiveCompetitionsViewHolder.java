/*
 * Caches the title, live label, category and indicator views of a competition row in the live list
 * and hands them out through getters; the binding adapter decides what they show.
 */
package at.cyvovio.cev.adapters.viewholders.data.live;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import at.cyvovio.cev.R;

public class CEVLiveCompetitionsViewHolder extends RecyclerView.ViewHolder {

    private TextView titleTxt, liveTxt,categoryTxt;
    private ImageView indicatorImg;

    public CEVLiveCompetitionsViewHolder(View itemView) {
        super(itemView);
        titleTxt = (TextView) itemView.findViewById(R.id.title);
        liveTxt = (TextView) itemView.findViewById(R.id.liveTxt);
        categoryTxt = (TextView) itemView.findViewById(R.id.category);
        // findViewById returns null if the row layout has no view with this id, so the getter
        // would then hand out null.
        indicatorImg = (ImageView) itemView.findViewById(R.id.indicator);
    }

    public TextView getTitleTxt() {
        return titleTxt;
    }

    public TextView getLiveTxt() {
        return liveTxt;
    }

    public TextView getCategoryTxt() {
        return categoryTxt;
    }

    public ImageView getIndicatorImg() {
        return indicatorImg;
    }
}
