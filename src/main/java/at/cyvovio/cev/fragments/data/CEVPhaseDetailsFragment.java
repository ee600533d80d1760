/*
 * Hosts a phase's detail views as child fragments switched by buttons. After the view is built,
 * the children are sorted by type into generic pager fragments and championships pagers. A share
 * menu item sends a link made from a configured URL prefix plus the competition ID. Switching
 * between championships pagers keeps the selected index: onClick reads it before the switch and
 * requests it on the newly shown pager afterwards.
 */
package at.cyvovio.cev.fragments.data;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import at.cyvovio.cev.R;
import at.cyvovio.cev.fragments.CEVMultipleContentButtonSwitchFragment;
import at.cyvovio.cev.fragments.CEVViewPagerFragment;
import at.cyvovio.cev.fragments.data.championships.CEVChampionshipsPagerFragment;
import at.cyvovio.cev.utils.CEVUtils;
import at.cyvovio.lib.config.provider.LaolaSystemConfigData;
import at.cyvovio.lib.fragments.LaolaBaseFragment;

import java.util.ArrayList;

public class CEVPhaseDetailsFragment extends CEVMultipleContentButtonSwitchFragment
{
    private int competitionID;
    /**
     * Both lists are rebuilt by obtainPagerFragments on each onCreateView.
     */
    ArrayList<CEVViewPagerFragment> pagerFragments;
    ArrayList<CEVChampionshipsPagerFragment> championshipsPagerFragments;


    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Read in onCreate so the ID is available to share() whenever the menu is used.
        competitionID = getArguments().getInt("competitionID");

        // Without this call, onCreateOptionsMenu would not be invoked, so the share item would
        // never appear.
        setHasOptionsMenu(true);
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
    {
        inflater.inflate(R.menu.share, menu);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        switch (item.getItemId())
        {
            case R.id.share:
                share();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }


    private void share()
    {
        // The competition ID is appended directly to the "phase_share" value. A prefix ending in
        // "/phase/" and ID 7 would give "/phase/7".
        String url = LaolaSystemConfigData.getInstance().getMiscValueByKey("phase_share") + competitionID;
        CEVUtils.share(getActivityContext(), url);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);

        // Runs after super.onCreateView, and takes its input from getFragmentsToSwitch.
        obtainPagerFragments();
        return rootView;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        // The inherited title view is centred only if it exists.
        if (title != null)
            title.setGravity(Gravity.CENTER);
    }


    private void obtainPagerFragments()
    {
        ArrayList<LaolaBaseFragment> fragmentsToSwitch = getFragmentsToSwitch();
        pagerFragments = new ArrayList<>();
        championshipsPagerFragments = new ArrayList<>();

        // A fragment that is neither type goes into neither list. The first instanceof check wins,
        // so no fragment is added to both lists.
        for (LaolaBaseFragment laolaBaseFragment : fragmentsToSwitch)
        {
            if (laolaBaseFragment instanceof CEVViewPagerFragment)
                pagerFragments.add((CEVViewPagerFragment) laolaBaseFragment);
            else if (laolaBaseFragment instanceof CEVChampionshipsPagerFragment)
                championshipsPagerFragments.add((CEVChampionshipsPagerFragment) laolaBaseFragment);
        }
    }


    @Override
    public void onClick(View v)
    {
        LaolaBaseFragment currentSelectedFragment = getCurrentSelectedFragment();
        // A value of -1 means the current fragment is not a championships pager, so there is no
        // index to carry over.
        int selectedIndex = -1;
        if (currentSelectedFragment instanceof CEVChampionshipsPagerFragment)
            selectedIndex = ((CEVChampionshipsPagerFragment) currentSelectedFragment).getSelectedIndex();

        // The superclass performs the switch, so the current fragment is read again afterwards.
        super.onClick(v);

        // restore the previously selected index on the newly selected championships pager
        if (selectedIndex > -1)
        {
            // For example, if index 2 was selected and the tap shows another championships pager,
            // that pager is asked to select 2. A pager of any other type receives nothing.
            currentSelectedFragment = getCurrentSelectedFragment();
            if (currentSelectedFragment instanceof CEVChampionshipsPagerFragment)
                ((CEVChampionshipsPagerFragment) currentSelectedFragment).requestSelectIndex(selectedIndex);
        }
    }
}
