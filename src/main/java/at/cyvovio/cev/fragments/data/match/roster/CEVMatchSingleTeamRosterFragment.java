/*
 * Shows one team's player statistics for a match in the list provided by the match list-view base
 * class. onCreateView builds a single-team roster adapter and hands it to the base class through
 * setAdapter. When parsing delivers the match, the subclass's returnPlayerMatchStatsList picks
 * which team's statistics the adapter receives. Pull-to-refresh is switched off once the view
 * exists.
 */
package at.cyvovio.cev.fragments.data.match.roster;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import at.cyvovio.cev.adapters.data.CEVSingleTeamRosterAdapter;
import at.cyvovio.cev.fragments.data.match.CEVMatchListViewFragment;
import at.cyvovio.cev.model.match.CEVMatchItem;
import at.cyvovio.cev.model.match.CEVPlayerMatchStats;

import java.util.List;

public abstract class CEVMatchSingleTeamRosterFragment extends CEVMatchListViewFragment
{
    private CEVSingleTeamRosterAdapter adapter = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View rootLayout = super.onCreateView(inflater, container, savedInstanceState);

        adapter = new CEVSingleTeamRosterAdapter(getActivityContext());

        setAdapter(adapter);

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
        // parsingFinished uses the adapter built in onCreateView. A null match leaves the
        // adapter's current rows as they are, but the progress indicator is still hidden.
        if(matchItem != null)
        {
            List<CEVPlayerMatchStats> playersStats = returnPlayerMatchStatsList(matchItem);
            adapter.setData(playersStats);
        }
        hideProgress();
    }

    /**
     * Subclasses return the statistics list of one side, such as home or guest, of the given
     * non-null match.
     */
    public abstract List<CEVPlayerMatchStats> returnPlayerMatchStatsList(CEVMatchItem item);
}
