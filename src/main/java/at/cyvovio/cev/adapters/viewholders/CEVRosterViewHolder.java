/*
 * Caches the number and name text views of a roster row so an adapter can refill a recycled row
 * through setPlayer.
 */
package at.cyvovio.cev.adapters.viewholders;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import at.cyvovio.cev.R;

public class CEVRosterViewHolder extends RecyclerView.ViewHolder {
    private TextView playerNumber, playerName;

    public CEVRosterViewHolder(View itemView) {
        super(itemView);
        playerNumber = (TextView) itemView.findViewById(R.id.roster_number);
        playerName = (TextView) itemView.findViewById(R.id.roster_name);
    }

    /**
     * Both values arrive as strings, so the caller does any formatting and nothing is parsed here.
     */
    public void setPlayer(String number, String name) {
        playerName.setText(name);
        playerNumber.setText(number);
    }
}
