/*
 * Lists news teasers in a swipe-to-refresh recycler grid, with an optional filter menu of news
 * types. The base class delivers two kinds of parsing results: request 0 fills the filter types
 * and rebuilds the menu, and request 1 fills the list. Picking a type stores its id and refreshes,
 * and addAdditionalSoapData sends that id as the "category" extra with the next request.
 */
package at.cyvovio.cev.fragments.media;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.view.ViewGroup;

import at.cyvovio.cev.R;
import at.cyvovio.cev.adapters.media.CEVNewsListAdapter;
import at.cyvovio.cev.fragments.CEVSoapSwipeRefreshRecyclerFragment;
import at.cyvovio.cev.model.media.CEVNewsItem;
import at.cyvovio.cev.model.media.CEVNewsTypeItem;
import at.cyvovio.cev.providers.CEVParsingObjectData;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment holding Teasers for News with optional Filter menu
 */
public class CEVNewsOverviewFragment extends CEVSoapSwipeRefreshRecyclerFragment {

    /**
     * Stays null until request 0 has been parsed, and while it is null or empty the filter entry
     * stays hidden.
     */
    private ArrayList<CEVNewsTypeItem> filterItems = null;

    private String newsUrl = null;
    /**
     * Starts at 0, so before any filter is picked the category sent is "0".
     */
    private int currentNewsTypeId;
    private CEVNewsListAdapter adapter;

    private List<CEVNewsItem> newsItems;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    protected int getLayoutSpanCount() {
        return getActivityContext().getResources().getInteger(R.integer.media_news_span_count);
    }

    @Override
    public void parsingFinished(String requestUrl, int requestId) {

        if (requestId == 0) {
            filterItems = CEVParsingObjectData.getInstance().getNewsTypeItems();
            // Makes the system call onPrepareOptionsMenu again, so the submenu is rebuilt from the
            // new types.
            getActivity().invalidateOptionsMenu();
        } else if (requestId == 1) {
            newsUrl = requestUrl;

            newsItems = CEVParsingObjectData.getInstance().getNewsItems();
            adapter.setData(newsItems);
            getRecyclerView().scrollToPosition(0);
            hideProgress();
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.filter, menu);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = super.onCreateView(inflater, container, savedInstanceState);

        if (getActivityContext().getResources().getBoolean(R.bool.isTablet)) {
            DisplayMetrics metrics = this.getActivityContext().getResources().getDisplayMetrics();
            int itemPadding = this.getActivityContext().getResources().getDimensionPixelSize(R.dimen.video_item_padding);

            int spanCount = getActivityContext().getResources().getInteger(R.integer.media_news_span_count);
            // Uses the same layout as the gallery overview: the width left after the paddings is
            // split across the columns, and each tile is 16:9.
            int itemWidth = (metrics.widthPixels - (getTabletPadding() * 2) - (itemPadding * spanCount * 2)) / spanCount;
            int itemHeight = (itemWidth / 16) * 9;

            adapter = new CEVNewsListAdapter(getActivityContext(), R.layout.item_news, itemWidth, itemHeight);
        } else {
            adapter = new CEVNewsListAdapter(getActivityContext(), R.layout.item_news);
        }

        setAdapter(adapter);

        return view;
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        MenuItem filter = menu.findItem(R.id.filter);
        if (filterItems != null && filterItems.size() > 0) {
            filter.setVisible(true);
            SubMenu subMenu = filter.getSubMenu();
            // The submenu is cleared first so that repeated rebuilds don't add the types twice.
            subMenu.clear();
            for (int i = 0; i < filterItems.size(); i++) {
                // Each entry takes the filter id as its group, the news type id as its item id and
                // its list index as its order. That is how onOptionsItemSelected tells the entries
                // apart and learns which type was chosen.
                subMenu.add(R.id.filter, filterItems.get(i).getId(), i, filterItems.get(i).getDescription());
            }
        } else {
            filter.setVisible(false);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getGroupId() == R.id.filter) {
            applyFilter(item.getItemId());
            return true;
        } else if (item.getItemId() == R.id.filter) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    private void applyFilter(int newsType) {
        currentNewsTypeId = newsType;
        refresh();
    }

    @Override
    protected void addAdditionalSoapData() {
        // The id is sent as text, so type id 7 becomes "7".
        putAdditionalSoapExtra("category", String.valueOf(currentNewsTypeId));
    }
}
