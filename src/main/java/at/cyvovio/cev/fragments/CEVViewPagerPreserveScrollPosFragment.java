package at.cyvovio.cev.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * ViewPager which works with CEVSoapSwipeSavePositionFragment, it saves the current scroll position
 * on dragging and it reads out the scroll position as soon as it's selected. So when the ViewPagerFragment
 * goes back and forth you stay in the selected scroll position instead of jumping on top.
 */
public class CEVViewPagerPreserveScrollPosFragment extends CEVViewPagerFragment {

	/**
	 * Position of the first visible item on the page being left, taken when a drag starts. All
	 * pages share this one value.
	 */
	private int lastScrollPosition;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState);
		getViewPager().setOffscreenPageLimit(7); // keeps the neighbouring pages alive so their scroll position is not reset
		return view;
	}

	@Override
	public void onPageSelected(int position) {
		super.onPageSelected(position);
		Fragment fragment = getFragmentPagerAdapter().getItem(position);

		// The page just selected jumps to the position the previous page had, so pages stay in
		// step when swiping back and forth.
		if(fragment instanceof CEVSoapSwipeSavePositionFragment) {
			((CEVSoapSwipeSavePositionFragment) fragment).scrollToPosition(lastScrollPosition);
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		super.onPageScrollStateChanged(state);
		// Only the start of a drag is recorded, while the current item is still the page being
		// left.
		if(state == ViewPager.SCROLL_STATE_DRAGGING) {
			Fragment currentFragment = getFragmentPagerAdapter().getItem(getViewPager().getCurrentItem());

			if(currentFragment instanceof CEVSoapSwipeSavePositionFragment) {
				lastScrollPosition = ((CEVSoapSwipeSavePositionFragment) currentFragment).getCurrentItemPosition();
			} else {
				// Pages that cannot report a position reset it to 0, so the next page starts at
				// the top.
				lastScrollPosition = 0;
			}
		}
	}

}
