/*
 * Backs an AdapterView listing the teams a player belonged to, one row per entry showing the
 * season and the team name. getView reuses recycled rows through a PlayerTeamsHolder stored as the
 * view's tag, so the findViewById lookups run only when a row is first inflated. setData replaces
 * the list and tells the list view to redraw.
 */
package at.cyvovio.cev.adapters.data;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import at.cyvovio.cev.R;
import at.cyvovio.cev.model.team.CEVPlayerToTeamItem;

import java.util.ArrayList;

public class CEVPlayerDetailsTeamsAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<CEVPlayerToTeamItem> playerTeams;

    public CEVPlayerDetailsTeamsAdapter(Context context) {
        this.context = context;
    }

    public void setData(ArrayList<CEVPlayerToTeamItem> teams) {
        playerTeams = teams;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return playerTeams != null ? playerTeams.size() : 0;
    }

    @Override
    public CEVPlayerToTeamItem getItem(int position) {
        // Reads the list directly, so setData must have supplied a non-null list first; until then
        // getCount returns 0 and the list view asks for no items.
        return playerTeams.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell entries apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PlayerTeamsHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_player_details, null);
            holder = new PlayerTeamsHolder();
            holder.period = (TextView) convertView.findViewById(R.id.period);
            holder.team = (TextView) convertView.findViewById(R.id.teamName);
            // The tag carries the holder to later calls that receive this view back as
            // convertView.
            convertView.setTag(holder);
        } else {
            holder = (PlayerTeamsHolder) convertView.getTag();
        }

        if (playerTeams != null) {
            CEVPlayerToTeamItem item = getItem(position);
            holder.period.setText(item.getSeason());
            holder.team.setText(item.getTeamName());
        }

        return convertView;
    }

    class PlayerTeamsHolder {
        TextView period = null;
        TextView team = null;
    }
}
