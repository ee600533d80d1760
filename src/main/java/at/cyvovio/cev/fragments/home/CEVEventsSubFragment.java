/*
 * Home-screen strip that lists competitions in a horizontal row. When parsing for a URL config key
 * finishes, the competitions stored for that key in the shared parsing data singleton go into a
 * new home adapter, which reports taps back here. A tap opens the generic config activity on the
 * competition's phases. The "more" link switches the main activity to the competitions screen.
 */
package at.cyvovio.cev.fragments.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import at.cyvovio.cev.R;
import at.cyvovio.cev.activities.CEVDummyConfigActivity;
import at.cyvovio.cev.activities.CEVMainActivity;
import at.cyvovio.cev.adapters.data.CEVCompetitionsHomeAdapter;
import at.cyvovio.cev.adapters.viewholders.data.schedule.CEVCompetitionsOverviewViewHolder;
import at.cyvovio.cev.model.competition.CEVCompetitionItem;
import at.cyvovio.cev.providers.CEVParsingObjectData;

import java.util.ArrayList;

public class CEVEventsSubFragment extends CEVBaseHorizontalSubFragment implements CEVCompetitionsOverviewViewHolder.ICEVCompetitionsOverviewClicks
{


    @Override
    public void parsingFinished(String urlConfigKey, int urlIndex)
    {
        ArrayList<CEVCompetitionItem> list = CEVParsingObjectData.getInstance().getCompetitionItemsForUrl(urlConfigKey);
        // A new adapter is built for every parsing result and replaces the previous one instead of
        // updating it.
        CEVCompetitionsHomeAdapter adapter = new CEVCompetitionsHomeAdapter(getActivityContext(), this);
        setAdapter(adapter);
        adapter.setData(list);
        hideProgress();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        // This sets a fixed strip height from a dimension resource. It runs after
        // super.onViewCreated, once onCreateView has created the RecyclerView.
        setRecyclerViewHeight(getActivityContext().getResources().getDimensionPixelSize(R.dimen.homeSubEventHorizontalHeight));
    }

    @Override
    protected void openMediaList()
    {
        ((CEVMainActivity) getActivityContext()).showCompetitions();
    }


    @Override
    public void onCompetitionsOverviewItemClick(CEVCompetitionItem competitionItem)
    {
        // The config activity receives the competition id, the "phases" content key and the
        // competition name as its title.
        Intent intent = new Intent(getActivityContext(), CEVDummyConfigActivity.class);
        Bundle extras = new Bundle();
        extras.putInt("competitionID", competitionItem.getId());
        extras.putString("contentKey", "phases");
        extras.putString("Title", competitionItem.getName());

        intent.putExtras(extras);
        startActivity(intent);
    }
}
