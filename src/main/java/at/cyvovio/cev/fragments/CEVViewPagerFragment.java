/*
 * Pager page that styles the tab strip with no full underline and a light blue indicator, and
 * insets root pages on tablets in landscape. The live and titled pager pages build on it.
 */
package at.cyvovio.cev.fragments;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.view.PagerTabStrip;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import at.cyvovio.cev.R;
import at.cyvovio.lib.fragments.LaolaViewPagerFragment;

public class CEVViewPagerFragment extends LaolaViewPagerFragment {
	private int padding = 0;
	private int tabletPadding = 0;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState);
		// The pager layout must contain a PagerTabStrip with this id.
		PagerTabStrip pagerTabStrip = (PagerTabStrip) view.findViewById(R.id.pagerTabStrip);
		pagerTabStrip.setDrawFullUnderline(false);
		pagerTabStrip.setTabIndicatorColorResource(R.color.cev_blue_light);
		// Computed here, before onViewCreated applies it.
		calculateTabletPadding();

		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Phones, as given by the isTablet resource, and non-root pages skip the inset.
		if(this.getResources().getBoolean(R.bool.isTablet) && this.getContentPage().isRootPage()) {
			setViewPadding();
		}
	}
	
	public void calculateTabletPadding() {
		DisplayMetrics displaymetrics = this.getActivityContext().getResources().getDisplayMetrics();
		int screenHeight = displaymetrics.heightPixels;
		int screenWidth = displaymetrics.widthPixels;

		// E.g. 1920 x 1200 gives 360 px per side; the value is only used in landscape.
		tabletPadding = (screenWidth-screenHeight) / 2;

	}

	private void setViewPadding() {
    	// Needs a non-null root content page in landscape; otherwise the inset is 0.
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
