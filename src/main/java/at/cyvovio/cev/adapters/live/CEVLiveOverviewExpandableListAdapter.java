/*
 * Drives an expandable list of live match data, with one group per competition phase. Under each
 * group sits a flat run of championship headers, day labels and matches. setCompetitionItems
 * clears the three shared collections and rebuilds them through sortPhaseItems and
 * flattenChampionships, and the getters then read them by group and child position.
 * getRealChildView picks one of three row layouts from the child's runtime type, and reuses a
 * recycled view only when its tag holds the matching holder type. Match rows are styled by status
 * (finished, running or scheduled), with per-set scores shown up to the current set.
 */
package at.cyvovio.cev.adapters.live;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import at.cyvovio.cev.R;
import at.cyvovio.cev.adapters.viewholders.CEVSimpleStringViewHolder;
import at.cyvovio.cev.adapters.viewholders.data.live.CEVLiveChampionshipHeaderViewHolder;
import at.cyvovio.cev.adapters.viewholders.data.live.CEVLiveCompetitionsViewHolder;
import at.cyvovio.cev.adapters.viewholders.data.live.CEVLiveMatchOverviewViewHolder;
import at.cyvovio.cev.consts.CEVConsts;
import at.cyvovio.cev.model.competition.CEVChampionshipItem;
import at.cyvovio.cev.model.competition.CEVCompetitionItem;
import at.cyvovio.cev.model.competition.CEVPhaseItem;
import at.cyvovio.cev.model.match.CEVMatchItem;
import at.cyvovio.cev.utils.CEVUtils;
import at.cyvovio.lib.ui.LaolaAnimatedExpandableListView.AnimatedExpandableListAdapter;
import at.laola1utils.misc.LaolaConversion;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.TreeMap;

public class CEVLiveOverviewExpandableListAdapter extends AnimatedExpandableListAdapter {

    private Context ctx;
    /**
     * Group order: group position n is phaseItems.get(n).
     */
    private ArrayList<CEVPhaseItem> phaseItems;
    /**
     * Maps each phase to the name of the competition it came from, which is shown as the group
     * title.
     */
    private HashMap<CEVPhaseItem, String> phaseCompetitionTitles;
    /**
     * Holds each phase's children as a list of mixed types in display order: CEVChampionshipItem
     * headers, String day labels and CEVMatchItem rows.
     */
    private HashMap<CEVPhaseItem, ArrayList<Object>> flattenedMatchesWithDates;
    private CEVLiveMatchOverviewViewHolder.ICEVLiveMatchOverviewClickListener clickListener;
    private int redColor; // cache color


    public CEVLiveOverviewExpandableListAdapter(Context ctx, CEVLiveMatchOverviewViewHolder.ICEVLiveMatchOverviewClickListener l) {
        this.ctx = ctx;
        this.clickListener = l;
        // Resolved once here and applied by fillGroupViewHolder to live phases.
        this.redColor = ctx.getResources().getColor(R.color.cev_red_live);
        phaseItems = new ArrayList<>();
        phaseCompetitionTitles = new HashMap<>();
        flattenedMatchesWithDates = new HashMap<>();
    }

    public void setCompetitionItems(ArrayList<CEVCompetitionItem> competitions) {
        // All three collections are cleared together because group positions, titles and children
        // must describe the same phases. Leftover entries would mix old phases into the new list.
        phaseItems.clear();
        phaseCompetitionTitles.clear();
        flattenedMatchesWithDates.clear();

        sortPhaseItems(competitions);
        notifyDataSetChanged();
    }

    /**
     * Phases keep competition order, then phase order. Each phase is mapped to its competition's
     * name for the group title. A competition without phases is skipped.
     */
    private void sortPhaseItems(ArrayList<CEVCompetitionItem> competitions) {
        // competitions is iterated directly, so it must not be null.
        for( CEVCompetitionItem competition : competitions ) {
            if( competition.getPhaseItems() == null )
                continue;

            for( CEVPhaseItem phase : competition.getPhaseItems()) {
                phaseItems.add(phase);
                phaseCompetitionTitles.put(phase, competition.getName());
                // Children are built once here, not on each getChild call.
                flattenedMatchesWithDates.put(phase, flattenChampionships(phase.getChampionshipItems()));
            }
        }
    }

