/*
 * Supplies competition cards to a RecyclerView. setData swaps in the list and triggers a full
 * refresh. onCreateViewHolder inflates item_competition_home and forces each card's width to a
 * value measured from the display once, in the constructor. onBindViewHolder fills in the logo,
 * the name and the date range. Clicks are not handled here: the listener is handed to every
 * CEVCompetitionsOverviewViewHolder, and each bound holder is given its current item.
 */
package at.cyvovio.cev.adapters.data;

import android.content.Context;
import android.graphics.Point;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import at.cyvovio.cev.R;
import at.cyvovio.cev.adapters.viewholders.data.schedule.CEVCompetitionsOverviewViewHolder;
import at.cyvovio.cev.model.competition.CEVCompetitionItem;
import at.laola1utils.misc.LaolaDateParser;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Locale;

public class CEVCompetitionsHomeAdapter extends RecyclerView.Adapter<CEVCompetitionsOverviewViewHolder> {

    private Context ctx;
    private CEVCompetitionsOverviewViewHolder.ICEVCompetitionsOverviewClicks listener;
    private ArrayList<CEVCompetitionItem> competitionItems;
    /**
     * Card width in pixels, fixed at construction and not recomputed later: half the display width
     * on tablets, the full width otherwise.
     */
    private int viewWidth;
    private ViewGroup.LayoutParams layoutParams;

    public CEVCompetitionsHomeAdapter(Context ctx, CEVCompetitionsOverviewViewHolder.ICEVCompetitionsOverviewClicks listener) {
        this.ctx = ctx;
        this.listener = listener;
        WindowManager wm = (WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE);
        Point size = new Point();
        wm.getDefaultDisplay().getSize(size);

        // The isTablet resource flag picks the split; for example, a display 1200 px wide gives
        // 600 px cards on a tablet and 1200 px cards otherwise.
        if (ctx.getResources().getBoolean(R.bool.isTablet))
            viewWidth = size.x / 2;
        else
            viewWidth = size.x;

    }

    public void setData(ArrayList<CEVCompetitionItem> competitionItems) {
        this.competitionItems = competitionItems;
        notifyDataSetChanged();
    }

    @Override
    public CEVCompetitionsOverviewViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(ctx).inflate(R.layout.item_competition_home, parent, false);
        if (viewWidth > -1) {
            // The params come from inflating against parent, and only their width is replaced, so
            // the height declared in the layout stays as it is.
            layoutParams = view.getLayoutParams();
            layoutParams.width = viewWidth;
        }

        if(layoutParams != null) {
            view.setLayoutParams(layoutParams);
        }

        return new CEVCompetitionsOverviewViewHolder(view, listener);
    }

    @Override
    public void onBindViewHolder(CEVCompetitionsOverviewViewHolder holder, final int position) {
        CEVCompetitionItem item = competitionItems.get(position);
        // set competition logo
        Picasso.with(ctx).load(item.getLogoUrl()).placeholder(R.drawable.cev_placeholder).into(holder.getIcon());
        // set competition name and date range
        String name = item.getName();
        // Both ends of the range use the same slash pattern and the German locale, so the title
        // reads the name, a line break, then "from - to".
        String fromDate = LaolaDateParser.getInstance().formatDateAsString(item.getDateFrom(), LaolaDateParser.LaolaOutputDateFormat.PATTERN_OUT_SLASHES.getPattern(), Locale.GERMANY);
        String toDate = LaolaDateParser.getInstance().formatDateAsString(item.getDateTo(), LaolaDateParser.LaolaOutputDateFormat.PATTERN_OUT_SLASHES.getPattern(),Locale.GERMANY);
        holder.getTitleTxt().setText(name+"\n"+fromDate+" - "+toDate);
        holder.setCurrentCompetition(item);
    }

    @Override
    public int getItemCount() {
        // A list that has not been set yet counts as empty, so the view can be attached before
        // data arrives.
        return competitionItems == null ? 0 : competitionItems.size();
    }
}
