/*
 * Shows the page's sub content as swipeable pages in a ViewPager with a tab strip. onCreateView
 * inflates the layout, reads the sub content keys, builds the fragments and attaches a pager
 * adapter on the child fragment manager. onViewCreated then hands the fragments to the adapter and
 * registers the current page for the back button. Each page change re-registers the back button
 * handler and tells an optional listener. refresh reloads only the pages, while
 * refreshPagerParsingRequests runs the base class refresh.
 */
package at.cyvovio.lib.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerTabStrip;
import android.support.v4.view.PagerTitleStrip;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import at.cyvovio.lib.R;
import at.cyvovio.lib.adapters.LaolaFragmentPagerAdapter;
import at.cyvovio.lib.config.activities.LaolaBaseConfigActivity;
import at.cyvovio.lib.config.utils.LaolaFragmentBuilder;
import at.cyvovio.lib.interfaces.ILaolaBackButtonPressedListener;
import at.cyvovio.lib.interfaces.ILaolaRefreshCallback;
import at.cyvovio.lib.interfaces.ILaolaViewPagerFragmentPageChangedListener;

import java.util.ArrayList;
import java.util.List;

public class LaolaViewPagerFragment extends LaolaBaseFragment implements ViewPager.OnPageChangeListener, ILaolaRefreshCallback {

	private PagerTabStrip pagerTitleStrip;
	private ViewPager viewPager;

	private LaolaFragmentPagerAdapter fragmentPagerAdapter;
	private ArrayList<LaolaBaseFragment> subFragments = null;
	private List<String> subContentKeys;
	private ILaolaViewPagerFragmentPageChangedListener pageChangedListener;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		ViewGroup root = (ViewGroup) super.onCreateView(inflater, container, savedInstanceState);

		View view = inflater.inflate(getLayoutResource(), root, true);

		// Must run before createFragments, which reads subContentKeys.
		initFragmentDetails();

		createFragments();

		viewPager = (ViewPager) view.findViewById(R.id.viewPager);
		pagerTitleStrip = (PagerTabStrip) view.findViewById(R.id.pagerTabStrip);

		// Keeps up to three pages on each side of the current one alive, so nearby pages are not
		// destroyed and recreated while swiping.
		viewPager.setOffscreenPageLimit(3);
		viewPager.setOnPageChangeListener(this);
		fragmentPagerAdapter = new LaolaFragmentPagerAdapter(getActivityContext(), this.getChildFragmentManager());
		viewPager.setAdapter(fragmentPagerAdapter);

		return root;
	}

	protected int getLayoutResource() {
		return R.layout.fragment_viewpager;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// The adapter receives its fragments only once the view exists; only then can the current
		// page take the back button.
		fragmentPagerAdapter.setFragments(subFragments);
		updateOnBackPressedListener(viewPager.getCurrentItem());
	}

	@Override
	public void initFragmentDetails() {
		super.initFragmentDetails();
		if (getContentPage() != null) {
			subContentKeys = getContentPage().getSubContentKeys(getResources().getBoolean(R.bool.configLibIsTablet));
		}
	}

	protected PagerTitleStrip getPagerTitleStrip() {
		return pagerTitleStrip;
	}

	protected ViewPager getViewPager() {
		return viewPager;
	}

	protected LaolaFragmentPagerAdapter getFragmentPagerAdapter() {
		return fragmentPagerAdapter;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int page) {
		updateOnBackPressedListener(page);
		if (pageChangedListener != null) {
			pageChangedListener.onPageChanged(page);
		}
	}

	private void updateOnBackPressedListener(int position) {
		// If the page does not handle the back button, or the activity is not a
		// LaolaBaseConfigActivity, the listener registered before is left in place.
		Fragment fragment = this.fragmentPagerAdapter.getItem(position);
		if (fragment instanceof ILaolaBackButtonPressedListener) {
			if (getActivityContext() instanceof LaolaBaseConfigActivity) {
				((LaolaBaseConfigActivity) getActivityContext()).setBackButtonPressedListener((ILaolaBackButtonPressedListener) fragment);
			}
		}
	}

	@Override
	public void parsingFinished(String requestKey, int parsingOrder) {
	}

	public void goToPage(int page) {
		// With three pages, goToPage(3) does nothing and goToPage(2) scrolls there with animation
		// unless page 2 is already shown.
		if (viewPager != null && fragmentPagerAdapter != null && fragmentPagerAdapter.getCount() > page) {
			if (viewPager.getCurrentItem() != page) {
				viewPager.setCurrentItem(page, true);
			}
		}
	}

	public void setPageChangedListener(ILaolaViewPagerFragmentPageChangedListener pageChangedListener) {
		this.pageChangedListener = pageChangedListener;
	}

	public void createFragments() {
		// With a reload interval, this fragment is passed as the refresh callback; its
		// fragmentRefreshTriggered resets the reload timer.
		if (containsReloadInterval()) {
			subFragments = LaolaFragmentBuilder.createFragmentsFromContentKeys(getActivityContext(), subContentKeys, getArguments(), this);
		} else {
			subFragments = LaolaFragmentBuilder.createFragmentsFromContentKeys(getActivityContext(), subContentKeys, getArguments());
		}
	}

	@Override
	protected void onReload() {
		super.onReload();
		reloadSubFragments();
	}

	protected void reloadSubFragments() {
		// Every page the adapter holds is refreshed, not only the visible one.
		for (int i = 0; i < fragmentPagerAdapter.getCount(); i++) {
			((LaolaBaseFragment) fragmentPagerAdapter.getItem(i)).refresh();
		}
	}

	@Override
	public void fragmentRefreshTriggered() {
		resetTimer();
	}

	@Override
	public void refresh() {
		// Unlike onReload, this skips the base refresh; refreshPagerParsingRequests calls it
		// separately.
		reloadSubFragments();
	}

	public void refreshPagerParsingRequests() {
		super.refresh();
	}

	public ArrayList<LaolaBaseFragment> getSubFragments() {
		return subFragments;
	}

	public void setSubFragments(ArrayList<LaolaBaseFragment> subFragments) {
		this.subFragments = subFragments;
	}
}
