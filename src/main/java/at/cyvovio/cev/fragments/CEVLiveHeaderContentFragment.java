/*
 * Header-content page for live data that drives a countdown in the toolbar's reload_timer view.
 * Reload progress updates the countdown text, pausing hides it and resuming shows it again.
 * Tapping it reloads at once and restarts the timer. Root pages on tablets also get a side inset
 * in landscape.
 */
package at.cyvovio.cev.fragments;

import android.content.res.Configuration;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import at.cyvovio.cev.R;
import at.cyvovio.lib.activities.LaolaBaseToolbarActivity;
import at.cyvovio.lib.fragments.LaolaHeaderContentFragment;

public class CEVLiveHeaderContentFragment extends LaolaHeaderContentFragment {
	private TextView reloadTimer = null;
	private int padding = 0;
	private int tabletPadding = 0;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState);

		// The host activity must be a LaolaBaseToolbarActivity. The view found here belongs to the
		// toolbar, not to this fragment.
		reloadTimer = (TextView) ((LaolaBaseToolbarActivity)this.getActivityContext()).getToolbar().findViewById(R.id.reload_timer);
		reloadTimer.setVisibility(View.VISIBLE);
		reloadTimer.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				// The reload is triggered first and the timer is reset after it, so the countdown
				// starts over from this reload.
				onReload();
				resetTimer();
			}
		});
		calculateTabletPadding();

		return view;
	}

	@Override
	protected void onReloadProgress(int max, int progress) {
		super.onReloadProgress(max, progress);
		// Remaining milliseconds shown in whole seconds, truncated: max 30000 and progress 12500
		// give 17500 / 1000 = 17 sec.
		reloadTimer.setText(((max - progress)/1000) + " sec");
	}

	@Override
	public void onPause() {
		super.onPause();
		reloadTimer.setVisibility(View.GONE);
	}

	@Override
	public void onResume() {
		super.onResume();
		reloadTimer.setVisibility(View.VISIBLE);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// The timer view outlives this page in the activity toolbar.
		reloadTimer.setOnClickListener(null);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		if(this.getResources().getBoolean(R.bool.isTablet) && this.getContentPage().isRootPage()) {
			setViewPadding();
		}
	}
	
	public void calculateTabletPadding() {
		DisplayMetrics displaymetrics = this.getActivityContext().getResources().getDisplayMetrics();
		int screenHeight = displaymetrics.heightPixels;
		int screenWidth = displaymetrics.widthPixels;

		// Half the gap between width and height, e.g. 1920 x 1200 gives 360 px per side.
		// setViewPadding uses it only in landscape.
		tabletPadding = (screenWidth-screenHeight) / 2;
	}

	private void setViewPadding() {
    	// Needs a non-null root content page in landscape; otherwise the inset is reset to 0.
    	if(this.getContentPage() != null && this.getActivityContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE && this.getContentPage().isRootPage()) {
            padding = tabletPadding;
        } else {
        	padding = 0;
        }
        
    	if(this.getBaseLayout() != null) {
    		this.getBaseLayout().setPadding(padding, 0, padding, 0);
    	}
    }
}
