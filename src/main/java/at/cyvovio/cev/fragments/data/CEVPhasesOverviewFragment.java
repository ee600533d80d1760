/*
 * Lists the phases of one competition and opens a phase's details when a row is tapped. The
 * competition ID is read in onCreate and used to build the adapter, add the SOAP extra and look up
 * parsed phases. onCreateView attaches the adapter and starts loading immediately. parsingFinished
 * fills the adapter only for message ID 0.
 */
package at.cyvovio.cev.fragments.data;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import at.cyvovio.cev.activities.CEVDummyConfigActivity;
import at.cyvovio.cev.adapters.data.CEVPhasesOverviewAdapter;
import at.cyvovio.cev.adapters.viewholders.data.schedule.CEVPhasesOverviewViewHolder;
import at.cyvovio.cev.fragments.CEVSoapSwipeRefreshRecyclerFragment;
import at.cyvovio.cev.model.competition.CEVPhaseItem;
import at.cyvovio.cev.providers.CEVParsingObjectData;

import java.util.ArrayList;

/**
 * This Fragment can be used to show the PhasesOverview for a Competition
 */
public class CEVPhasesOverviewFragment extends CEVSoapSwipeRefreshRecyclerFragment implements CEVPhasesOverviewViewHolder.ICEVPhasesOverviewClicks
{
    private int competitionId;
    private CEVPhasesOverviewAdapter adapter;


    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Read in onCreate, so it is set before onCreateView builds the adapter and starts the
        // refresh.
        competitionId = getArguments().getInt("competitionID");
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);

        adapter = new CEVPhasesOverviewAdapter(getActivityContext(), this, competitionId);
        setAdapter(adapter);
        // Starts loading as soon as the adapter is attached, so data does not wait for a swipe.
        refresh();

        return rootView;
    }


    @Override
    protected void addAdditionalSoapData()
    {
        putAdditionalSoapExtra("competitionID", String.valueOf(competitionId));
    }


    @Override
    public void parsingFinished(String url, int messageID)
    {
        // Only message ID 0 puts data into the adapter; any other ID just ends the progress
        // indicator.
        if (messageID == 0)
        {
            hideProgress();

            CEVParsingObjectData parsingObjectData = CEVParsingObjectData.getInstance();
            ArrayList<CEVPhaseItem> items = parsingObjectData.getPhaseItemsForCompetitionId(competitionId);

            adapter.setData(items);

        }
        // Runs for every message ID, so the progress indicator ends even when nothing was applied.
        hideProgress();
    }


    @Override
    public void onPhasesOverviewItemClick(CEVPhaseItem phaseItem)
    {
        Intent intent = new Intent(getActivityContext(), CEVDummyConfigActivity.class);
        // The phase ID, the competition ID (under the key that CEVPhaseDetailsFragment reads) and
        // the "phaseDetails" content key are passed on. The Title is copied from this fragment's
        // own arguments and falls back to an empty string if absent.
        Bundle extras = new Bundle();
        extras.putInt("phaseID", phaseItem.getId());
        extras.putInt("competitionID", competitionId);
        extras.putString("contentKey", "phaseDetails");
        extras.putString("Title", getArguments().getString("Title", ""));
        intent.putExtras(extras);

        startActivity(intent);
    }
}
