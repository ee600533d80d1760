/*
 * Binds a competition row with an icon, a title and an indicator, and reports taps. The
 * constructor makes the holder the row's click listener, the adapter stores the shown competition
 * with setCurrentCompetition, and onClick hands it to the listener.
 */
package at.cyvovio.cev.adapters.viewholders.data.schedule;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import at.cyvovio.cev.R;
import at.cyvovio.cev.model.competition.CEVCompetitionItem;

public class CEVCompetitionsOverviewViewHolder extends RecyclerView.ViewHolder implements
        View.OnClickListener {

    private ImageView icon;
    private TextView titleTxt;
    private ImageView indicatorImg;
    /**
     * It has a setter but no getter and is read only in onClick. It stays null until the adapter
     * sets it, so a tap on an unbound row reports null.
     */
    private CEVCompetitionItem currentCompetition;
    private ICEVCompetitionsOverviewClicks listener;

    public CEVCompetitionsOverviewViewHolder(View itemView,
            ICEVCompetitionsOverviewClicks listener) {
        super(itemView);
        itemView.setOnClickListener(this);
        this.listener = listener;
        icon = (ImageView) itemView.findViewById(R.id.icon);
        titleTxt = (TextView) itemView.findViewById(R.id.title);
        indicatorImg = (ImageView) itemView.findViewById(R.id.indicator);
    }

    public TextView getTitleTxt() {
        return titleTxt;
    }

    public ImageView getIndicatorImg() {
        return indicatorImg;
    }

    public ImageView getIcon() {
        return icon;
    }

    public void setCurrentCompetition(CEVCompetitionItem currentCompetition) {
        this.currentCompetition = currentCompetition;
    }

    @Override
    public void onClick(View v) {
        // The constructor accepts a null listener, in which case taps do nothing.
        if (listener != null) {
            listener.onCompetitionsOverviewItemClick(currentCompetition);
        }
    }

    public interface ICEVCompetitionsOverviewClicks {
        public void onCompetitionsOverviewItemClick(CEVCompetitionItem item);
    }
}
