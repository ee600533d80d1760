/*
 * Adds a RecyclerView to the SOAP swipe-refresh page. It inflates fragment_recycler into the base
 * root, installs the layout manager from generateLayoutManager and insets the list on landscape
 * root pages. By default the manager is a vertical staggered grid with getLayoutSpanCount columns,
 * which is one unless overridden. The list exists only after onCreateView, so setAdapter must be
 * called after it.
 */
package at.cyvovio.cev.fragments;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import at.cyvovio.cev.R;

public abstract class CEVSoapSwipeRefreshRecyclerFragment extends CEVBaseSoapRequestSwipeRefreshFragment {

	private RecyclerView recyclerView;
	private RecyclerView.LayoutManager layoutManager;

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
		ViewGroup root = (ViewGroup)super.onCreateView(inflater, container, savedInstanceState);
		// attachToRoot is true, so the returned view is root itself, and the list is looked up
		// there.
		View view = inflater.inflate(R.layout.fragment_recycler, root, true);
		recyclerView = (RecyclerView) view.findViewById(R.id.listView);

		// Kept in a field so subclasses can read it back through getLayoutManager.
		layoutManager = generateLayoutManager();
		recyclerView.setLayoutManager(layoutManager);

		// Uses the inset computed during super.onCreateView. Unlike the base layout padding, this
		// needs no tablet flag, so any landscape root page is padded.
		if(this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE && this.getContentPage().isRootPage()) {
			recyclerView.setPadding(this.getTabletPadding(), 0, this.getTabletPadding(), 0);
		}
		return root;
	}

	public RecyclerView getRecyclerView() {
		return recyclerView;
	}

	protected void setAdapter(RecyclerView.Adapter<?> adapter) {
		recyclerView.setAdapter(adapter);
	}

	protected RecyclerView.LayoutManager getLayoutManager() {
		return layoutManager;
	}

	protected RecyclerView.LayoutManager generateLayoutManager() {
		int spanCount = getLayoutSpanCount();
		StaggeredGridLayoutManager staggeredLayoutManager = new StaggeredGridLayoutManager(spanCount, OrientationHelper.VERTICAL);
		// Lets the grid move items between spans to close gaps.
		staggeredLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS);

		return staggeredLayoutManager;
	}

	protected int getLayoutSpanCount() {
		return 1;
	}

}
