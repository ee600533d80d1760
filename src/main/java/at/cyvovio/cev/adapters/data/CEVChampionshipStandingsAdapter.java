/*
 * Shows a championship's standings as one header row followed by one row per team. The methodId
 * given to setData chooses between a points table when it is 1 and an elimination layout for any
 * other value, for both the header and the rows. That gives four view types: 0 is the table
 * header, 1 the elimination header, 2 a table row and 3 an elimination row. Because position 0 is
 * the header, the row at adapter position i binds standingItems[i-1].
 */
package at.cyvovio.cev.adapters.data;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import at.cyvovio.cev.R;
import at.cyvovio.cev.adapters.viewholders.data.schedule.CEVChampionshipStandingEliminationViewHolder;
import at.cyvovio.cev.adapters.viewholders.data.schedule.CEVChampionshipStandingViewHolder;
import at.cyvovio.cev.model.competition.CEVChampionshipStandingItem;
import at.cyvovio.cev.providers.CEVParsingObjectData;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class CEVChampionshipStandingsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context ctx;
    private ArrayList<CEVChampionshipStandingItem> standingItems;
    /**
     * A value of 1 selects the points table, and any other value selects the elimination layout.
     */
    private int methodId;


    public CEVChampionshipStandingsAdapter(Context ctx){
        this.ctx = ctx;
    }

    /**
     * Both fields are set before notifying, so the rebind that follows already sees the new layout
     * choice in getItemViewType.
     */
    public void setData(int championshipId,int methodId){
        CEVParsingObjectData parsingObjectData = CEVParsingObjectData.getInstance();
        standingItems = parsingObjectData.getChampionshipStandingsForChampionshipId(championshipId);
        this.methodId = methodId;
        notifyDataSetChanged();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        if(viewType == 0){
            View v = LayoutInflater.from(ctx).inflate(R.layout.item_standingheader, viewGroup,false);
            // Headers are static layouts that nothing binds. RecyclerView.ViewHolder is abstract,
            // so an empty anonymous subclass is enough.
            return new RecyclerView.ViewHolder(v) {
            };
        }else if(viewType == 1){
            View v = LayoutInflater.from(ctx).inflate(R.layout.item_standing_elimination_header, viewGroup,false);
            return new RecyclerView.ViewHolder(v) {
            };
        }else if(viewType == 2){
            View v = LayoutInflater.from(ctx).inflate(R.layout.item_standingrow, viewGroup,false);
            return new CEVChampionshipStandingViewHolder(v);
        }else{
            View v = LayoutInflater.from(ctx).inflate(R.layout.item_standing_elimination, viewGroup,false);
            return new CEVChampionshipStandingEliminationViewHolder(v);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        //ignore header
        int viewType = getItemViewType(i);
        if(viewType == 2){
            // The offset skips the header; for example, position 1 binds item 0.
            CEVChampionshipStandingItem item = standingItems.get(i-1);
            CEVChampionshipStandingViewHolder v = (CEVChampionshipStandingViewHolder)viewHolder;

            Picasso.with(ctx).load(item.getTeamLogoUrl()).placeholder(R.drawable.cev_placeholder).into(v.getTeamIconImg());
            v.getPositionTxt().setText(String.valueOf(item.getStanding()));
            v.getTeamNameTxt().setText(item.getTeamName());
            v.getMatchesTxt().setText(String.valueOf(item.getMatchesPlayed()));
            v.getWinsTxt().setText(String.valueOf(item.getMatchesWon()));
            v.getPtsTxt().setText(String.valueOf(item.getStandingPoints()));
            v.getWsTxt().setText(String.valueOf(item.getSetsWon()));
            v.getLsTxt().setText(String.valueOf(item.getSetsLost()));
        }
        // Elimination rows show only the logo, the team name and the standing description text.
        if(viewType == 3){
            CEVChampionshipStandingItem item = standingItems.get(i-1);
            CEVChampionshipStandingEliminationViewHolder v = (CEVChampionshipStandingEliminationViewHolder)viewHolder;
            Picasso.with(ctx).load(item.getTeamLogoUrl()).placeholder(R.drawable.cev_placeholder).into(v.getTeamIconImg());
            v.getTeamNameTxt().setText(item.getTeamName());
            v.getStatus().setText(item.getStandingDescription());
        }

    }

    @Override
    public int getItemViewType(int position) {
        // With methodId 1, position 0 gives type 0 and position 5 gives type 2. With methodId 2,
        // the same positions give types 1 and 3.
        if(position==0){
            if(methodId == 1){
                return 0;
            }else{
                return 1;
            }
        }else{
            if(methodId == 1){
                return 2;
            }else{
                return 3;
            }
        }
    }

    @Override
    public int getItemCount() {
        // The extra row is the header. A null list gives 0 rows, and an empty list gives 1 row,
        // the header alone.
        return standingItems == null ? 0 : standingItems.size() + 1;
    }
}
