/*
 * Caches the views of a full standings row: the rank, logo, team name and five statistic text
 * views, all fetched once by id and handed to the adapter through getters.
 */
package at.cyvovio.cev.adapters.viewholders.data.schedule;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import at.cyvovio.cev.R;

public class CEVChampionshipStandingViewHolder extends RecyclerView.ViewHolder {

    /**
     * Reference view element.
     */
    private TextView positionTxt, teamNameTxt, matchesTxt, winsTxt, ptsTxt, wsTxt, lsTxt;
    private ImageView teamIconImg;

    public CEVChampionshipStandingViewHolder(View itemView) {
        super(itemView);
        positionTxt = (TextView) itemView.findViewById(R.id.standingTeamRank);
        teamIconImg = (ImageView) itemView.findViewById(R.id.standingTeamLogo);
        teamNameTxt = (TextView) itemView.findViewById(R.id.standingTeamName);
        matchesTxt = (TextView) itemView.findViewById(R.id.standingTeamGames);
        winsTxt = (TextView) itemView.findViewById(R.id.standingTeamWins);
        ptsTxt = (TextView) itemView.findViewById(R.id.standingTeamPts);
        wsTxt = (TextView) itemView.findViewById(R.id.standingTeamWS);
        // The ws and ls views are read from the ids standingTeamWS and standingTeamLS. The adapter
        // that fills them decides what those columns count.
        lsTxt = (TextView) itemView.findViewById(R.id.standingTeamLS);
    }

    public TextView getPositionTxt() {
        return positionTxt;
    }

    public ImageView getTeamIconImg() {
        return teamIconImg;
    }

    public TextView getTeamNameTxt() {
        return teamNameTxt;
    }

    public TextView getMatchesTxt() {
        return matchesTxt;
    }

    public TextView getWinsTxt() {
        return winsTxt;
    }

    public TextView getPtsTxt() {
        return ptsTxt;
    }

    public TextView getWsTxt() {
        return wsTxt;
    }

    public TextView getLsTxt() {
        return lsTxt;
    }
}
