/*
 * Caches four text views of a row that shows a home player and a guest player side by side, so one
 * row can be filled from both rosters.
 */
package at.cyvovio.cev.adapters.viewholders;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import at.cyvovio.cev.R;

public class CEVTwoTeamsRosterViewHolder extends RecyclerView.ViewHolder {
    private TextView homePlayerNumber, guestPlayerNumber, homePlayerName, guestPlayerName;

    public CEVTwoTeamsRosterViewHolder(View itemView) {
        super(itemView);
        homePlayerNumber = (TextView) itemView.findViewById(R.id.roster_number_home);
        guestPlayerNumber = (TextView) itemView.findViewById(R.id.roster_number_guest);
        homePlayerName = (TextView) itemView.findViewById(R.id.roster_name_home);
        guestPlayerName = (TextView) itemView.findViewById(R.id.roster_name_guest);
    }

    /**
     * Each side is set on its own, so a recycled row where only one side is set keeps the other
     * side's text from its last binding.
     */
    public void setHomePlayer(String number, String name) {
        homePlayerName.setText(name);
        homePlayerNumber.setText(number);
    }

    public void setGuestPlayer(String number, String name) {
        guestPlayerName.setText(name);
        guestPlayerNumber.setText(number);
    }
}
