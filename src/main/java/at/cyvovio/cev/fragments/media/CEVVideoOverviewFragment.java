/*
 * Lists videos in a swipe-to-refresh recycler grid and starts the video player when one is tapped.
 * onCreateView looks up the parsing info for the page's first request, keeps its URL, sets up the
 * adapter and refreshes. Each parsing result replaces the list with the one in the shared parsing
 * singleton. onDetach writes the kept URL back into that shared parsing info.
 */
package at.cyvovio.cev.fragments.media;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import at.cyvovio.cev.R;
import at.cyvovio.cev.adapters.media.CEVVideoListAdapter;
import at.cyvovio.cev.adapters.viewholders.media.CEVVideoViewHolder;
import at.cyvovio.cev.fragments.CEVSoapSwipeRefreshRecyclerFragment;
import at.cyvovio.cev.model.media.CEVVideoItem;
import at.cyvovio.cev.providers.CEVParsingObjectData;
import at.cyvovio.cev.utils.CEVActivityHelper;
import at.cyvovio.l1videolibrary.utils.L1VideoConsts;
import at.cyvovio.lib.config.model.LaolaContentParsingInfo;
import at.cyvovio.lib.config.provider.LaolaSystemConfigData;

import java.util.ArrayList;

/**
 * Fragment for VideoItems
 */
public class CEVVideoOverviewFragment extends CEVSoapSwipeRefreshRecyclerFragment implements L1VideoConsts.EXTRAS_KEYS, CEVVideoViewHolder.ICEVVideoViewHolderClicks {

    private CEVVideoListAdapter videoListAdapter;
    private LaolaContentParsingInfo videoParsingInfo;
    private String rootUrl;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = super.onCreateView(inflater, container, savedInstanceState);

        // Only the content page's first parsing request is used to find the parsing info.
        String key = getContentPage().getParsingRequests().get(0).getRequestKey();
        videoParsingInfo = LaolaSystemConfigData.getInstance().getParsingInfosForItemKey(key);

        // The parsing info object is shared through the system config, so its URL at view creation
        // is kept for onDetach to restore.
        rootUrl = videoParsingInfo.getUrl();

        setupAdapter();

        refresh();

        return view;
    }

    private void setupAdapter() {
        // This fragment is passed in as the click handler, which is how taps reach
        // onVideoItemClicked.
        videoListAdapter = new CEVVideoListAdapter(getActivityContext(), false, this);
        setAdapter(videoListAdapter);
    }

    @Override
    public void parsingFinished(String url, int requestId) {
        // The url and request id are ignored, and every result reloads the whole list.
        ArrayList<CEVVideoItem> videoItems = CEVParsingObjectData.getInstance().getVideoItems();

        videoListAdapter.setData(videoItems);
        getRecyclerView().scrollToPosition(0);
        hideProgress();
    }

    @Override
    public void onDetach() {
        super.onDetach();

        videoParsingInfo.setUrl(rootUrl);
    }

    @Override
    protected int getLayoutSpanCount() {
        return getActivityContext().getResources().getInteger(R.integer.media_videos_span_count);
    }

    @Override
    public void onVideoItemClicked(CEVVideoItem videoItem) {
        CEVActivityHelper.startVideoActivity(getContext(), videoItem);
    }
}
