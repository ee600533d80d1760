/*
 * Lists a competition's final standings. The competition ID comes from the fragment arguments and
 * is sent as an extra SOAP field with the request. When parsing completes, the items are read from
 * the shared parsed-data singleton and handed to an adapter, which is created in onCreateView and
 * attached in onViewCreated.
 */
package at.cyvovio.cev.fragments.data;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import at.cyvovio.cev.adapters.data.CEVCompetitionFinalStandingAdapter;
import at.cyvovio.cev.fragments.CEVSoapSwipeRefreshRecyclerFragment;
import at.cyvovio.cev.model.competition.CEVCompetitionFinalStandingItem;
import at.cyvovio.cev.providers.CEVParsingObjectData;

import java.util.ArrayList;

public class CEVCompetitionFinalStandingFragment extends CEVSoapSwipeRefreshRecyclerFragment
{
    private CEVCompetitionFinalStandingAdapter adapter;
    private int competitionID;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Read before super.onCreateView so the ID is set before any request. Bundle.getInt yields
        // 0 if the key is absent.
        competitionID = getArguments().getInt("competitionID");

        adapter = new CEVCompetitionFinalStandingAdapter(getActivityContext());

        return super.onCreateView(inflater, container, savedInstanceState);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        setAdapter(adapter);

    }


    @Override
    public void parsingFinished(String url, int messageID)
    {
        // The lookup is by competitionID alone, so the url and messageID arguments do not affect
        // which items are shown.
        ArrayList<CEVCompetitionFinalStandingItem> items = CEVParsingObjectData.getInstance().getCompetitionFinalStandingItemsForCompetionID(competitionID);
        adapter.setData(items);
        hideProgress();
    }


    @Override
    protected void addAdditionalSoapData()
    {
        // The ID is sent as a string under the same key used in the arguments.
        putAdditionalSoapExtra("competitionID", String.valueOf(competitionID));
    }
}
