/*
 * Shows one team's roster in a RecyclerView, with one item_roster_single_team row per player
 * giving the shirt number and name. setData replaces the list and redraws all rows. The number
 * goes through CEVUtils.getPlayerNumber before it reaches CEVRosterViewHolder.setPlayer.
 */
package at.cyvovio.cev.adapters.data;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import at.cyvovio.cev.R;
import at.cyvovio.cev.adapters.viewholders.CEVRosterViewHolder;
import at.cyvovio.cev.model.match.CEVPlayerMatchStats;
import at.cyvovio.cev.utils.CEVUtils;

import java.util.List;

public class CEVSingleTeamRosterAdapter extends RecyclerView.Adapter<CEVRosterViewHolder> {

    private List<CEVPlayerMatchStats> playerStatsList;

    private Context ctx;

    public CEVSingleTeamRosterAdapter(Context ctx) {
        this.ctx = ctx;
    }

    public void setData(List<CEVPlayerMatchStats> playerStatsList) {
        this.playerStatsList = playerStatsList;
        notifyDataSetChanged();
    }

    @Override
    public CEVRosterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(ctx).inflate(R.layout.item_roster_single_team, parent, false);
        return new CEVRosterViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CEVRosterViewHolder holder, int position) {
        // get the player from the list by position
        CEVPlayerMatchStats player = playerStatsList.get(position);
        // fill the view with data
        holder.setPlayer(CEVUtils.getPlayerNumber(player.getPlayerNumber()), player.getPlayerName());
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the item id, so an id follows the row's place rather than the
        // player when the list order changes.
        return position;
    }

    @Override
    public int getItemCount() {
        // The list is null until setData is called, which counts as an empty roster.
        return playerStatsList != null ? playerStatsList.size() : 0;
    }
}
