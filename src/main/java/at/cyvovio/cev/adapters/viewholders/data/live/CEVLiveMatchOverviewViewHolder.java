/*
 * Holds the views of one live match row: the status, both teams' names and logos, the overall
 * score, five set scores plus a golden set score, five separators, an indicator and one golden-set
 * icon per team. The constructor looks each view up once and makes the holder the row's click
 * listener. The adapter fills the views through the getters and records the shown match with
 * setCurrentMatchItem, and a tap hands that match to the listener given at construction.
 */
package at.cyvovio.cev.adapters.viewholders.data.live;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import at.cyvovio.cev.R;
import at.cyvovio.cev.model.match.CEVMatchItem;

public class CEVLiveMatchOverviewViewHolder extends RecyclerView.ViewHolder implements
        View.OnClickListener {

    /**
     * Reference view element.
     */
    private TextView statusTxt;
    private ImageView homeTeamImg;
    private TextView homeTeamTxt;

    private TextView scoreTxt;
    private TextView guestTeamTxt;
    private ImageView guestTeamImg;
    /**
     * Six score views: one for each of the first five sets and one for the golden set. Nothing
     * here hides them, so the adapter decides which are visible.
     */
    private TextView scoreSet1Txt,scoreSet2Txt,scoreSet3Txt,scoreSet4Txt,scoreSet5Txt,scoreGoldenSetTxt;
    /**
     * The separators are only looked up here; whoever binds the row sets their visibility.
     */
    private View separator1,separator2, separator3, separator4, separator5;
    private ImageView indicator;
    /**
     * One icon per team, held separately so each can be shown or hidden on its own.
     */
    private ImageView goldenSetIconHome,goldenSetIconGuest;
    /**
     * The match last bound to this row. Because the holder is recycled, it must be replaced on
     * every bind, or a tap reports the match shown before.
     */
    private CEVMatchItem currentMatchItem;
    private ICEVLiveMatchOverviewClickListener matchClickListener;

    public CEVLiveMatchOverviewViewHolder(View itemView,
            ICEVLiveMatchOverviewClickListener matchClickListener) {
        super(itemView);
        // A null listener is allowed and makes taps do nothing.
        this.matchClickListener = matchClickListener;
        itemView.setOnClickListener(this);
        statusTxt = (TextView) itemView.findViewById(R.id.status);
        homeTeamImg = (ImageView) itemView.findViewById(R.id.homeTeamIcon);
        homeTeamTxt = (TextView) itemView.findViewById(R.id.homeTeamName);
        scoreTxt = (TextView) itemView.findViewById(R.id.score);
        guestTeamTxt = (TextView) itemView.findViewById(R.id.guestTeamName);
        guestTeamImg = (ImageView) itemView.findViewById(R.id.guestTeamIcon);
        scoreSet1Txt = (TextView) itemView.findViewById(R.id.scoreSet1);
        scoreSet2Txt = (TextView) itemView.findViewById(R.id.scoreSet2);
        scoreSet3Txt = (TextView) itemView.findViewById(R.id.scoreSet3);
        scoreSet4Txt = (TextView) itemView.findViewById(R.id.scoreSet4);
        scoreSet5Txt = (TextView) itemView.findViewById(R.id.scoreSet5);
        scoreGoldenSetTxt = (TextView) itemView.findViewById(R.id.scoreGoldenSet);
        separator1 = itemView.findViewById(R.id.separator1);
        separator2 = itemView.findViewById(R.id.separator2);
        separator3 = itemView.findViewById(R.id.separator3);
        separator4 = itemView.findViewById(R.id.separator4);
        separator5 = itemView.findViewById(R.id.separator5);
        indicator = (ImageView) itemView.findViewById(R.id.indicator);
        goldenSetIconHome = (ImageView) itemView.findViewById(R.id.goldenSetIconHome);
        goldenSetIconGuest = (ImageView) itemView.findViewById(R.id.goldenSetIconGuest);
    }

    public TextView getStatusTxt() {
        return statusTxt;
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

    public TextView getScoreSet1Txt() {
        return scoreSet1Txt;
    }

    public TextView getScoreSet2Txt() {
        return scoreSet2Txt;
    }

    public TextView getScoreSet3Txt() {
        return scoreSet3Txt;
    }

    public TextView getScoreSet4Txt() {
        return scoreSet4Txt;
    }

    public TextView getScoreSet5Txt() {
        return scoreSet5Txt;
    }

    public TextView getScoreGoldenSetTxt() {
        return scoreGoldenSetTxt;
    }

    public View getSeparator1() {
        return separator1;
    }

    public View getSeparator2() {
        return separator2;
    }

    public View getSeparator3() {
        return separator3;
    }

    public View getSeparator4() {
        return separator4;
    }

    public View getSeparator5() {
        return separator5;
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

    public CEVMatchItem getCurrentMatchItem() {
        return currentMatchItem;
    }

    public void setCurrentMatchItem(CEVMatchItem currentMatchItem) {
        this.currentMatchItem = currentMatchItem;
    }

    @Override
    public void onClick(View v) {
        // The clicked view is ignored; the match comes from currentMatchItem, which is null if the
        // row was never bound.
        if (matchClickListener != null) {
            matchClickListener.onMatchOverviewItemClicked(currentMatchItem);
        }
    }

    public interface ICEVLiveMatchOverviewClickListener {
        public void onMatchOverviewItemClicked(CEVMatchItem item);
    }
}
