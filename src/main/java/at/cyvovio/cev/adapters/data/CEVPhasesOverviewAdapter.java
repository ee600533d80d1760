/*
 * Lists a competition's phases between two fixed extra rows: position 0 is the format row, the
 * last position is the final-standing row, and the phases sit in between. getItemCount,
 * getItemViewType and onBindViewHolder all depend on that layout, so phase rows read their item at
 * position minus one. The format and standing rows use CEVPhasesOverviewExtraViewHolder, which
 * receives the context and competitionID instead of the click listener. Phase rows use
 * CEVPhasesOverviewViewHolder with the listener and show the name, the date range and a status
 * worked out against the current time.
 */
package at.cyvovio.cev.adapters.data;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import at.cyvovio.cev.R;
import at.cyvovio.cev.adapters.viewholders.data.schedule.CEVPhasesOverviewExtraViewHolder;
import at.cyvovio.cev.adapters.viewholders.data.schedule.CEVPhasesOverviewViewHolder;
import at.cyvovio.cev.model.competition.CEVPhaseItem;
import at.laola1utils.misc.LaolaDateParser;

import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class CEVPhasesOverviewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * These view type constants are compared in both onCreateViewHolder and onBindViewHolder; the
     * two extra types share the item_phase_extra layout and differ only in their text and icon.
     */
    private final static int VIEWHOLDER_TYPE_FORMAT = 1;
    private final static int VIEWHOLDER_TYPE_STANDING = 2;
    private final static int VIEWHOLDER_TYPE_NORMAL = 0;
    private Context ctx;
    private CEVPhasesOverviewViewHolder.ICEVPhasesOverviewClicks listener;
    private ArrayList<CEVPhaseItem> phaseItems;
    /**
     * Passed unchanged to every extra-row holder.
     */
    private int competitionID;

    public CEVPhasesOverviewAdapter(Context ctx, CEVPhasesOverviewViewHolder.ICEVPhasesOverviewClicks listener, int competitionID) {
        this.ctx = ctx;
        this.listener = listener;
        this.competitionID = competitionID;
    }

    public void setData(ArrayList<CEVPhaseItem> phaseItems) {
        this.phaseItems = phaseItems;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        if (viewType == VIEWHOLDER_TYPE_FORMAT || viewType == VIEWHOLDER_TYPE_STANDING) {
            view = LayoutInflater.from(ctx).inflate(R.layout.item_phase_extra, parent, false);
            return new CEVPhasesOverviewExtraViewHolder(view, ctx, competitionID);
        }
        if (viewType == VIEWHOLDER_TYPE_NORMAL) {
            view = LayoutInflater.from(ctx).inflate(R.layout.item_phase, parent, false);
            return new CEVPhasesOverviewViewHolder(view, listener);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (getItemViewType(position) == VIEWHOLDER_TYPE_NORMAL) {
            CEVPhasesOverviewViewHolder vh = (CEVPhasesOverviewViewHolder) holder;
            // Shift by one because position 0 is the format row; for example, with three phases,
            // positions 1, 2 and 3 map to items 0, 1 and 2.
            CEVPhaseItem item = phaseItems.get(position-1);
            // set phase name
            String name = item.getName();
            // build date range
            StringBuilder duration = new StringBuilder();
            String fromDate = LaolaDateParser.getInstance().formatDateAsString(item.getDateFrom(),
                    LaolaDateParser.LaolaOutputDateFormat.PATTERN_OUT_SLASHES.getPattern(),
                    Locale.GERMANY);
            String toDate = LaolaDateParser.getInstance().formatDateAsString(item.getDateTo(),
                    LaolaDateParser.LaolaOutputDateFormat.PATTERN_OUT_SLASHES.getPattern(),
                    Locale.GERMANY);
            duration.append(fromDate).append(" - ").append(toDate);

            // define phase status
            long phaseStartDate = item.getDateFrom().getTime();
            long phaseStopDate = item.getDateTo().getTime();
            long now = new Date().getTime();
            Log.i("PhaseOverview", "Date from " + item.getDateFrom());
            String status = "";
            // Both comparisons are strict. A phase is running only while now lies between start
            // and end, and finished once now is past the end. It shows no status before it starts
            // or at exactly either boundary.
            if (now > phaseStartDate && now < phaseStopDate) {
                status = " (running)";
            } else if (now > phaseStopDate) {
                status = " (finished)";
            }
            vh.getTitleTxt().setText(name);
            vh.getInfoTxt().setText(status);
            vh.getDateTxt().setText(duration.toString());

            vh.setCurrentPhase(item);
        } else if (getItemViewType(position) == VIEWHOLDER_TYPE_FORMAT) {
            CEVPhasesOverviewExtraViewHolder vh = (CEVPhasesOverviewExtraViewHolder) holder;
            vh.getTextTxt().setText(ctx.getApplicationContext().getResources()
                    .getString(R.string.competition_format));
            vh.getIconImg().setImageDrawable(ctx.getResources().getDrawable(R.drawable.info));
        } else if (getItemViewType(position) == VIEWHOLDER_TYPE_STANDING) {
            CEVPhasesOverviewExtraViewHolder vh = (CEVPhasesOverviewExtraViewHolder) holder;
            vh.getTextTxt().setText(ctx.getApplicationContext().getResources()
                    .getString(R.string.competition_final_standing));
            vh.getIconImg().setImageDrawable(ctx.getResources().getDrawable(R.drawable.standing));
        }
    }

    @Override
    public int getItemCount() {
        // The two extra rows are added only once a list is set, so an empty list still shows the
        // format row at 0 and the standing row at 1, while a null list shows nothing.
        return phaseItems == null ? 0 : phaseItems.size() + 2;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return VIEWHOLDER_TYPE_FORMAT;
        }

        // This depends on getItemCount; with three phases the standing row is position 4.
        if (position == getItemCount()-1) {
            return VIEWHOLDER_TYPE_STANDING;
        }

        return VIEWHOLDER_TYPE_NORMAL;
    }
}
