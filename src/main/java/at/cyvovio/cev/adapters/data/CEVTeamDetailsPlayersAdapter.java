/*
 * Backs an AdapterView showing a team's roster in item_team_details_roster rows with four columns:
 * shirt number, name, position and nationality. getView keeps a PlayerHolder with all four text
 * views in each row's tag, so recycled rows skip the lookups and only rebind text. setData
 * replaces the list and notifies the view. The number column is filled from
 * CEVUtils.getPlayerNumber applied to the item's number, and the other three columns come straight
 * from the item.
 */
package at.cyvovio.cev.adapters.data;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import at.cyvovio.cev.R;
import at.cyvovio.cev.model.team.CEVTeamPlayerItem;
import at.cyvovio.cev.utils.CEVUtils;

import java.util.ArrayList;

public class CEVTeamDetailsPlayersAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<CEVTeamPlayerItem> players;

    public CEVTeamDetailsPlayersAdapter(Context context) {
        this.context = context;
    }

    public void setData(ArrayList<CEVTeamPlayerItem> players) {
        this.players = players;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return players != null ? players.size() : 0;
    }

    @Override
    public CEVTeamPlayerItem getItem(int position) {
        // Requires setData with a non-null list; getCount returns 0 until then.
        return players.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row gets id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PlayerHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_team_details_roster, null);
            holder = new PlayerHolder();
            holder.rank = (TextView) convertView.findViewById(R.id.teamPlayerRank);
            holder.name = (TextView) convertView.findViewById(R.id.teamPlayerName);
            holder.position = (TextView) convertView.findViewById(R.id.teamPlayerPos);
            holder.nationality = (TextView) convertView.findViewById(R.id.teamPlayerNat);
            // Storing the holder lets a recycled convertView rebind its four text views without
            // calling findViewById again.
            convertView.setTag(holder);
        } else {
            holder = (PlayerHolder) convertView.getTag();
        }

        // This guard covers a null list, which getCount already reports as zero rows.
        if (players != null) {
            CEVTeamPlayerItem item = getItem(position);
            String text = CEVUtils.getPlayerNumber(item.getNumber());
            holder.rank.setText(text);
            holder.name.setText(item.getName());
            holder.position.setText(item.getPosition());
            holder.nationality.setText(item.getNationality());
        }

        return convertView;
    }

    class PlayerHolder {
        TextView rank = null;
        TextView name = null;
        TextView position = null;
        TextView nationality = null;
    }
}
