/*
 * Shows a list of image gallery teasers in a swipe-to-refresh recycler grid. onCreateView builds
 * the adapter, with tile sizes on tablets, and starts a refresh. When the base class reports that
 * parsing has finished, the gallery list is read from the shared parsing singleton and handed to
 * the adapter, and the list jumps back to the top.
 */
package at.cyvovio.cev.fragments.media;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import at.cyvovio.cev.R;
import at.cyvovio.cev.adapters.media.CEVGalleriesListAdapter;
import at.cyvovio.cev.fragments.CEVSoapSwipeRefreshRecyclerFragment;
import at.cyvovio.cev.model.media.gallery.CEVGalleryItem;
import at.cyvovio.cev.providers.CEVParsingObjectData;

import java.util.ArrayList;

/**
 * Fragment of Teasers for Image Galleries
 */
public class CEVGalleriesOverviewFragment extends CEVSoapSwipeRefreshRecyclerFragment {

    private CEVGalleriesListAdapter adapter;

    @Override
    public void parsingFinished(String requestUrl, int requestId) {

        ArrayList<CEVGalleryItem> images = CEVParsingObjectData.getInstance().getGalleryItems();
        adapter.setData(images);
        getRecyclerView().scrollToPosition(0);
        hideProgress();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = super.onCreateView(inflater, container, savedInstanceState);

        if (getActivityContext().getResources().getBoolean(R.bool.isTablet)) {
            DisplayMetrics metrics = this.getActivityContext().getResources().getDisplayMetrics();
            int itemPadding = this.getActivityContext().getResources().getDimensionPixelSize(R.dimen.video_item_padding);

            int spanCount = getActivityContext().getResources().getInteger(R.integer.media_news_span_count);
            // Splits the screen width across the columns after removing the tablet padding on both
            // sides and the item padding on both sides of each column; e.g. 1200 px, tablet
            // padding 40, item padding 8 and 2 columns give (1200-80-32)/2 = 544.
            int itemWidth = (metrics.widthPixels - (getTabletPadding() * 2) - (itemPadding * spanCount * 2)) / spanCount;
            // Keeps the tile at 16:9, but the division comes first and truncates, so a width of
            // 544 gives 34*9 = 306.
            int itemHeight = (itemWidth / 16) * 9;

            adapter = new CEVGalleriesListAdapter(getActivityContext(), itemWidth, itemHeight);
        } else {
            adapter = new CEVGalleriesListAdapter(getActivityContext());
        }

        setAdapter(adapter);
        refresh();

        return view;
    }

    @Override
    protected int getLayoutSpanCount() {
        return getActivityContext().getResources().getInteger(R.integer.media_news_span_count);
    }
}
