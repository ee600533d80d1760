/*
 * Lists all competitions in a swipe-to-refresh list. When parsing completes, the items are fetched
 * from the shared parsed-data singleton and given to the adapter. The fragment is also the
 * adapter's click listener, and a tapped competition opens a new CEVDummyConfigActivity configured
 * to show that competition's phases.
 */
package at.cyvovio.cev.fragments.data;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import at.cyvovio.cev.activities.CEVDummyConfigActivity;
import at.cyvovio.cev.adapters.data.CEVCompetitionsOverviewAdapter;
import at.cyvovio.cev.adapters.viewholders.data.schedule.CEVCompetitionsOverviewViewHolder;
import at.cyvovio.cev.fragments.CEVSoapSwipeRefreshRecyclerFragment;
import at.cyvovio.cev.model.competition.CEVCompetitionItem;
import at.cyvovio.cev.providers.CEVParsingObjectData;

import java.util.ArrayList;

/**
 * This Fragment can be used to show the CompetitionsOverview
 */
public class CEVCompetitionsOverviewFragment extends CEVSoapSwipeRefreshRecyclerFragment implements CEVCompetitionsOverviewViewHolder.ICEVCompetitionsOverviewClicks
{

    /**
     * Package-private. It is created and attached in onCreateView, so it exists before any parsing
     * callback can use it.
     */
    CEVCompetitionsOverviewAdapter adapter;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);

        // Passing this makes taps on rows arrive at onCompetitionsOverviewItemClick.
        adapter = new CEVCompetitionsOverviewAdapter(getActivityContext(), this);
        setAdapter(adapter);

        return rootView;
    }


    @Override
    public void parsingFinished(final String loadedXml, int messageID)
    {
        // The first callback argument, not messageID, is the key used to look up the parsed items.
        ArrayList<CEVCompetitionItem> competitionItems = CEVParsingObjectData.getInstance().getCompetitionItemsForUrl(loadedXml);
        adapter.setData(competitionItems);
        hideProgress();
    }


    @Override
    public void onCompetitionsOverviewItemClick(CEVCompetitionItem competitionItem)
    {
        // The "competitionID" and "Title" extras use the same keys that CEVPhasesOverviewFragment
        // reads from its arguments. "contentKey" selects which content the activity shows.
        Intent intent = new Intent(getActivityContext(), CEVDummyConfigActivity.class);
        intent.putExtra("competitionID", competitionItem.getId());
        intent.putExtra("contentKey", "phases");
        intent.putExtra("Title", competitionItem.getName());

        startActivity(intent);
    }
}
