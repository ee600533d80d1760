/*
 * Shows a championship's matches in the swipe-refresh list supplied by the base fragment, and
 * opens a detail screen when a match is tapped. The base class calls getAdapter once while
 * building the view, and that call creates and keeps the adapter. Later calls to refresh reuse the
 * same adapter, so refresh does nothing until the view exists.
 */
package at.cyvovio.cev.fragments.data.championships;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import at.cyvovio.cev.activities.CEVDummyConfigActivity;
import at.cyvovio.cev.adapters.data.CEVChampionshipMatchesAdapter;
import at.cyvovio.cev.adapters.viewholders.data.schedule.CEVChampionshipMatchViewHolder;
import at.cyvovio.cev.consts.CEVConsts;
import at.cyvovio.cev.model.match.CEVMatchItem;

public class CEVChampionshipMatchesFragment extends CEVChampionshipRecyclerViewFragment implements CEVChampionshipMatchViewHolder.ICEVMatchOverviewClickListener {


	private CEVChampionshipMatchesAdapter adapter;

	public CEVChampionshipMatchesFragment() {
	}

	@Override
	protected void refresh(int championshipId, int methodId) {
		if (adapter != null) {
			adapter.setData(championshipId);
		}
	}

	@Override
	protected RecyclerView.Adapter<RecyclerView.ViewHolder> getAdapter(int championshipId, int methodId) {
		adapter = new CEVChampionshipMatchesAdapter(getActivityContext(), this);
		adapter.setData(championshipId);
		return adapter;
	}

	@Override
	public void onMatchOverviewItemClicked(CEVMatchItem matchItem) {
		if (matchItem != null) {
			Bundle bundle = new Bundle();
			bundle.putInt("matchID", matchItem.getId());
			// Finished matches open their details and every other status opens live scores. Both
			// screens open in the same activity with the match ID.
			if(matchItem.getStatusId() == CEVConsts.STATUS_IDS.STATUS_FINISHED) {
				bundle.putString("contentKey", "matchDetails");
			} else {
				bundle.putString("contentKey", "liveScores");

			}

			Intent intent = new Intent(getActivityContext(), CEVDummyConfigActivity.class);
			intent.putExtras(bundle);
			startActivity(intent);
		}
	}
}
