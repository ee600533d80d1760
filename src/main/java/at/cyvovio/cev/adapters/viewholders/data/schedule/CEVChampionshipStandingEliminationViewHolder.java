/*
 * Caches the status, rank, logo and team name views of a standings row that has a status line but
 * no statistic columns, and hands them out through getters for the adapter to fill.
 */
package at.cyvovio.cev.adapters.viewholders.data.schedule;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import at.cyvovio.cev.R;

public class CEVChampionshipStandingEliminationViewHolder extends RecyclerView.ViewHolder {

    private TextView status, positionTxt, teamNameTxt;
    private ImageView teamIconImg;

    public CEVChampionshipStandingEliminationViewHolder(View itemView) {
        super(itemView);
        status = (TextView) itemView.findViewById(R.id.status);
        // The full standings holder and the final-standing holder look up the same rank, logo and
        // name ids, so their layouts must keep these ids.
        positionTxt = (TextView) itemView.findViewById(R.id.standingTeamRank);
        teamIconImg = (ImageView) itemView.findViewById(R.id.standingTeamLogo);
        teamNameTxt = (TextView) itemView.findViewById(R.id.standingTeamName);
    }

    public TextView getStatus() {
        return status;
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
}
