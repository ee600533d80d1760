/*
 * Shows a competition's final ranking, one row per item with rank, team name and logo, from a list
 * handed in through setData.
 */
package at.cyvovio.cev.adapters.data;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import at.cyvovio.cev.R;
import at.cyvovio.cev.adapters.viewholders.data.CEVCompetitionFinalStandingViewHolder;
import at.cyvovio.cev.model.competition.CEVCompetitionFinalStandingItem;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class CEVCompetitionFinalStandingAdapter extends RecyclerView.Adapter<CEVCompetitionFinalStandingViewHolder> {

    private Context ctx;
    private ArrayList<CEVCompetitionFinalStandingItem> finalStandingItems;

    public CEVCompetitionFinalStandingAdapter(Context ctx){
        this.ctx = ctx;
    }

    /**
     * Keeps the given list by reference. A null list shows no rows.
     */
    public void setData(ArrayList<CEVCompetitionFinalStandingItem> finalStandingItems){
        this.finalStandingItems = finalStandingItems;
        notifyDataSetChanged();
    }

    @Override
    public CEVCompetitionFinalStandingViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The second parameter is the view type, which is not used because there is only one row
        // layout.
        View v = LayoutInflater.from(ctx).inflate(R.layout.item_competition_final_standing,viewGroup,false);
        return new CEVCompetitionFinalStandingViewHolder(v);
    }

    @Override
    public void onBindViewHolder(CEVCompetitionFinalStandingViewHolder viewHolder, int i) {
        // Position maps directly to the list index, since there is no header row.
        CEVCompetitionFinalStandingItem item = finalStandingItems.get(i);
        viewHolder.getRankTxt().setText(item.getStandingPosition());
        viewHolder.getNameTxt().setText(item.getTeamName());
        Picasso.with(ctx).load(item.getTeamLogo()).into(viewHolder.getLogoImg());
    }

    @Override
    public int getItemCount() {
        return finalStandingItems == null ? 0 : finalStandingItems.size();
    }
}