    /**
     * Example: a championship with day keys "A" (two matches) and "B" (one match) yields
     * [championship, "A", m1, m2, "B", m3], six entries, and the next championship's header
     * follows directly. Days come out in the TreeMap's ascending key order, which is string order
     * of the date keys.
     */
    private ArrayList<Object> flattenChampionships(ArrayList<CEVChampionshipItem> championships) {
        ArrayList<Object> objs = new ArrayList<>();

        for( CEVChampionshipItem championshipItem : championships ) {
            objs.add(championshipItem);

            // A championship without a day map still adds its header row, with nothing under it.
            if( championshipItem.getAllMatchesByDay() == null )
                continue;

            TreeMap<String,ArrayList<CEVMatchItem>> matchesByDate = championshipItem.getAllMatchesByDay();
            for( String dateString : matchesByDate.keySet() ) {
                objs.add(dateString);
                ArrayList<CEVMatchItem> matches = matchesByDate.get(dateString);
                objs.addAll(matches);
            }
        }
        return objs;
    }

    @Override
    public int getRealChildrenCount(int groupPosition) {
        // phaseItems.get throws for a position outside 0 to getGroupCount()-1. The null checks
        // below only turn a missing map entry into 0 children.
        CEVPhaseItem phaseItem = phaseItems.get(groupPosition);
        int size = 0;
        if (flattenedMatchesWithDates != null && phaseItem != null && flattenedMatchesWithDates.get(phaseItem) != null)
            size = flattenedMatchesWithDates.get(phaseItem).size();

        Log.d(getClass().getName(), "CHILD COUNT: " + size);

        return size;
    }

    @Override
    public int getGroupCount() {
        return phaseItems.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return phaseItems.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Every phase in phaseItems was given a children list by sortPhaseItems, so the lookup
        // below finds one.
        CEVPhaseItem pItem = (CEVPhaseItem) getGroup(groupPosition);
        ArrayList<Object> objects = flattenedMatchesWithDates.get(pItem);
        // A position past the end returns null instead of throwing. Callers below must then handle
        // a null child.
        if (objects.size() > childPosition)
            return objects.get(childPosition);

        return null;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // The id is the decimal concatenation of the two positions, e.g. group 2 and child 15 give
        // "215", which is then handed to LaolaConversion.
        return LaolaConversion.makeSafeIntegerConversion("" + groupPosition + childPosition);
    }

    @Override
    public boolean hasStableIds() {
        // False tells the list that ids may change when the data changes, which fits ids built
        // from positions.
        return false;
    }


