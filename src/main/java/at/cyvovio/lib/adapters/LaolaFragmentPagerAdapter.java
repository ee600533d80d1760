/*
 * Pager adapter that serves a list of LaolaBaseFragment instances as its pages and uses each
 * fragment's name as the tab title; setFragments replaces the list and tells the pager to refresh.
 */
package at.cyvovio.lib.adapters;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import at.cyvovio.lib.fragments.LaolaBaseFragment;

import java.util.ArrayList;

/**
 * Pages are the given fragments themselves, titled by their names. Empty until setFragments.
 */
public class LaolaFragmentPagerAdapter extends FragmentPagerAdapter {

    private ArrayList<LaolaBaseFragment> fragments = null;

    public LaolaFragmentPagerAdapter(Context context, FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    public void setFragments(ArrayList<LaolaBaseFragment> fragments) {
        this.fragments = fragments;
        // Without this notify, the pager would keep its old page count.
        notifyDataSetChanged();
    }

    /**
     * Null for a position without a page.
     */
    @Override
    public Fragment getItem(int position) {
        // Comparing with getCount also covers the null list: its count is 0, so null is returned.
        return position < getCount() ? fragments.get(position) : null;
    }

    @Override
    public int getCount() {
        // A null list reads as zero pages, so the pager shows nothing before setFragments.
        return fragments != null ? fragments.size() : 0;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return fragments.get(position).getName();
    }
}
