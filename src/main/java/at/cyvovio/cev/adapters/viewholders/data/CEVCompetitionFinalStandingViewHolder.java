/*
 * Caches the rank, team name and logo views of a final-standing row and hands them out through
 * getters; all formatting and image loading is left to the binding adapter.
 */
package at.cyvovio.cev.adapters.viewholders.data;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import at.cyvovio.cev.R;

public class CEVCompetitionFinalStandingViewHolder extends RecyclerView.ViewHolder {

    private TextView rank, name;
    private ImageView logo;

    public CEVCompetitionFinalStandingViewHolder(View itemView) {
        super(itemView);
        rank = (TextView) itemView.findViewById(R.id.standingTeamRank);
        name = (TextView) itemView.findViewById(R.id.standingTeamName);
        logo = (ImageView) itemView.findViewById(R.id.standingTeamLogo);
    }

    /**
     * The rank is a text view, so the caller must pass text, because setText with an int is read
     * as a resource id.
     */
    public TextView getRankTxt() {
        return rank;
    }

    public TextView getNameTxt() {
        return name;
    }

    public ImageView getLogoImg() {
        return logo;
    }
}
