/*
 * Binds a team row and reports taps. The constructor makes the holder the row's click listener,
 * the adapter stores the bound team through setTeamItem, and onClick passes that team to the
 * listener.
 */
package at.cyvovio.cev.adapters.viewholders.data;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import at.cyvovio.cev.R;
import at.cyvovio.cev.model.team.CEVTeamItem;

public class CEVTeamOverviewViewHolder extends RecyclerView.ViewHolder implements
        View.OnClickListener {

    private TextView teamNameTxt;
    private ImageView teamWappen;
    /**
     * Set on each binding by the adapter; until setTeamItem is called it is null, and a tap then
     * reports null.
     */
    private CEVTeamItem teamItem;
    private ICEVTeamOverviewClickListener clickListener;

    public CEVTeamOverviewViewHolder(View itemView,
                                     ICEVTeamOverviewClickListener clickListener) {
        super(itemView);
        itemView.setOnClickListener(this);
        this.clickListener = clickListener;
        teamNameTxt = (TextView) itemView.findViewById(R.id.teamName);
        teamWappen = (ImageView) itemView.findViewById(R.id.teamLogo);
    }

    public TextView getTeamNameTxt() {
        return teamNameTxt;
    }

    public ImageView getTeamWappen() {
        return teamWappen;
    }

    public CEVTeamItem getTeamItem() {
        return teamItem;
    }

    public void setTeamItem(CEVTeamItem teamItem) {
        this.teamItem = teamItem;
    }

    @Override
    public void onClick(View v) {
        // The constructor accepts a null listener, in which case the row still takes clicks but
        // does nothing with them.
        if (clickListener != null) {
            clickListener.onTeamOverviewItemClicked(teamItem);
        }
    }

    public interface ICEVTeamOverviewClickListener {
        public void onTeamOverviewItemClicked(CEVTeamItem item);
    }
}
