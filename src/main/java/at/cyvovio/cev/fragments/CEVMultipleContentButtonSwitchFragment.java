/*
 * Shows one sub fragment at a time below a bar of buttons, with one button per fragment built from
 * the page's sub content keys. Each button's id, taken from the fragment's name hash, is its key
 * in buttonsToFragments, and selectedKey holds the id of the fragment on screen. A click swaps the
 * matching fragment into fragmentContainer through the child fragment manager and moves the
 * pressed state to that button. The first fragment is shown when the layout is built, a reload
 * refreshes every sub fragment, and root pages on tablets get a side inset in landscape.
 */
package at.cyvovio.cev.fragments;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.util.SparseArrayCompat;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import at.cyvovio.cev.R;
import at.cyvovio.lib.config.utils.LaolaFragmentBuilder;
import at.cyvovio.lib.fragments.LaolaBaseFragment;
import at.cyvovio.lib.fragments.LaolaMultipleContentBaseFragment;

import java.util.ArrayList;

public class CEVMultipleContentButtonSwitchFragment extends LaolaMultipleContentBaseFragment implements View.OnClickListener {
	private LinearLayout buttonBar;
	/**
	 * Keyed by button id. Two sub fragments with the same name hash share one key, and the later
	 * put wins.
	 */
	private SparseArrayCompat<LaolaBaseFragment> buttonsToFragments;
	/**
	 * Id of the selected button. It stays 0 when there are no sub fragments.
	 */
	private int selectedKey;
	private ArrayList<LaolaBaseFragment> subFragments;
	private int padding = 0;
	private int tabletPadding = 0;

	public TextView title;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		ViewGroup root = (ViewGroup)super.onCreateView(inflater, container, savedInstanceState);

		// Must exist before buildLayout, which fills it.
		buttonsToFragments = new SparseArrayCompat<>();

		// Inflated with container only for its layout params; it is added to root further down.
		LinearLayout v = (LinearLayout) inflater.inflate(R.layout.fragment_phase_details, container, false);
		((TextView) v.findViewById(R.id.title)).setText(getName() == null ? "" : getName());

		buttonBar = (LinearLayout) v.findViewById(R.id.buttonBar);
		title = (TextView) v.findViewById(R.id.title);

		Bundle arguments = getArguments();

		if(arguments != null) {
			// Overrides the name set above: if arguments exist but have no Title key, the title
			// becomes empty.
			title.setText(arguments.getString("Title", ""));
		}

		buildLayout(inflater);

		root.addView(v);

		calculateTabletPadding();
		return root;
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

		tabletPadding = (screenWidth-screenHeight) / 2;

	}

	private void setViewPadding() {
		if(this.getContentPage() != null && this.getActivityContext().getResources().getConfiguration().orientation ==Configuration.ORIENTATION_LANDSCAPE && this.getContentPage().isRootPage()) {
			padding = tabletPadding;
		} else {
			padding = 0;
		}

		if(this.getBaseLayout() != null) {
			this.getBaseLayout().setPadding(padding, 0, padding, 0);
		}
	}

	@Override
	public void parsingFinished(final String feedUrl, final int responseCode) {
		// no callback
	}

	private void buildLayout(LayoutInflater inflater) {
		subFragments = LaolaFragmentBuilder.createFragmentsFromContentKeys(getActivityContext(), getSubContentKeys());

		if(subFragments.size() > 0 ) {
			// Every button shares one params object with a weight of the fragment count minus one,
			// e.g. 3 fragments give weight 2 each. A single fragment gives 0 and keeps the params
			// from the XML.
			float weight = subFragments.size() - 1;
			LinearLayout.LayoutParams layoutParam = null;
			if(weight > 0) {
				layoutParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,  LinearLayout.LayoutParams.MATCH_PARENT, weight);
			}

			for (LaolaBaseFragment fragment : subFragments) {
				Button button = (Button) inflater.inflate(R.layout.include_bar_button, buttonBar, false);
				button.setBackgroundResource(R.drawable.button_selector);
				button.setText(fragment.getName());
				button.setTextSize(14f);
				// Each fragment needs a non-null name, since its hashCode becomes the button id
				// used for lookup.
				button.setId(fragment.getName().hashCode());

				if(layoutParam != null) {
					button.setLayoutParams(layoutParam);
				}

				buttonsToFragments.put(button.getId(), fragment);
				button.setOnClickListener(this);
				buttonBar.addView(button);
			}

			// The first fragment is shown without a click. commitAllowingStateLoss lets this
			// commit run even after state has been saved.
			getChildFragmentManager().beginTransaction().replace(R.id.fragmentContainer, subFragments.get(0)).commitAllowingStateLoss();
			Button button = (Button) buttonBar.getChildAt(0);
			selectedKey = button.getId();
			button.setSelected(true);
			button.setPressed(true);
		}
	}

	protected ArrayList<LaolaBaseFragment> getFragmentsToSwitch() {
		return subFragments;
	}

	protected LaolaBaseFragment getCurrentSelectedFragment() {
		// Null when no button was selected, as with an empty fragment list.
		return buttonsToFragments.get(selectedKey);
	}

	@Override
	public void onClick(final View v) {
		int id = v.getId();

		// A tap on the selected button is ignored, so the shown fragment is not replaced by
		// itself.
		if(selectedKey != id) {
			LaolaBaseFragment fragmentToSelect = buttonsToFragments.get(id);
			// selectedKey moves even if no fragment maps to the id.
			selectedKey = id;

			if(fragmentToSelect != null) {
				getChildFragmentManager().beginTransaction().replace(R.id.fragmentContainer, fragmentToSelect).commitAllowingStateLoss();
			}

			for (int i = 0; i < buttonBar.getChildCount(); i++) {
				Button button = (Button) buttonBar.getChildAt(i);

				if(id == buttonBar.getChildAt(i).getId()) {
					button.setPressed(true);
					button.setSelected(true);
				} else {
					button.setPressed(false);
					button.setSelected(false);
				}
			}
		}
	}

	@Override
	protected void onReload() {
		super.onReload();
		// Refreshes every sub fragment, not just the one shown.
		for(int i=0; i< subFragments.size(); i++) {
			subFragments.get(i).refresh();
		}
	}
}
