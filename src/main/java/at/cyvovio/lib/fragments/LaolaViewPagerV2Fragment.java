/*
 * Sets up swipeable pages the same way as LaolaViewPagerFragment, but with a TabLayout linked to
 * the ViewPager and a mutable copy of the sub content keys. onCreateView reads the keys, builds
 * the fragments and attaches an adapter on the child fragment manager. onViewCreated gives the
 * fragments to the adapter, links the tabs, hides them when there are no pages and lets subclasses
 * style tabs through applyCustomViewsToTabs. Keys can be inserted with addSubContentKey before
 * createFragments runs again, and refresh runs the base refresh and then refreshes the pages
 * already added.
 */
package at.cyvovio.lib.fragments;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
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

public class LaolaViewPagerV2Fragment extends LaolaBaseFragment implements ViewPager.OnPageChangeListener, ILaolaRefreshCallback {

    private TabLayout mTabLayout;
    private ViewPager mViewPager;

    private LaolaFragmentPagerAdapter fragmentPagerAdapter;
    private ArrayList<LaolaBaseFragment> subFragments = null;
    private List<String> subContentKeys;
    private ILaolaViewPagerFragmentPageChangedListener pageChangedListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        ViewGroup root = (ViewGroup) super.onCreateView(inflater, container, savedInstanceState);

        // Inflated without attaching to root, and this inflated view is what the method returns,
        // so root from the base class is not part of the fragment's view.
        View view = inflater.inflate(getLayoutResource(), root, false);

        initFragmentDetails();

        createFragments();

        mViewPager = (ViewPager) view.findViewById(R.id.viewPager);
        // addOnPageChangeListener adds to the pager's listeners, so the TabLayout can register its
        // own later without replacing this one.
        mViewPager.addOnPageChangeListener(this);

        mTabLayout = (TabLayout) view.findViewById(R.id.tabLayout);
        mTabLayout.setSelectedTabIndicatorColor(getContext().getResources().getColor(android.R.color.holo_blue_bright));

        fragmentPagerAdapter = new LaolaFragmentPagerAdapter(getActivityContext(), this.getChildFragmentManager());
        mViewPager.setAdapter(fragmentPagerAdapter);

        return view;
    }

    protected int getLayoutResource() {
        return R.layout.fragment_viewpager_v2;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        fragmentPagerAdapter.setFragments(subFragments);
        // Only now can the current page take the back button.
        updateOnBackPressedListener(mViewPager.getCurrentItem());
        // setupWithViewPager builds one tab per adapter page, so it has to follow setFragments.
        mTabLayout.setupWithViewPager(mViewPager);

        // if there are no fragments, we want to stop the tab drawing
        // if there are fragments, we enable the tab drawing
        if (subFragments != null && subFragments.size() > 0) {
            mTabLayout.setVisibility(View.VISIBLE);
        } else {
            mTabLayout.setVisibility(View.GONE);
        }

        // Runs last, after the tabs exist, so subclasses can work on them.
        applyCustomViewsToTabs();
    }

    @Override
    public void initFragmentDetails() {
        super.initFragmentDetails();
        if (getContentPage() != null) {
            List<String> keys = getContentPage().getSubContentKeys(getResources().getBoolean(R.bool.configLibIsTablet));
            if (keys != null) {
                // The keys are copied into a new ArrayList so addSubContentKey can insert without
                // touching the content page's own list; a null list becomes an empty one, so the
                // field is non-null whenever a content page exists.
                subContentKeys = new ArrayList<String>(keys);
            } else {
                subContentKeys = new ArrayList<String>();
            }
        }
    }

    protected ViewPager getViewPager() {
        return mViewPager;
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
        // A page number equal to or above the adapter's count is ignored; for example, with two
        // pages goToPage(2) does nothing.
        if (mViewPager != null && fragmentPagerAdapter != null && fragmentPagerAdapter.getCount() > page) {
            if (mViewPager.getCurrentItem() != page) {
                mViewPager.setCurrentItem(page, true);
            }
        }
    }

    public void setOnPageChangedListener(ILaolaViewPagerFragmentPageChangedListener pageChangedListener) {
        this.pageChangedListener = pageChangedListener;
    }

    public void createFragments() {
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
        if (fragmentPagerAdapter != null) {
            for (int i = 0; i < fragmentPagerAdapter.getCount(); i++) {
                LaolaBaseFragment f = (LaolaBaseFragment) fragmentPagerAdapter.getItem(i);
                // Only items that are currently added are refreshed; a null item is skipped.
                if (f != null && f.isAdded()) {
                    f.refresh();
                }
            }
        }
    }

    @Override
    public void fragmentRefreshTriggered() {
        resetTimer();
    }

    @Override
    public void refresh() {
        // Unlike LaolaViewPagerFragment, this runs the base refresh as well before the pages are
        // refreshed.
        super.refresh();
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

    public void addSubContentKey(String contentKey, int position) {
        if (subContentKeys != null) {
            // Position may equal the size, which appends: with three keys, position 3 adds a
            // fourth at the end, while 4 or -1 only logs an error. The key takes effect only for
            // fragments built by a later createFragments call.
            if (position > subContentKeys.size() || position < 0) {
                Log.e(LaolaViewPagerV2Fragment.this.getClass().getName(), "invalid index at addSubContentKey");
            } else {
                subContentKeys.add(position, contentKey);
            }
        }
    }

    protected TabLayout getTabLayout() {
        return mTabLayout;
    }

    protected void applyCustomViewsToTabs() {
        // do nothing by default
    }

}
