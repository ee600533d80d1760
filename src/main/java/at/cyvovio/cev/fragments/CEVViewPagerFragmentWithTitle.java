/*
 * Puts a title above the pager page. The pager's own root is nested inside the
 * fragment_viewpager_with_title layout, which becomes this fragment's view. The title comes from
 * the Title argument and is hidden when missing or empty. It is inset on tablets and centered when
 * the content page's layoutExtras sets centeredTitle.
 */
package at.cyvovio.cev.fragments;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import at.cyvovio.cev.R;

import java.util.HashMap;
import java.util.LinkedHashMap;

public class CEVViewPagerFragmentWithTitle extends CEVViewPagerFragment {

	private TextView titleView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		ViewGroup root = (ViewGroup) super.onCreateView(inflater, container, savedInstanceState);
		// Inflated without a parent because this view becomes the outer container that holds the
		// pager root.
		View view = inflater.inflate(R.layout.fragment_viewpager_with_title, null, false);
		titleView = (TextView)view.findViewById(R.id.title);

		// On tablets the title gets the same side inset as the padded pages, e.g. 1920 x 1200
		// gives 360 px margins, and a screen held in portrait none.
		if (this.getActivityContext().getResources().getBoolean(R.bool.isTablet)) {
			DisplayMetrics displaymetrics = this.getActivityContext().getResources().getDisplayMetrics();
			int screenHeight = displaymetrics.heightPixels;
			int screenWidth = displaymetrics.widthPixels;

			int tabletPadding = Math.max(0, (screenWidth - screenHeight) / 2);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			params.setMargins(tabletPadding, 0, tabletPadding, 0);
			titleView.setLayoutParams(params);
		}

		((LinearLayout)view).addView(root);

		// Arguments must be set, otherwise getArguments returns null and this call fails.
		String title = getArguments().getString("Title", null);

		if(title == null || title.equals("")) {
			titleView.setVisibility(View.GONE);
		} else {
			titleView.setText(title);
		}

		setTitleGravity();

		return view;
	}

	private void setTitleGravity() {
		// Either level of the extras may be absent, and then the default gravity stays.
		LinkedHashMap<String, LinkedHashMap<String, String>> extras = getContentPage().getExtras();
		if(extras != null) {
			HashMap<String, String> layoutExtras = extras.get("layoutExtras");
			if(layoutExtras != null) {
				// parseBoolean yields true only for the text true in any letter case; a missing
				// key gives false.
				boolean isCenteredTitle = Boolean.parseBoolean(layoutExtras.get("centeredTitle"));
				if(isCenteredTitle) {
					titleView.setGravity(Gravity.CENTER);
				}
			}
		}

	}
}
