package at.cyvovio.cev.fragments.data;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import at.cyvovio.cev.activities.CEVDummyConfigActivity;
import at.cyvovio.cev.adapters.data.CEVTeamOverviewAdapter;
import at.cyvovio.cev.adapters.viewholders.data.CEVTeamOverviewViewHolder;
import at.cyvovio.cev.fragments.CEVSoapSwipeRefreshRecyclerFragment;
import at.cyvovio.cev.model.team.CEVTeamItem;
import at.cyvovio.cev.providers.CEVParsingObjectData;

import java.util.ArrayList;

/**
 * Fragment for displaying the recycler view with all the teams
 */
public class CEVTeamsFragment extends CEVSoapSwipeRefreshRecyclerFragment implements CEVTeamOverviewViewHolder.ICEVTeamOverviewClickListener {

    private CEVTeamOverviewAdapter adapter;
    //competition id passed to the request
    private int competitionId;

    /**
     * holds the list with all the cev team items to display
     */
    private ArrayList<CEVTeamItem> teamList = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        //inflate the view
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // The adapter must exist before refresh, because parsingFinished hands it the team list.
        adapter = new CEVTeamOverviewAdapter(getActivityContext(), this);
        setAdapter(adapter);

        refresh();

        return view;
    }

    @Override
    protected void addAdditionalSoapData() {
        // The competition id comes from the hosting activity's intent, not from fragment
        // arguments. Without extras, competitionId stays 0, no competitionID is sent, and
        // parsingFinished looks up the teams for 0.
        Bundle arguments = ((Activity) getActivityContext()).getIntent().getExtras();
        if (arguments != null) {
            //get the competition id
            competitionId = arguments.getInt("competitionID");

            //put the additional data to the request
            putAdditionalSoapExtra("competitionID", String.valueOf(competitionId));
        }
    }

    @Override
    public void parsingFinished(String result, int itemID) {
        //get the whole list with all cev teams
        teamList = CEVParsingObjectData.getInstance().getTeamsForCompetitionID(competitionId);

        adapter.setData(teamList);

        //last call, recycler should have current data now
        hideProgress();
    }

    @Override
    public void onTeamOverviewItemClicked(CEVTeamItem item) {
        //item is clicked, show the details
        //create a bundle to hold all the information we want do transfer to the details activity
        Bundle contentBundle = new Bundle();
        // teamID is the key CEVTeamDetailsFragment reads from its arguments.
        contentBundle.putInt("teamID", item.getId());
        contentBundle.putString("contentKey", "teamDetails");
        Intent showTeamDetailsIntent = new Intent(getActivityContext(), CEVDummyConfigActivity.class);
        showTeamDetailsIntent.putExtras(contentBundle);
        getActivityContext().startActivity(showTeamDetailsIntent);
    }
}
