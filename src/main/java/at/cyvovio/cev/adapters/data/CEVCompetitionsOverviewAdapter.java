/*
 * Supplies plain competition rows to a RecyclerView. setData replaces the list and redraws
 * everything. Each row is inflated from item_competition and gets the shared click listener.
 * Binding loads the logo through Picasso, showing a placeholder while the image is fetched, and
 * shows only the competition name. Unlike the home variant, rows keep the width their layout
 * declares and show no dates.
 */
package at.cyvovio.cev.adapters.data;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import at.cyvovio.cev.R;
import at.cyvovio.cev.adapters.viewholders.data.schedule.CEVCompetitionsOverviewViewHolder;
import at.cyvovio.cev.model.competition.CEVCompetitionItem;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class CEVCompetitionsOverviewAdapter extends RecyclerView.Adapter<CEVCompetitionsOverviewViewHolder> {

    private Context ctx;
    private ArrayList<CEVCompetitionItem> competitionItems;
    private CEVCompetitionsOverviewViewHolder.ICEVCompetitionsOverviewClicks listener;

    public CEVCompetitionsOverviewAdapter(Context ctx, CEVCompetitionsOverviewViewHolder.ICEVCompetitionsOverviewClicks listener) {
        this.ctx = ctx;
        this.listener = listener;
    }

    public void setData(ArrayList<CEVCompetitionItem> competitionItems) {
        this.competitionItems = competitionItems;
        notifyDataSetChanged();
    }

    @Override
    public CEVCompetitionsOverviewViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(ctx).inflate(R.layout.item_competition, parent, false);
        return new CEVCompetitionsOverviewViewHolder(view, listener);
    }

    @Override
    public void onBindViewHolder(CEVCompetitionsOverviewViewHolder holder, final int position) {
        CEVCompetitionItem item = competitionItems.get(position);
        // set competition logo
        Picasso.with(ctx).load(item.getLogoUrl()).placeholder(R.drawable.cev_placeholder).into(holder.getIcon());
        // set competition name
        String name = item.getName();
        holder.getTitleTxt().setText(name);

        // The holder keeps the bound item, so its click callback reports the competition shown in
        // this row even after the row is recycled.
        holder.setCurrentCompetition(item);
    }

    @Override
    public int getItemCount() {
        // The list is null before setData is called, which counts as no rows.
        return competitionItems == null ? 0 : competitionItems.size();
    }
}
