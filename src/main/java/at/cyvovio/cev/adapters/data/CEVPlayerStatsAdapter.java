package at.cyvovio.cev.adapters.data;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import at.cyvovio.cev.R;
import at.cyvovio.cev.adapters.viewholders.playerstats.CEVPlayerStatsRowViewHolder;
import at.cyvovio.cev.adapters.viewholders.playerstats.CEVPlayerStatsTeamnameViewHolder;
import at.cyvovio.cev.model.match.CEVMatchItem;
import at.cyvovio.cev.model.match.CEVPlayerMatchStats;
import at.cyvovio.cev.utils.CEVUtils;

import java.util.ArrayList;

/**
 * Adapter which provides basic methods to deal correctly with player stats items collections.
 * Extending adapters are responsible to define headers and columns values
 */
public abstract class CEVPlayerStatsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Header Viewtype ID constants
     */
    private static final String HEADER_VIEWTYPE_ID = "header";
    /**
     * Adapter view types
     */
    private static final int VIEWTYPE_PLAYER = 0;
    /**
     * Type ids are returned from getItemViewType and chosen in onCreateViewHolder; they must stay
     * distinct.
     */
    private static final int VIEWTYPE_TEAMNAME = 1;
    private static final int VIEWTYPE_HEADER = 2;
    /**
     * Adapter list elements
     */
    private ArrayList<Object> listElements;
    /**
     * Context of the app
     */
    private Context ctx;

    public CEVPlayerStatsAdapter(Context context) {
        ctx = context;
    }

    /**
     * Rebuilds the flat list as: home team name, header, home players, guest team name, header,
     * guest players. E.g. 6 home and 7 guest players give 6 + 7 + 4 = 17 rows.
     */
    public void setData(CEVMatchItem matchItem) {
        listElements = new ArrayList<>();
        // add home team name and header stats for deal with a correct recycler list object
        listElements.add(matchItem.getHomeTeamName());
        // The header is a marker string, so a team name equal to "header" would be shown as a
        // header row instead of a name.
        listElements.add(HEADER_VIEWTYPE_ID);
        // add home team player stats
        listElements.addAll(matchItem.getHomePlayersStats());
        // add guest team name and header stats for deal with a correct recycler list object
        listElements.add(matchItem.getGuestTeamName());
        listElements.add(HEADER_VIEWTYPE_ID);
        // add guest team player stats
        listElements.addAll(matchItem.getGuestPlayersStats());
        // notify change
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        switch (viewType) {
            case VIEWTYPE_HEADER:
                View header = LayoutInflater.from(ctx).inflate(R.layout.item_playerstats_header_row,
                        viewGroup, false);
                return new CEVPlayerStatsRowViewHolder(header);
            case VIEWTYPE_PLAYER:
                View player = LayoutInflater.from(ctx).inflate(R.layout.item_playerstats_row,
                        viewGroup, false);
                return new CEVPlayerStatsRowViewHolder(player);
            case VIEWTYPE_TEAMNAME:
                View teamname = LayoutInflater.from(ctx).inflate(R.layout.item_playerstats_teamname_row,
                        viewGroup, false);
                return new CEVPlayerStatsTeamnameViewHolder(teamname);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // get the correct viewholder type from given position
        int viewholder_type = getViewHolderType(position);
        // get item object
        Object o = listElements.get(position);
        // setup the viewholder
        switch (viewholder_type) {
            // Header labels come from the subclass and use the same holder class as player rows,
            // with a different layout.
            case VIEWTYPE_HEADER:
                ((CEVPlayerStatsRowViewHolder) viewHolder).setValues(getHeaderValues());
                break;
            case VIEWTYPE_TEAMNAME:
                ((CEVPlayerStatsTeamnameViewHolder) viewHolder).getNameTxt().setText((String)o);
                break;
            case VIEWTYPE_PLAYER:
                CEVPlayerMatchStats playerMatchStats = (CEVPlayerMatchStats) o;
                CEVPlayerStatsRowViewHolder vh = (CEVPlayerStatsRowViewHolder) viewHolder;
                // A missing shirt number (1000) shows blank, as in the other rosters.
                vh.setShirtNumber(CEVUtils.getPlayerNumber(playerMatchStats.getPlayerNumber()));
                vh.setNameTxt(playerMatchStats.getPlayerName());
                vh.setValues(getPlayerRowValues(playerMatchStats));
                break;
        }
    }

    /**
     * Returns the row values for the header item of the recycler view list
     *
     * @return the string array elements
     */
    public abstract String[] getHeaderValues();

    /**
     * Returns the row values for the player item of the recycler view list
     *
     * @return the string array elements
     */
    public abstract String[] getPlayerRowValues(CEVPlayerMatchStats playerMatchStats);

    @Override
    public long getItemId(int i) {
        // The id is the position, not tied to the row's content, so it changes when setData
        // rebuilds the list.
        return i;
    }

    @Override
    public int getItemCount() {
        return listElements != null ? listElements.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        return getViewHolderType(position);
    }

    /**
     * The type comes from the element itself. A String other than the header marker is a team
     * name; anything else, including unknown objects, is treated as a player row.
     */
    private int getViewHolderType(int position) {
        if (listElements.get(position) instanceof String) {
            // if string element equals the correct header id element, set the corresponding viewholder
            if (((String) listElements.get(position)).equals(HEADER_VIEWTYPE_ID))
                return VIEWTYPE_HEADER;
            else
                return VIEWTYPE_TEAMNAME;
        } else if (listElements.get(position) instanceof CEVPlayerMatchStats) {
            return VIEWTYPE_PLAYER;
        }
        return VIEWTYPE_PLAYER;
    }
}
