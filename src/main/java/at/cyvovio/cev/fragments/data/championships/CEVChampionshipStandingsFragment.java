/*
 * Shows a championship's standings through the shared swipe-refresh list. The adapter made in
 * getAdapter is kept so refresh can reload it with both the championship and method IDs; before
 * the view exists, refresh is a no-op.
 */
package at.cyvovio.cev.fragments.data.championships;

import android.support.v7.widget.RecyclerView;

import at.cyvovio.cev.adapters.data.CEVChampionshipStandingsAdapter;

public class CEVChampionshipStandingsFragment extends CEVChampionshipRecyclerViewFragment {


	private CEVChampionshipStandingsAdapter adapter;

	public CEVChampionshipStandingsFragment() {
	}

	@Override
	protected void refresh(int championshipId, int methodId) {
		if (adapter != null) {
			adapter.setData(championshipId, methodId);
		}
	}

    @Override
    protected RecyclerView.Adapter<RecyclerView.ViewHolder> getAdapter(int championshipId, int methodId) {
        adapter = new CEVChampionshipStandingsAdapter(getActivityContext());
        adapter.setData(championshipId, methodId);
        return adapter;
    }
}
