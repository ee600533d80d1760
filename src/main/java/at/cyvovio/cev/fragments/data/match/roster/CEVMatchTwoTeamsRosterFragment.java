/*
 * Shows both teams' player statistics for a match in one list provided by the match list-view base
 * class. onCreateView installs a two-team roster adapter and calls refresh() to start loading.
 * parsingFinished then passes the home and guest statistics together to the adapter and hides the
 * progress indicator. Pull-to-refresh is disabled after the view is created.
 */
package at.cyvovio.cev.fragments.data.match.roster;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import at.cyvovio.cev.adapters.data.CEVTwoTeamsRosterAdapter;
import at.cyvovio.cev.fragments.data.match.CEVMatchListViewFragment;
import at.cyvovio.cev.model.match.CEVMatchItem;

public class CEVMatchTwoTeamsRosterFragment extends CEVMatchListViewFragment
{
    private CEVTwoTeamsRosterAdapter adapter = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View rootLayout = super.onCreateView(inflater, container, savedInstanceState);

        adapter = new CEVTwoTeamsRosterAdapter(getActivityContext());

        setAdapter(adapter);
        refresh();

        return rootLayout;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        getSwipeRefreshLayout().setEnabled(false);
    }

    @Override
    public void parsingFinished(CEVMatchItem matchItem)
    {
        // A null match keeps the previous rows, and progress is still hidden.
        if(matchItem != null)
            adapter.setData(matchItem.getHomePlayersStats(), matchItem.getGuestPlayersStats());
        hideProgress();
    }
}
