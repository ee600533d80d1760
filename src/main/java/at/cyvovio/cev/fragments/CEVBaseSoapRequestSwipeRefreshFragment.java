/*
 * Swipe-refresh counterpart of the SOAP request base. It uses the same extras and refresh order,
 * colors the refresh spinner orange and manages a side inset for wide screens. The inset is
 * computed once in onCreateView, and subclasses read it through getTabletPadding. setUsePadding
 * applies the inset to the base layout or clears it, but only while the device is in landscape.
 */
package at.cyvovio.cev.fragments;

import android.content.res.Configuration;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import at.cyvovio.cev.R;
import at.cyvovio.cev.utils.CEVSoapHelper;
import at.cyvovio.lib.fragments.LaolaBaseSwipeRefreshFragment;

import java.util.HashMap;
import java.util.Map;

public abstract class CEVBaseSoapRequestSwipeRefreshFragment extends LaolaBaseSwipeRefreshFragment {

	private Map<String, String> additionalSoapExtras;
	private boolean usePadding;
	/**
	 * Side padding last applied by setViewPadding: either tabletPadding or 0.
	 */
	private int padding = 0;
	private int tabletPadding = 0;

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
		final View root = super.onCreateView(inflater, container, savedInstanceState);
		getSwipeRefreshLayout().setColorSchemeResources(R.color.cev_orange);
		// Computed here so that subclasses calling super.onCreateView, such as the recycler
		// fragment, can read getTabletPadding right after it returns.
		calculateTabletPadding();
		return root;
	}
	
	/**
	 * Half of width minus height, e.g. a 1920 x 1200 screen gives 360 px on each side. A screen
	 * taller than it is wide gives 0.
	 */
	public void calculateTabletPadding() {
		DisplayMetrics displaymetrics = this.getActivityContext().getResources().getDisplayMetrics();
		int screenHeight = displaymetrics.heightPixels;
		int screenWidth = displaymetrics.widthPixels;

		tabletPadding = Math.max(0, (screenWidth-screenHeight) / 2);

	}
	
	protected void setUsePadding(boolean usePadding) {
		this.usePadding = usePadding;
		
		// In portrait neither branch runs, so the base layout keeps whatever padding it already
		// had.
		if(this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			if(usePadding) {
				setViewPadding();
			} else {
				removeViewPadding();
			}
		}
	}
	
	protected void setViewPadding() {
		// Only a non-null root content page in landscape gets the inset. Nested pages and portrait
		// get 0.
		if(this.getContentPage() != null && this.getActivityContext().getResources().getConfiguration().orientation ==Configuration.ORIENTATION_LANDSCAPE && this.getContentPage().isRootPage()) {
	        padding = tabletPadding;
	    } else {
	    	padding = 0;
	    }
	    
		// Before the view exists the base layout may be null, and then only the field changes.
		if(this.getBaseLayout() != null) {
			this.getBaseLayout().setPadding(padding, 0, padding, 0);
		}
	}
	
	private void removeViewPadding() {
		if(this.getBaseLayout() != null) {
			this.getBaseLayout().setPadding(0, 0, 0, 0);
		}
	}
	
	protected int getTabletPadding() {
		return tabletPadding;
	}

	protected void putAdditionalSoapExtra(final String key, final String value) {
		if(additionalSoapExtras == null) {
			additionalSoapExtras = new HashMap<>();
		}

		additionalSoapExtras.put(key, value);
	}

	@Override
	public void onViewCreated(final View view, final Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		refresh();
	}

	@Override
	public void refresh() {
		// Subclass extras are added first so they reach the helper within this same refresh.
		addAdditionalSoapData();

		CEVSoapHelper.addSoapDataToParsingRequests(getContentParsingRequests(), additionalSoapExtras);

		super.refresh();
	}

	protected void addAdditionalSoapData() { /*no-op*/ }

}