    /**
     * Returns false for Header and String Object (DayString)
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        Object childObj = getChild(groupPosition, childPosition);
        // A null child, from a position past the end, is neither type, so it counts as selectable.
        boolean result = !(childObj instanceof String) && !(childObj instanceof CEVChampionshipItem);
        return result;
    }


    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        View item = convertView;

        // All group rows share one layout, so any convertView can be reused. Its holder is kept in
        // the view's tag.
        if (item == null) {
            item = LayoutInflater.from(ctx).inflate(R.layout.item_competition_live, parent, false);
            CEVLiveCompetitionsViewHolder competitionsViewHolder = new CEVLiveCompetitionsViewHolder(item);
            item.setTag(competitionsViewHolder);
        }

        CEVLiveCompetitionsViewHolder viewHolder = (CEVLiveCompetitionsViewHolder) item.getTag();
        CEVPhaseItem phaseItem = (CEVPhaseItem) getGroup(groupPosition);

        fillGroupViewHolder(viewHolder, phaseItem, isExpanded);

        return item;
    }

    private void fillGroupViewHolder(CEVLiveCompetitionsViewHolder holder, CEVPhaseItem phaseItem, boolean isExpanded) {
        String competitionTitle = phaseCompetitionTitles.get(phaseItem);

        holder.getTitleTxt().setText(competitionTitle);
        holder.getCategoryTxt().setText(phaseItem.getName());

        // Live phases get red title and category text, a visible live label and the live indicator
        // icons. Other phases get black text and a hidden label.
        if(phaseItem.isLive()) {
            holder.getTitleTxt().setTextColor(redColor);
            holder.getCategoryTxt().setTextColor(redColor);
            holder.getLiveTxt().setVisibility(View.VISIBLE);
            if (isExpanded) {
                holder.getIndicatorImg().setImageResource(R.drawable.indicator_live_expanded);
            } else {
                holder.getIndicatorImg().setImageResource(R.drawable.indicator_live);
            }
        }
        else {
            holder.getTitleTxt().setTextColor(Color.BLACK);
            holder.getCategoryTxt().setTextColor(Color.BLACK);
            // GONE rather than INVISIBLE, so the label takes no space in non-live rows.
            holder.getLiveTxt().setVisibility(View.GONE);
            holder.getIndicatorImg().setImageResource(R.drawable.indicator);
            if (isExpanded) {
                holder.getIndicatorImg().setImageResource(R.drawable.indicator_expanded);
            } else {
                holder.getIndicatorImg().setImageResource(R.drawable.indicator);
            }
        }

    }

    @Override
    public View getRealChildView(int groupPosition, int childPosition,
                                 boolean isLastChild, View convertView, ViewGroup parent) {
        // If the child is null, no branch below runs and convertView is returned unchanged.
        Object childObj = getChild(groupPosition, childPosition);
        View view = convertView;

        if(childObj instanceof CEVChampionshipItem) {
            CEVChampionshipItem item = (CEVChampionshipItem) childObj;
            // Child rows mix three layouts, so convertView is reused only if its tag holds this
            // child's holder type. Otherwise a fresh view is inflated, and its tag is set in the
            // generate method.
            if (convertView == null || !(convertView.getTag() instanceof CEVLiveChampionshipHeaderViewHolder)) {
                view = generateChampionshipHeaderView(parent);
            }

            CEVLiveChampionshipHeaderViewHolder holder = (CEVLiveChampionshipHeaderViewHolder) view.getTag();
            fillCompetitionHeader(holder, item);
        }
        else if( childObj instanceof String ) {
            String item = (String) childObj;
            if (convertView == null || !(convertView.getTag() instanceof CEVSimpleStringViewHolder)) {
                view = generateDayStringView(parent);
            }

            CEVSimpleStringViewHolder holder = (CEVSimpleStringViewHolder) view.getTag();
            fillDayView(holder, item);
        }
        else if( childObj instanceof CEVMatchItem ) {
            CEVMatchItem item = (CEVMatchItem) childObj;
            if (convertView == null || !(convertView.getTag() instanceof CEVLiveMatchOverviewViewHolder)) {
                view = generateMatchView(parent, item);
            }

            CEVLiveMatchOverviewViewHolder holder = (CEVLiveMatchOverviewViewHolder) view.getTag();
            // Set again here because a reused holder still holds the match it last showed. A
            // freshly inflated view already got this item in generateMatchView.
            holder.setCurrentMatchItem(item);
            fillMatchView(holder, item);
        }
        return view;
    }

    private View generateChampionshipHeaderView(ViewGroup parent) {
        View view = LayoutInflater.from(ctx).inflate(R.layout.item_list_championship_header, parent, false);
        view.setTag(new CEVLiveChampionshipHeaderViewHolder(view));
        return view;
    }

    private View generateDayStringView(ViewGroup parent) {
        View view = LayoutInflater.from(ctx).inflate(R.layout.item_list_day_header, parent, false);
        view.setTag(new CEVSimpleStringViewHolder(view));
        return view;
    }

    private View generateMatchView(ViewGroup parent, CEVMatchItem item) {
        View view = LayoutInflater.from(ctx).inflate(R.layout.item_live_list_match, parent, false);
        // Every match holder gets the adapter's single click listener.
        CEVLiveMatchOverviewViewHolder holder = new CEVLiveMatchOverviewViewHolder(view, clickListener);
        holder.setCurrentMatchItem(item);
        view.setTag(holder);
        return view;
    }

    private void fillCompetitionHeader(CEVLiveChampionshipHeaderViewHolder holder, CEVChampionshipItem item) {
        holder.getTextView().setText(item.getName());
    }


    private void fillDayView(CEVSimpleStringViewHolder holder, String item) {
        holder.getTextView().setText(item);
    }


    private void fillMatchView(CEVLiveMatchOverviewViewHolder holder, CEVMatchItem item) {
        if (item == null) return;

        int matchstatus = item.getStatusId();
        String scoreString = "";
        // Both golden-set icons are reset to GONE first, so only the finished branch below can
        // show one.
        holder.getGoldenSetIconHome().setVisibility(View.GONE);
        holder.getGoldenSetIconGuest().setVisibility(View.GONE);
        if (matchstatus == CEVConsts.STATUS_IDS.STATUS_FINISHED) {
            int currentSet = CEVUtils.getCurrentSet(item);
            // The returned status string is ignored here, because finished matches show the
            // playtime instead.
            fillSetScoreViewsByCurrentSet(item, holder, currentSet, false);
            holder.getIndicator().setImageResource(R.drawable.indicator);
            holder.getScoreTxt().setTextColor(Color.BLACK);
            holder.getStatusTxt().setTextColor(Color.BLACK);
            holder.getStatusTxt().setText("playtime: " + item.getGameDuration());
            scoreString = item.getSetsHome() + ":" + item.getSetsGuest();

            // Icons appear only when either side scored in the golden set. For example, 15:13
            // shows the home icon and makes the guest icon INVISIBLE, which keeps its space. Equal
            // scores fall to the else branch and show the guest icon.
            if( item.getSetGoldenHome() != 0 || item.getSetGoldenGuest() != 0 ) {
                if( item.getSetGoldenHome() > item.getSetGoldenGuest()) {
                    holder.getGoldenSetIconHome().setVisibility(View.VISIBLE);
                    holder.getGoldenSetIconGuest().setVisibility(View.INVISIBLE);
                }
                else {
                    holder.getGoldenSetIconHome().setVisibility(View.INVISIBLE);
                    holder.getGoldenSetIconGuest().setVisibility(View.VISIBLE);
                }
            }

        }
        else if (matchstatus == CEVConsts.STATUS_IDS.STATUS_RUNNING) {
            holder.getIndicator().setImageResource(R.drawable.indicator_live);
            holder.getScoreTxt().setTextColor(ctx.getResources().getColor(R.color.cev_red_live));
            holder.getStatusTxt().setTextColor(ctx.getResources().getColor(R.color.cev_red_live));
            scoreString = item.getSetsHome() + ":" + item.getSetsGuest();
            Date now = new Date();
            String status = "";
            // A running match that starts now or later and has no points on either side in set 1
            // is shown as not yet begun: its kickoff time replaces the set scores.
            if (item.getDate().compareTo(now) >= 0 && item.getSet1Guest() <= 0 && item.getSet1Home() <= 0) {
                // Hours are not padded but minutes are padded to two digits, so 9:05 shows as
                // "9:05" and 18:30 as "18:30". Date's getHours and getMinutes read in the default
                // time zone.
                String timeString = item.getDate().getHours() + ":" + String.format("%02d", item.getDate().getMinutes());
                holder.getStatusTxt().setText(timeString);
                hideAllSetScoreViews(holder);
            }
            else {
                int currentSet = CEVUtils.getCurrentSet(item);
                // Here the returned text, e.g. "Set 3 - 74 min", becomes the status line.
                status = fillSetScoreViewsByCurrentSet(item, holder, currentSet, true);
                holder.getStatusTxt().setText(status);
            }
        }
        else if (matchstatus == CEVConsts.STATUS_IDS.STATUS_SCHEDULED) { // scheduled
            // Scheduled matches show no set scores, a "-:-" score, black text and the kickoff time
            // in the same format as above.
            hideAllSetScoreViews(holder);
            holder.getIndicator().setImageResource(R.drawable.indicator);
            holder.getScoreTxt().setTextColor(Color.BLACK);
            holder.getStatusTxt().setTextColor(Color.BLACK);
            String timeString = item.getDate().getHours() + ":" + String.format("%02d", item.getDate().getMinutes());
            holder.getStatusTxt().setText(timeString);
            scoreString = "-:-";
        }

        // This runs for every status, including one matching no branch above. In that case the
        // score text is set to the empty string it started with.
        Picasso.with(ctx).load(item.getHomeTeamLogoUrl()).placeholder(R.drawable.cev_placeholder).into(holder.getHomeTeamImg());
        Picasso.with(ctx).load(item.getGuestTeamLogoUrl()).placeholder(R.drawable.cev_placeholder).into(holder.getGuestTeamImg());
        holder.getHomeTeamTxt().setText(item.getHomeTeamName());
        holder.getGuestTeamTxt().setText(item.getGuestTeamName());

        holder.getScoreTxt().setText(scoreString);

    }

    private void fillSet1ScoreView(CEVMatchItem item, CEVLiveMatchOverviewViewHolder vh) {
        // Set 1 is never set GONE. hideSet1ScoreView only clears its text, so its slot keeps its
        // place in the row.
        vh.getScoreSet1Txt().setText(item.getSet1Home() + ":" + item.getSet1Guest());
    }

    private void fillSet2ScoreView(CEVMatchItem item, CEVLiveMatchOverviewViewHolder vh) {
        // Each later set shows its separator together with its score text, and the matching hide
        // method below sets both GONE again.
        vh.getSeparator1().setVisibility(View.VISIBLE);
        vh.getScoreSet2Txt().setVisibility(View.VISIBLE);
        vh.getScoreSet2Txt().setText(item.getSet2Home() + ":" + item.getSet2Guest());
    }

    private void fillSet3ScoreView(CEVMatchItem item, CEVLiveMatchOverviewViewHolder vh) {
        vh.getSeparator2().setVisibility(View.VISIBLE);
        vh.getScoreSet3Txt().setVisibility(View.VISIBLE);
        vh.getScoreSet3Txt().setText(item.getSet3Home() + ":" + item.getSet3Guest());
    }

    private void fillSet4ScoreView(CEVMatchItem item, CEVLiveMatchOverviewViewHolder vh) {
        vh.getSeparator3().setVisibility(View.VISIBLE);
        vh.getScoreSet4Txt().setVisibility(View.VISIBLE);
        vh.getScoreSet4Txt().setText(item.getSet4Home() + ":" + item.getSet4Guest());
    }

    private void fillSet5ScoreView(CEVMatchItem item, CEVLiveMatchOverviewViewHolder vh) {
        vh.getSeparator4().setVisibility(View.VISIBLE);
        vh.getScoreSet5Txt().setVisibility(View.VISIBLE);
        vh.getScoreSet5Txt().setText(item.getSet5Home() + ":" + item.getSet5Guest());
    }

    private void fillGoldenSetScoreView(CEVMatchItem item, CEVLiveMatchOverviewViewHolder vh) {
        vh.getSeparator5().setVisibility(View.VISIBLE);
        vh.getScoreGoldenSetTxt().setVisibility(View.VISIBLE);
        vh.getScoreGoldenSetTxt().setText(item.getSetGoldenHome() + ":" + item.getSetGoldenGuest());
    }

    /**
     * Used when no set score applies: the match has not begun, it is scheduled, or its current set
     * is unknown.
     */
    private void hideAllSetScoreViews(CEVLiveMatchOverviewViewHolder holder) {
        hideSet1ScoreView(holder);
        hideSet2ScoreView(holder);
        hideSet3ScoreView(holder);
        hideSet4ScoreView(holder);
        hideSet5ScoreView(holder);
        hideGoldenSetScoreView(holder);
    }

