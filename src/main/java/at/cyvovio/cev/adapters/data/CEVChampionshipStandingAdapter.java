/*
 * Lists a championship's legs, each leg header followed by its matches, in one flat list. setData
 * reads the data from the CEVParsingObjectData singleton and flattens it. getItemViewType tells
 * headers (type 1) from match rows (type 0) with instanceof, and that choice sets the layout and
 * holder cast. Every match row shows the date, logos, names and sets with no check on the match
 * status.
 */
package at.cyvovio.cev.adapters.data;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import at.cyvovio.cev.R;
import at.cyvovio.cev.adapters.viewholders.data.schedule.CEVChampionshipLegViewHolder;
import at.cyvovio.cev.adapters.viewholders.data.schedule.CEVChampionshipMatchViewHolder;
import at.cyvovio.cev.model.competition.CEVLegItem;
import at.cyvovio.cev.model.match.CEVMatchItem;
import at.cyvovio.cev.providers.CEVParsingObjectData;
import at.laola1utils.misc.LaolaDateParser;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Locale;

public class CEVChampionshipStandingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context ctx;
    /**
     * Leg and match items in display order, or null before setData, which gives an empty list.
     */
    private ArrayList<Object> objects;

    public CEVChampionshipStandingAdapter(Context ctx){
        this.ctx = ctx;
    }

    /**
     * Rebuilds the list from scratch. For example, one leg with three matches gives four rows: the
     * header, then the three matches.
     */
    public void setData(int championshipID){
        CEVParsingObjectData parsingObjectData = CEVParsingObjectData.getInstance();
        ArrayList<CEVLegItem> legItems = parsingObjectData.getLegItemsForChampionshipId(championshipID);
        this.objects = new ArrayList<>();
        for (CEVLegItem legItem : legItems){
            objects.add(legItem);
            ArrayList<CEVMatchItem> matchItems = parsingObjectData.getMatchItemsForLegId(legItem.getId());
            objects.addAll(matchItems);
        }
        notifyDataSetChanged();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        if(viewType == 0){
            View v = LayoutInflater.from(ctx).inflate(R.layout.item_list_match, viewGroup,false);
            // Match holders here are built with a null listener, unlike the matches adapter.
            return new CEVChampionshipMatchViewHolder(v,null);
        }else{
            // Leg headers use the full include_header layout.
            View v = LayoutInflater.from(ctx).inflate(R.layout.include_header, viewGroup,false);
            return new CEVChampionshipLegViewHolder(v);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        Object item = objects.get(i);
        if(item instanceof CEVLegItem){
            CEVLegItem legItem = (CEVLegItem)item;
            CEVChampionshipLegViewHolder v = (CEVChampionshipLegViewHolder)viewHolder;
            v.getTitleTxt().setText(legItem.getName());
        }else{
            CEVMatchItem matchItem = (CEVMatchItem)item;
            CEVChampionshipMatchViewHolder v = (CEVChampionshipMatchViewHolder)viewHolder;
            // The date uses the PATTERN_OUT_POSTINGS pattern in the German locale.
            v.getDateTxt().setText(LaolaDateParser.getInstance().formatDateAsString(matchItem.getDate(), LaolaDateParser.LaolaOutputDateFormat.PATTERN_OUT_POSTINGS.getPattern(), Locale.GERMANY));
            // Only a placeholder is set here, with no error drawable.
            Picasso.with(ctx).load(matchItem.getHomeTeamLogoUrl()).placeholder(R.drawable.cev_placeholder).into(v.getHomeTeamImg());
            Picasso.with(ctx).load(matchItem.getGuestTeamLogoUrl()).placeholder(R.drawable.cev_placeholder).into(v.getGuestTeamImg());
            v.getHomeTeamTxt().setText(matchItem.getHomeTeamName());
            v.getGuestTeamTxt().setText(matchItem.getGuestTeamName());
            // The score is always "home:guest" sets, even for matches that have not been played.
            v.getScoreTxt().setText(matchItem.getSetsHome() + ":" + matchItem.getSetsGuest());
        }

    }

    @Override
    public int getItemViewType(int position) {
        // The instanceof test here matches the one in onBindViewHolder, so each cast fits its
        // holder.
        if(objects.get(position) instanceof  CEVLegItem){
            return 1;
        }else{
            return 0;
        }
    }

    @Override
    public int getItemCount() {
        return objects == null ? 0 : objects.size();
    }
}
