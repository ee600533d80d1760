/*
 * Shows the home and guest players of one match side by side, one pair per row. setData flattens
 * two stat lists into four parallel string arrays of equal length. onBindViewHolder reads the same
 * index from each array, so the arrays and itemCount must always be rebuilt together.
 */
package at.cyvovio.cev.adapters.data;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import at.cyvovio.cev.R;
import at.cyvovio.cev.adapters.viewholders.CEVTwoTeamsRosterViewHolder;
import at.cyvovio.cev.model.match.CEVPlayerMatchStats;
import at.cyvovio.cev.utils.CEVUtils;

import java.util.List;

public class CEVTwoTeamsRosterAdapter extends RecyclerView.Adapter<CEVTwoTeamsRosterViewHolder> {

    private Context ctx;
    /**
     * Parallel arrays: index i in all four belongs to row i, and each array's length equals
     * itemCount.
     */
    private String[] homeNumbers;
    private String[] homeNames;
    private String[] guestNumbers;
    private String[] guestNames;
    private int itemCount = 0;

    public CEVTwoTeamsRosterAdapter(Context ctx) {
        this.ctx = ctx;
    }

    /**
     * The row count is the size of the longer list: 12 home and 10 guest players give 12 rows.
     * Missing home entries become empty strings and missing guest entries become "-". All four
     * arrays are rebuilt on each call, so onBindViewHolder can index them by any position below
     * itemCount. A null list gives no rows.
     */
    public void setData(List<CEVPlayerMatchStats> homeStats, List<CEVPlayerMatchStats> guestStats) {

        // Reset first, so a call with a null list leaves zero rows instead of the previous count.
        itemCount = 0;
        if( homeStats != null && guestStats != null ) {
            if( homeStats.size() >= guestStats.size() )
                itemCount = homeStats.size();
            else
                itemCount = guestStats.size();
        }

        // Arrays are sized to itemCount. With a null list they are empty, so the loop below never
        // runs.
        homeNumbers = new String[itemCount];
        homeNames = new String[itemCount];
        guestNumbers = new String[itemCount];
        guestNames = new String[itemCount];

        for (int i = 0; i < itemCount; i++) {
            // Both lists are non-null here, because itemCount is above zero only when neither list
            // is null.
            if( i < homeStats.size()) {
                CEVPlayerMatchStats item = homeStats.get(i);
                homeNumbers[i] = CEVUtils.getPlayerNumber(item.getPlayerNumber());
                homeNames[i] = item.getPlayerName();
            }
            else {
                homeNumbers[i] = "";
                homeNames[i] = "";
            }
            if( i < guestStats.size()) {
                CEVPlayerMatchStats item = guestStats.get(i);
                guestNumbers[i] = CEVUtils.getPlayerNumber(item.getPlayerNumber());
                guestNames[i] = item.getPlayerName();
            }
            else {
                // The guest side gets visible dashes where the home side gets blanks, so a short
                // guest roster still shows a marker in each of its empty rows.
                guestNumbers[i] = "-";
                guestNames[i] = "-";
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public CEVTwoTeamsRosterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(ctx).inflate(R.layout.item_roster_two_teams, parent, false);
        CEVTwoTeamsRosterViewHolder itemVH = new CEVTwoTeamsRosterViewHolder(v);
        return itemVH;
    }

    @Override
    public void onBindViewHolder(CEVTwoTeamsRosterViewHolder holder, int position) {
        // position is always below itemCount, so it stays inside all four arrays.
        holder.setHomePlayer(homeNumbers[position], homeNames[position]);
        holder.setGuestPlayer(guestNumbers[position], guestNames[position]);
    }

    @Override
    public int getItemCount() {
        return itemCount;
    }

    @Override
    public long getItemId(int position) {
        // The id is just the row index, so a row's id changes whenever setData shifts the rows.
        return position;
    }

}