    private void hideSet1ScoreView(CEVLiveMatchOverviewViewHolder vh) {
        // Clearing the text instead of hiding the view keeps the set 1 slot in the layout.
        vh.getScoreSet1Txt().setText("");
    }

    private void hideSet2ScoreView(CEVLiveMatchOverviewViewHolder vh) {
        vh.getSeparator1().setVisibility(View.GONE);
        vh.getScoreSet2Txt().setVisibility(View.GONE);
    }

    private void hideSet3ScoreView(CEVLiveMatchOverviewViewHolder vh) {
        vh.getSeparator2().setVisibility(View.GONE);
        vh.getScoreSet3Txt().setVisibility(View.GONE);
    }

    private void hideSet4ScoreView(CEVLiveMatchOverviewViewHolder vh) {
        vh.getSeparator3().setVisibility(View.GONE);
        vh.getScoreSet4Txt().setVisibility(View.GONE);
    }

    private void hideSet5ScoreView(CEVLiveMatchOverviewViewHolder vh) {
        vh.getSeparator4().setVisibility(View.GONE);
        vh.getScoreSet5Txt().setVisibility(View.GONE);
    }

    private void hideGoldenSetScoreView(CEVLiveMatchOverviewViewHolder vh) {
        vh.getSeparator5().setVisibility(View.GONE);
        vh.getScoreGoldenSetTxt().setVisibility(View.GONE);
    }

