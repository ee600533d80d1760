/*
 * Holds the views of one scheduled match row: the date, both teams' names and logos, the score, an
 * indicator and one golden-set icon per team. The constructor looks up each view once and makes
 * the holder the row's click listener. The adapter fills the views and records the match with
 * setCurrentMatchItem, and a tap passes that match to the listener.
 */
package at.cyvovio.cev.adapters.viewholders.data.schedule;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import at.cyvovio.cev.R;
import at.cyvovio.cev.model.match.CEVMatchItem;

public class CEVChampionshipMatchViewHolder extends RecyclerView.ViewHolder implements
        View.OnClickListener {

    private TextView dateTxt;
    private ImageView homeTeamImg;
    private TextView homeTeamTxt;

    private TextView scoreTxt;
    private TextView guestTeamTxt;
    private ImageView guestTeamImg;
    private ImageView indicator;
    private ImageView goldenSetIconHome, goldenSetIconGuest;
    /**
     * Null until setCurrentMatchItem runs. It must be set on each bind, or a recycled row reports
     * its previous match.
     */
    private CEVMatchItem currentMatchItem;
    private ICEVMatchOverviewClickListener matchClickListener;

    public CEVChampionshipMatchViewHolder(View itemView,
            ICEVMatchOverviewClickListener matchClickListener) {
        super(itemView);
        // The holder is registered before the listener field is assigned. The order does not
        // matter, because onClick can only run after the constructor returns.
        itemView.setOnClickListener(this);
        dateTxt = (TextView) itemView.findViewById(R.id.date);
        homeTeamImg = (ImageView) itemView.findViewById(R.id.homeTeamIcon);
        homeTeamTxt = (TextView) itemView.findViewById(R.id.homeTeamName);
        // The score comes from the view with id scoreFirstLevel, while the live match row uses the
        // id score.
        scoreTxt = (TextView) itemView.findViewById(R.id.scoreFirstLevel);
        guestTeamTxt = (TextView) itemView.findViewById(R.id.guestTeamName);
        guestTeamImg = (ImageView) itemView.findViewById(R.id.guestTeamIcon);
        indicator = (ImageView) itemView.findViewById(R.id.indicator);
        goldenSetIconHome = (ImageView) itemView.findViewById(R.id.goldenSetIconHome);
        goldenSetIconGuest = (ImageView) itemView.findViewById(R.id.goldenSetIconGuest);
        this.matchClickListener = matchClickListener;
    }

    public CEVMatchItem getCurrentMatchItem() {
        return currentMatchItem;
    }

    public void setCurrentMatchItem(CEVMatchItem currentMatchItem) {
        this.currentMatchItem = currentMatchItem;
    }

    public TextView getDateTxt() {
        return dateTxt;
    }

    public ImageView getHomeTeamImg() {
        return homeTeamImg;
    }

    public TextView getHomeTeamTxt() {
        return homeTeamTxt;
    }

    public TextView getScoreTxt() {
        return scoreTxt;
    }

    public TextView getGuestTeamTxt() {
        return guestTeamTxt;
    }

    public ImageView getGuestTeamImg() {
        return guestTeamImg;
    }

    public ImageView getIndicator() {
        return indicator;
    }

    public ImageView getGoldenSetIconHome() {
        return goldenSetIconHome;
    }

    public ImageView getGoldenSetIconGuest() {
        return goldenSetIconGuest;
    }

    @Override
    public void onClick(View v) {
        if (matchClickListener != null) {
            // Reads the match through the getter rather than the field, with the same result; a
            // null listener leaves taps without effect.
            matchClickListener.onMatchOverviewItemClicked(getCurrentMatchItem());
        }
    }

    public interface ICEVMatchOverviewClickListener {
        public void onMatchOverviewItemClicked(CEVMatchItem item);
    }
}
