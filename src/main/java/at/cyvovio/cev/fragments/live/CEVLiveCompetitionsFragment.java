/*
 * Shows live competitions as expandable groups, with pull-to-refresh from its SOAP request
 * swipe-refresh base. onCreateView nests the expandable list in the base layout, installs the live
 * overview adapter with this fragment as match-click listener, replaces default group toggling
 * with animated expand and collapse, and starts loading. parsingFinished reads the live
 * competitions stored for the URL config key in the shared parsing data, then shows either the
 * list or a no-livescores message. A tapped match opens the generic config activity on match
 * details or live scores, depending on its status.
 */
package at.cyvovio.cev.fragments.live;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import at.cyvovio.cev.R;
import at.cyvovio.cev.activities.CEVDummyConfigActivity;
import at.cyvovio.cev.adapters.live.CEVLiveOverviewExpandableListAdapter;
import at.cyvovio.cev.adapters.viewholders.data.live.CEVLiveMatchOverviewViewHolder;
import at.cyvovio.cev.consts.CEVConsts;
import at.cyvovio.cev.fragments.CEVBaseSoapRequestSwipeRefreshFragment;
import at.cyvovio.cev.model.competition.CEVCompetitionItem;
import at.cyvovio.cev.model.match.CEVMatchItem;
import at.cyvovio.cev.providers.CEVParsingObjectData;
import at.cyvovio.lib.parsing.dataprocessing.configuration.ILaolaParsingProgressUpdateListener;
import at.cyvovio.lib.ui.LaolaAnimatedExpandableListView;
import at.cyvovio.lib.ui.LaolaSwipeRefreshLayout;

import java.util.ArrayList;

public class CEVLiveCompetitionsFragment extends CEVBaseSoapRequestSwipeRefreshFragment implements ExpandableListView.OnChildClickListener, CEVLiveMatchOverviewViewHolder.ICEVLiveMatchOverviewClickListener, ILaolaParsingProgressUpdateListener
{

    private LaolaAnimatedExpandableListView expandableListView;
    private CEVLiveOverviewExpandableListAdapter adapter;

    private TextView listEmptyTextView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState)
    {
        // Inflate the layout for this fragment
        ViewGroup rootLayout = (ViewGroup) super.onCreateView(inflater, container, savedInstanceState);
        // With attachToRoot true, inflate returns rootLayout itself. So view and rootLayout are
        // the same tree, with the list nested inside the base layout.
        View view = inflater.inflate(R.layout.fragment_expandablelistview, rootLayout, true);
        expandableListView = (LaolaAnimatedExpandableListView) view.findViewById(R.id.listView);
        listEmptyTextView = (TextView) view.findViewById(R.id.listEmptyTV);
        adapter = new CEVLiveOverviewExpandableListAdapter(getActivityContext(), this);
        expandableListView.setAdapter(adapter);
        expandableListView.setOnChildClickListener(this);
        // Returning true marks the group click as handled, so ExpandableListView skips its own
        // instant toggle and only the animated expand or collapse runs.
        expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener()
        {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id)
            {
                if (expandableListView.isGroupExpanded(groupPosition))
                {
                    expandableListView.collapseGroupWithAnimation(groupPosition);
                }
                else
                {
                    expandableListView.expandGroupWithAnimation(groupPosition);
                }
                return true;
            }
        });

        getSwipeRefreshLayout().setColorSchemeResources(R.color.cev_orange);
        ((LaolaSwipeRefreshLayout) getSwipeRefreshLayout()).setViewGroup(expandableListView);
        refresh();

        return rootLayout;
    }

    @Override
    public void parsingFinished(String urlConfigKey, int urlIndex)
    {
        Log.i(getClass().getName(), "Parsing finsihed");
        ArrayList<CEVCompetitionItem> mList = CEVParsingObjectData.getInstance().getLiveCompetitionItemsForUrl(urlConfigKey);
        // The list shows only competitions with phases. With no group, or a null result (the
        // adapter then keeps its previous items), the no-livescores message shows instead.
        if (mList != null)
            adapter.setCompetitionItems(mList);
        if (mList != null && adapter.getGroupCount() > 0)
        {
            expandableListView.setVisibility(View.VISIBLE);
            listEmptyTextView.setVisibility(View.GONE);
        }
        else
        {
            expandableListView.setVisibility(View.GONE);
            listEmptyTextView.setVisibility(View.VISIBLE);
            listEmptyTextView.setText(R.string.no_livescores_scheduled);

        }

        // Progress is hidden on both branches, including the empty and null cases.
        hideProgress();
    }

    /**
     * Progress percentages are not shown; the list only changes once parsing finishes.
     */
    @Override
    public void onParsingProgressUpdate(int percent, int currentPosition)
    {
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id)
    {
        // Returning false leaves child clicks unhandled here. Match taps are reported through
        // onMatchOverviewItemClicked, the listener handed to the adapter.
        return false;
    }


    @Override
    public void onResume()
    {
        super.onResume();
        // Because onResume also refreshes, the live data reloads each time the fragment becomes
        // visible again, in addition to the load started in onCreateView.
        refresh();
    }


    @Override
    public void onMatchOverviewItemClicked(CEVMatchItem matchItem)
    {
        if (matchItem != null)
        {
            Bundle bundle = new Bundle();
            bundle.putInt("matchID", matchItem.getId());
            // A finished match opens the "matchDetails" content, and any other status opens
            // "liveScores". The match id goes along under "matchID" in both cases.
            if (matchItem.getStatusId() == CEVConsts.STATUS_IDS.STATUS_FINISHED)
            {
                bundle.putString("contentKey", "matchDetails");
            }
            else
            {
                bundle.putString("contentKey", "liveScores");
            }
            Intent intent = new Intent(getActivityContext(), CEVDummyConfigActivity.class);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }
}