    /**
     * Shows scores for set 1 up to currentSet, hides the later sets and returns the status text.
     * Earlier sets are black. The current set is red when live. When not live, the current set is
     * black, or gold for the golden set. Example: SET_3 with live true and a 74-minute duration
     * colours sets 1 and 2 black and set 3 red, hides sets 4, 5 and golden, and returns "Set 3 -
     * 74 min". An unknown set hides everything and returns "74 min".
     */
    private String fillSetScoreViewsByCurrentSet(CEVMatchItem item, CEVLiveMatchOverviewViewHolder holder, int currentSet, final boolean live) {
        String status = "";
        // These hold colour resource ids, not colours. They are resolved through
        // getResources().getColor when applied.
        int textColor = R.color.cev_red_live;
        int textColorGolden = R.color.cev_red_live;
        if (!live) {
            textColor = android.R.color.black;
            textColorGolden = R.color.cev_gold;
        }
        // Each branch sets the colour of every visible set view, because a recycled holder keeps
        // the colours from its previous match.
        if (currentSet == CEVConsts.SETS.SET_1) {
            status = "Set 1 - ";
            holder.getScoreSet1Txt().setTextColor(ctx.getResources().getColor(textColor));
            fillSet1ScoreView(item, holder);
            hideSet2ScoreView(holder);
            hideSet3ScoreView(holder);
            hideSet4ScoreView(holder);
            hideSet5ScoreView(holder);
            hideGoldenSetScoreView(holder);
        } else if (currentSet == CEVConsts.SETS.SET_2) {
            status = "Set 2 - ";
            holder.getScoreSet1Txt().setTextColor(Color.BLACK);
            holder.getScoreSet2Txt().setTextColor(ctx.getResources().getColor(textColor));
            fillSet1ScoreView(item, holder);
            fillSet2ScoreView(item, holder);
            hideSet3ScoreView(holder);
            hideSet4ScoreView(holder);
            hideSet5ScoreView(holder);
            hideGoldenSetScoreView(holder);
        } else if (currentSet == CEVConsts.SETS.SET_3) {
            status = "Set 3 - ";
            holder.getScoreSet1Txt().setTextColor(Color.BLACK);
            holder.getScoreSet2Txt().setTextColor(Color.BLACK);
            holder.getScoreSet3Txt().setTextColor(ctx.getResources().getColor(textColor));
            fillSet1ScoreView(item, holder);
            fillSet2ScoreView(item, holder);
            fillSet3ScoreView(item, holder);
            hideSet4ScoreView(holder);
            hideSet5ScoreView(holder);
            hideGoldenSetScoreView(holder);
        } else if (currentSet == CEVConsts.SETS.SET_4) {
            status = "Set 4 - ";
            holder.getScoreSet1Txt().setTextColor(Color.BLACK);
            holder.getScoreSet2Txt().setTextColor(Color.BLACK);
            holder.getScoreSet3Txt().setTextColor(Color.BLACK);
            holder.getScoreSet4Txt().setTextColor(ctx.getResources().getColor(textColor));
            fillSet1ScoreView(item, holder);
            fillSet2ScoreView(item, holder);
            fillSet3ScoreView(item, holder);
            fillSet4ScoreView(item, holder);
            hideSet5ScoreView(holder);
            hideGoldenSetScoreView(holder);
        } else if (currentSet == CEVConsts.SETS.SET_5) {
            status = "Set 5 - ";
            holder.getScoreSet1Txt().setTextColor(Color.BLACK);
            holder.getScoreSet2Txt().setTextColor(Color.BLACK);
            holder.getScoreSet3Txt().setTextColor(Color.BLACK);
            holder.getScoreSet4Txt().setTextColor(Color.BLACK);
            holder.getScoreSet5Txt().setTextColor(ctx.getResources().getColor(textColor));
            fillSet1ScoreView(item, holder);
            fillSet2ScoreView(item, holder);
            fillSet3ScoreView(item, holder);
            fillSet4ScoreView(item, holder);
            fillSet5ScoreView(item, holder);
            hideGoldenSetScoreView(holder);
        } else if (currentSet == CEVConsts.SETS.GOLDEN_SET) {
            status = "Golden Set - ";
            holder.getScoreSet1Txt().setTextColor(Color.BLACK);
            holder.getScoreSet2Txt().setTextColor(Color.BLACK);
            holder.getScoreSet3Txt().setTextColor(Color.BLACK);
            holder.getScoreSet4Txt().setTextColor(Color.BLACK);
            holder.getScoreSet5Txt().setTextColor(Color.BLACK);
            holder.getScoreGoldenSetTxt().setTextColor(ctx.getResources().getColor(textColorGolden));
            fillSet1ScoreView(item, holder);
            fillSet2ScoreView(item, holder);
            fillSet3ScoreView(item, holder);
            fillSet4ScoreView(item, holder);
            fillSet5ScoreView(item, holder);
            fillGoldenSetScoreView(item, holder);
        }
        else {
            hideAllSetScoreViews(holder);
        }

        // The duration is appended in every case, including the unknown-set case, where the status
        // starts out empty.
        status += item.getGameDuration() + " min";
        return status;
    }

}
