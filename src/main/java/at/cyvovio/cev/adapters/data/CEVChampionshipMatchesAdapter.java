/*
 * Shows the matches of one championship as a flat list in which each leg's header row comes before
 * that leg's matches. setData reads the legs and their matches from the CEVParsingObjectData
 * singleton and rebuilds one mixed list of items. getItemViewType maps a CEVLegItem to type 1 and
 * any other item to type 0, and onCreateViewHolder relies on that mapping to choose the layout.
 * Match rows show the date, logos, names, set score and golden set marker, with a red score while
 * the match is running. The click listener from the constructor goes to each match holder.
 */
package at.cyvovio.cev.adapters.data;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import at.cyvovio.cev.R;
import at.cyvovio.cev.adapters.viewholders.data.schedule.CEVChampionshipLegViewHolder;
import at.cyvovio.cev.adapters.viewholders.data.schedule.CEVChampionshipMatchViewHolder;
import at.cyvovio.cev.consts.CEVConsts;
import at.cyvovio.cev.model.competition.CEVLegItem;
import at.cyvovio.cev.model.match.CEVMatchItem;
import at.cyvovio.cev.providers.CEVParsingObjectData;
import at.laola1utils.misc.LaolaDateParser;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Locale;

public class CEVChampionshipMatchesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context ctx;
    private CEVChampionshipMatchViewHolder.ICEVMatchOverviewClickListener listener;
    /**
     * Mixed CEVLegItem and CEVMatchItem entries in display order. It stays null until setData
     * runs, and getItemCount reports 0 while it is null.
     */
    private ArrayList<Object> objects;

    public CEVChampionshipMatchesAdapter(Context ctx, CEVChampionshipMatchViewHolder.ICEVMatchOverviewClickListener listener){
        this.ctx = ctx;
        this.listener =listener;
    }

    /**
     * Replaces the whole list on each call. For example, leg A with two matches and leg B with one
     * match give [A, m1, m2, B, m3], which is five rows.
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
        // Type 0 is a match row, and any other type gets the small header layout used for legs.
        if(viewType == 0){
            View v = LayoutInflater.from(ctx).inflate(R.layout.item_list_match, viewGroup,false);
            // The listener is handed to the holder so that it can report taps on the match it
            // holds.
            return new CEVChampionshipMatchViewHolder(v,listener);
        }else{
            View v = LayoutInflater.from(ctx).inflate(R.layout.include_header_no_margin_small, viewGroup,false);
            return new CEVChampionshipLegViewHolder(v);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        Object item = objects.get(i);
        // The same instanceof test drives getItemViewType, so the holder cast in each branch
        // matches the holder created for that position.
        if(item instanceof CEVLegItem){
            CEVLegItem legItem = (CEVLegItem)item;
            CEVChampionshipLegViewHolder v = (CEVChampionshipLegViewHolder)viewHolder;
            v.getTitleTxt().setText(legItem.getName());
        }else{
            CEVMatchItem matchItem = (CEVMatchItem)item;
            CEVChampionshipMatchViewHolder v = (CEVChampionshipMatchViewHolder)viewHolder;

            // A match that is not scheduled shows fixed text in place of a date. Otherwise the
            // date is formatted as dd/MM/yyyy - HH:mm in the German locale.
            if(matchItem.getStatusId() == CEVConsts.STATUS_IDS.STATUS_NOT_SCHEDULED){
                v.getDateTxt().setText("not scheduled");
            }else
            v.getDateTxt().setText(LaolaDateParser.getInstance().formatDateAsString(matchItem.getDate(),"dd/MM/yyyy - HH:mm", Locale.GERMANY));

            // Picasso shows the placeholder at once, so a recycled row does not show the previous
            // team's logo while the new one loads. The error drawable replaces any logo that fails
            // to load.
            Picasso.with(ctx).load(matchItem.getHomeTeamLogoUrl()).error(R.drawable.cev_placeholder).placeholder(R.drawable.cev_placeholder).into(v.getHomeTeamImg());
            Picasso.with(ctx).load(matchItem.getGuestTeamLogoUrl()).error(R.drawable.cev_placeholder).placeholder(R.drawable.cev_placeholder).into(v.getGuestTeamImg());
            v.getHomeTeamTxt().setText(matchItem.getHomeTeamName());
            v.getGuestTeamTxt().setText(matchItem.getGuestTeamName());


            // A scheduled match has no score yet, so it shows "-:-" and hides the indicator. Any
            // other status shows the sets, for example 3 and 1 give "3:1".
            if (matchItem.getStatusId() == CEVConsts.STATUS_IDS.STATUS_SCHEDULED)
            {
                v.getScoreTxt().setText("-:-");
                v.getIndicator().setVisibility(View.INVISIBLE);

            }
            else {
                v.getScoreTxt().setText(matchItem.getSetsHome() + ":" + matchItem.getSetsGuest());
                v.getIndicator().setVisibility(View.VISIBLE);
            }

            // Both golden set icons are hidden when both golden values are 0. Otherwise, only a
            // finished match marks the side with the larger value, for example home 1 and guest 0
            // marks home, and equal non-zero values mark the guest. Every branch sets both icons,
            // so a recycled row never keeps a stale icon.
            if (matchItem.getSetGoldenHome() == 0 && matchItem.getSetGoldenGuest() == 0) {
                v.getGoldenSetIconHome().setVisibility(View.INVISIBLE);
                v.getGoldenSetIconGuest().setVisibility(View.INVISIBLE);
            }

            else {

                if (matchItem.getStatusId() == CEVConsts.STATUS_IDS.STATUS_FINISHED) {
                    if (matchItem.getSetGoldenHome() > matchItem.getSetGoldenGuest()) {
                        v.getGoldenSetIconHome().setVisibility(View.VISIBLE);
                        v.getGoldenSetIconGuest().setVisibility(View.INVISIBLE);
                    } else {
                        v.getGoldenSetIconHome().setVisibility(View.INVISIBLE);
                        v.getGoldenSetIconGuest().setVisibility(View.VISIBLE);
                    }
                } else {
                    v.getGoldenSetIconHome().setVisibility(View.INVISIBLE);
                    v.getGoldenSetIconGuest().setVisibility(View.INVISIBLE);
                }
            }

            // Only a running match has a red score. Every other row is reset to black so that a
            // recycled row loses the red.
            if(matchItem.getStatusId() == CEVConsts.STATUS_IDS.STATUS_RUNNING){
                v.getScoreTxt().setTextColor(ctx.getResources().getColor(R.color.cev_red_live));
            }
            else{
                v.getScoreTxt().setTextColor(Color.BLACK);
            }


            // The holder keeps the bound match so that its click handling can pass on the right
            // item.
            v.setCurrentMatchItem(matchItem);
        }

    }

    @Override
    public int getItemViewType(int position) {
        // Leg headers are type 1, which sends them to the header branch in onCreateViewHolder.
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
