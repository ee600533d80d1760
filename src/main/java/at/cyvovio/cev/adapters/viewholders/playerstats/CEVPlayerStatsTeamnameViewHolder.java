/*
 * Shows the team-name header row of the player statistics list. It only finds the teamName text
 * view and exposes it so the binder can set the name.
 */
package at.cyvovio.cev.adapters.viewholders.playerstats;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import at.cyvovio.cev.R;

public class CEVPlayerStatsTeamnameViewHolder extends RecyclerView.ViewHolder {

    private TextView nameTxt;

    public CEVPlayerStatsTeamnameViewHolder(View itemView) {
        super(itemView);

        nameTxt = (TextView) itemView.findViewById(R.id.teamName);
    }

    public TextView getNameTxt() {
        return nameTxt;
    }
}
