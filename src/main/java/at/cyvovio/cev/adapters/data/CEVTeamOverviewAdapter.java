/*
 * Shows a list of teams in a RecyclerView, each row holding the team name and a logo that Picasso
 * loads from the item's URL. Rows are inflated in onCreateViewHolder and filled by position in
 * onBindViewHolder. setData swaps in a new list and triggers a full redraw.
 */
package at.cyvovio.cev.adapters.data;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import at.cyvovio.cev.R;
import at.cyvovio.cev.adapters.viewholders.data.CEVTeamOverviewViewHolder;
import at.cyvovio.cev.model.team.CEVTeamItem;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class CEVTeamOverviewAdapter extends RecyclerView.Adapter<CEVTeamOverviewViewHolder> {
    private Context ctx;
    /**
     * Stays null until setData is called. getItemCount turns that into zero rows, so
     * onBindViewHolder is never reached without a list.
     */
    private ArrayList<CEVTeamItem> teamList = null;
    private CEVTeamOverviewViewHolder.ICEVTeamOverviewClickListener clickListener;

    public CEVTeamOverviewAdapter(Context ctx, CEVTeamOverviewViewHolder.ICEVTeamOverviewClickListener l) {
        this.ctx = ctx;
        this.clickListener = l;
    }

    @Override
    public CEVTeamOverviewViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(ctx).inflate(R.layout.item_team, parent, false);
        CEVTeamOverviewViewHolder teamOverviewViewHolder = new CEVTeamOverviewViewHolder(v, clickListener);
        return teamOverviewViewHolder;
    }

    @Override
    public void onBindViewHolder(CEVTeamOverviewViewHolder holder, int position) {
        CEVTeamItem item = teamList.get(position);
        holder.getTeamNameTxt().setText(item.getName());
        Picasso.with(ctx).load(item.getLogoUrl()).into(holder.getTeamWappen());
        // The item is stored on the holder on every bind, because a recycled holder still carries
        // the team it showed last.
        holder.setTeamItem(item);
    }

    @Override
    public int getItemCount() {
        return teamList == null ? 0 : teamList.size();
    }

    public void setData(ArrayList<CEVTeamItem> items) {
        // The caller's list is kept by reference, not copied.
        teamList = items;
        notifyDataSetChanged();
    }

}
