/*
 * Multi-content swipe-refresh page that colors the refresh spinner orange and, on tablets, gives
 * root pages a side inset in landscape.
 */
package at.cyvovio.cev.fragments;

import android.content.res.Configuration;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import at.cyvovio.cev.R;
import at.cyvovio.lib.fragments.LaolaMultiContentSwipeRefreshFragment;

public class CEVMultipleContentFragment extends LaolaMultiContentSwipeRefreshFragment  {

	private int padding = 0;
	private int tabletPadding = 0;

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
		final View root = super.onCreateView(inflater, container, savedInstanceState);
		getSwipeRefreshLayout().setColorSchemeResources(R.color.cev_orange);
		// Computed in onCreateView so the value is ready when onViewCreated applies it.
		calculateTabletPadding();
		return root;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Tablet detection comes from the isTablet boolean resource, so phones never get the
		// inset.
		if(this.getResources().getBoolean(R.bool.isTablet) && this.getContentPage().isRootPage()) {
			setViewPadding();
		}
	}

	public void calculateTabletPadding() {
		DisplayMetrics displaymetrics = this.getActivityContext().getResources().getDisplayMetrics();
		int screenHeight = displaymetrics.heightPixels;
		int screenWidth = displaymetrics.widthPixels;

		// E.g. a 1920 x 1200 screen gives 360 px on each side.
		tabletPadding = (screenWidth-screenHeight) / 2;

	}

	private void setViewPadding() {
		// Portrait or a non-root page resets the inset to 0. If the base layout is null, only the
		// field is set.
		if(this.getContentPage() != null && this.getActivityContext().getResources().getConfiguration().orientation ==Configuration.ORIENTATION_LANDSCAPE && this.getContentPage().isRootPage()) {
			padding = tabletPadding;
		} else {
			padding = 0;
		}

		if(this.getBaseLayout() != null) {
			this.getBaseLayout().setPadding(padding, 0, padding, 0);
		}
	}
	
}
