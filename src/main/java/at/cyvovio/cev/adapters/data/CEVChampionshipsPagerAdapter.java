/*
 * Feeds a ViewPager with one page per championship of a phase, each page a new instance of the
 * fragment class given to the constructor. setData fetches the championships from the
 * CEVParsingObjectData singleton and notifies the pager. getItem creates the fragment by
 * reflection, passes the championship's id and method id as arguments and hands on the swipe
 * refresh listener. Page titles are the championship names.
 */
package at.cyvovio.cev.adapters.data;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import at.cyvovio.cev.fragments.data.championships.CEVChampionshipRecyclerViewFragment;
import at.cyvovio.cev.interfaces.ICEVChampionshipSwipeRefreshListener;
import at.cyvovio.cev.model.competition.CEVChampionshipItem;
import at.cyvovio.cev.providers.CEVParsingObjectData;

import java.util.ArrayList;

public class CEVChampionshipsPagerAdapter extends FragmentStatePagerAdapter {

    private ArrayList<CEVChampionshipItem> championshipItems;
    private Context ctx;
    /**
     * Created through newInstance, so the class needs an accessible no-argument constructor.
     */
    private Class<? extends CEVChampionshipRecyclerViewFragment> fragmentClass;
    private ICEVChampionshipSwipeRefreshListener listener;

    public CEVChampionshipsPagerAdapter(FragmentManager fm, Context ctx, Class<? extends CEVChampionshipRecyclerViewFragment> fragmentClass, ICEVChampionshipSwipeRefreshListener listener) {
        super(fm);
        this.ctx = ctx;
        this.fragmentClass = fragmentClass;
        this.listener = listener;
    }

    /**
     * Looks up the championships stored for the phase.
     */
    public void setData(int phaseId){
        CEVParsingObjectData parsingObjectData = CEVParsingObjectData.getInstance();
        this.championshipItems = parsingObjectData.getChampionshipItemsForMatchesForPhaseId(phaseId);
        notifyDataSetChanged();
    }



    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;
        try {
            // If instantiation fails, the exception is printed and getItem returns null. A failed
            // cast after setArguments returns the fragment without the listener.
            fragment = fragmentClass.newInstance();
            Bundle bundle = new Bundle();
            // Arguments are set before the pager attaches the fragment, since setArguments must
            // run before that.
            bundle.putInt("championshipID",championshipItems.get(position).getId());
            bundle.putInt("methodID",championshipItems.get(position).getMethodId());
            fragment.setArguments(bundle);
            ((CEVChampionshipRecyclerViewFragment) fragment).setChampionshipsSwipeRefreshListener(listener);
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (ClassCastException e){
            e.printStackTrace();
        }

        return fragment;
    }

    @Override
    public int getCount() {
        // A null list before setData gives no pages.
        return championshipItems == null ? 0 : championshipItems.size();
    }

    /**
     * The empty body ignores the state saved by the superclass, so after recreation every page is
     * built again through getItem.
     */
    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles come from the same list position as the page's fragment.
        return championshipItems.get(position).getName();
    }
}
