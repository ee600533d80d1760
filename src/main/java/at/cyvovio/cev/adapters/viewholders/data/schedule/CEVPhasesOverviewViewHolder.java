/*
 * Holds one row of a RecyclerView list of competition phases. The constructor looks up the title,
 * info, date and indicator views once, and the getters hand them to whatever binds the data. The
 * binder must call setCurrentPhase on every bind, because a tap on the whole row passes the phase
 * stored last to the listener given at construction.
 */
package at.cyvovio.cev.adapters.viewholders.data.schedule;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import at.cyvovio.cev.R;
import at.cyvovio.cev.model.competition.CEVPhaseItem;

public class CEVPhasesOverviewViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    /**
     * Set only by setCurrentPhase and read only by onClick. It stays null until the first bind, so
     * a tap before that reports null to the listener.
     */
    private CEVPhaseItem currentPhase;

    private TextView titleTxt;
    private TextView infoTxt;
    private TextView dateTxt;

    private ImageView indicatorImg;

    private ICEVPhasesOverviewClicks listener;

    /**
     * Registers this holder as the click target of the entire row view, not of a single child.
     * Each view is found once here, so later binds reuse the references instead of searching
     * again.
     */
    public CEVPhasesOverviewViewHolder(View itemView, ICEVPhasesOverviewClicks listener) {
        super(itemView);
        itemView.setOnClickListener(this);
        this.listener = listener;

        //  Get the components of the view
        titleTxt = (TextView) itemView.findViewById(R.id.title);
        infoTxt = (TextView) itemView.findViewById(R.id.info);
        dateTxt = (TextView) itemView.findViewById(R.id.date);

        indicatorImg = (ImageView) itemView.findViewById(R.id.indicator);
    }

    public TextView getTitleTxt() {
        return titleTxt;
    }

    public ImageView getIndicatorImg() {
        return indicatorImg;
    }

    public TextView getInfoTxt() {
        return infoTxt;
    }

    public TextView getDateTxt() {
        return dateTxt;
    }

    /**
     * Must run on every bind of a reused holder. Otherwise a tap reports the phase of the row that
     * this holder showed before.
     */
    public void setCurrentPhase(CEVPhaseItem currentPhase) {
        this.currentPhase = currentPhase;
    }

    //-----------------------------------------------------
    // Click listeners
    //-----------------------------------------------------

    @Override
    public void onClick(View v) {
        // A null listener is allowed and simply turns taps off.
        if(listener != null) {
            listener.onPhasesOverviewItemClick(currentPhase);
        }
    }

    //-----------------------------------------------------
    // Listener interface
    //-----------------------------------------------------

    public interface ICEVPhasesOverviewClicks {

        public void onPhasesOverviewItemClick(CEVPhaseItem phaseItem);

    }

}
