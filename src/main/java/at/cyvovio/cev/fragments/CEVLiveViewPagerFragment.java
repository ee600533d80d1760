/*
 * Live variant of the pager page that writes the seconds left until the next reload into the
 * toolbar's reload_timer view, and hides that view while paused.
 */
package at.cyvovio.cev.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import at.cyvovio.cev.R;
import at.cyvovio.lib.activities.LaolaBaseToolbarActivity;

public class CEVLiveViewPagerFragment extends CEVViewPagerFragment {
	private TextView reloadTimer = null;
	private Handler handler;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState);

		// Visibility is not set here; the timer becomes visible in onResume.
		reloadTimer = (TextView) ((LaolaBaseToolbarActivity)this.getActivityContext()).getToolbar().findViewById(R.id.reload_timer);

		return view;
	}

	@Override
	protected void onReloadProgress(int max, int progress) {
		super.onReloadProgress(max, progress);
		// Seconds are truncated: 9999 ms left shows 9 sec.
		reloadTimer.setText(((max - progress)/1000) + " sec");
	}

	@Override
	public void onPause() {
		super.onPause();
		// Clearing the text keeps the old countdown from showing again when onResume makes the
		// view visible.
		reloadTimer.setText("");
		reloadTimer.setVisibility(View.GONE);
	}

	@Override
	public void onResume() {
		super.onResume();
		reloadTimer.setVisibility(View.VISIBLE);
	}
}
