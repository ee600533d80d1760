/*
 * Runs the app's main screen inside a navigation drawer. When the base class reports the config
 * loaded, onConfigLoaded builds the menu, shows the home page once, and starts both the live-count
 * request and the update check. showContent is the only path that swaps pages: menu clicks, the
 * back-to-home broadcast, the show methods and the back key all go through it. It keeps
 * currentFragment and currentContentKey in step with what is displayed. The live request's
 * listener, run again on every resume, keeps the menu adapter's live flag and the toolbar's live
 * circle in step with the count in CEVParsingObjectData.
 */
package at.cyvovio.cev.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import at.cyvovio.cev.CEVApp;
import at.cyvovio.cev.R;
import at.cyvovio.cev.adapters.CEVMenuAdapter;
import at.cyvovio.cev.consts.CEVConsts;
import at.cyvovio.cev.interfaces.ICEVMenuInterface;
import at.cyvovio.cev.interfaces.ICEVShowLiveCircleInterface;
import at.cyvovio.cev.interfaces.listeners.CEVOnMenuItemSelectedListener;
import at.cyvovio.cev.providers.CEVParsingObjectData;
import at.cyvovio.cev.tracker.CEVGaTracker;
import at.cyvovio.cev.utils.CEVSoapHelper;
import at.cyvovio.cev.versioning.CEVUpdateAvailableDialogHelper;
import at.cyvovio.lib.LaolaApp;
import at.cyvovio.lib.config.activities.LaolaBaseConfigActivity;
import at.cyvovio.lib.config.model.LaolaContentParsingRequest;
import at.cyvovio.lib.config.model.LaolaMenuItem;
import at.cyvovio.lib.config.provider.LaolaSystemConfigData;
import at.cyvovio.lib.config.utils.LaolaFragmentBuilder;
import at.cyvovio.lib.fragments.LaolaBaseFragment;
import at.cyvovio.lib.interfaces.ILaolaBackButtonPressedListener;
import at.cyvovio.lib.parsing.dataprocessing.configuration.ILaolaParsingFinishedListener;

/**
 * The launcher: loads the content config, then shows the home page under a side menu built from
 * the config's menu items. Menu picks and the home strips' "more" buttons swap the page; the
 * "live" entry is marked while a match of today runs.
 */
public class CEVMainActivity extends LaolaBaseConfigActivity implements ICEVMenuInterface, ICEVShowLiveCircleInterface, CEVOnMenuItemSelectedListener {

    private DrawerLayout drawerLayout = null;
    private ListView menuList = null;
    /**
     * Null until onConfigLoaded; the live listener, onResume and showContent all check it before
     * use.
     */
    private CEVMenuAdapter menuAdapter = null;

    /**
     * Null until the first showContent; onConfigLoaded uses it to show home only once, so a
     * repeated config load keeps the page the user is on.
     */
    private LaolaBaseFragment currentFragment = null;
    /**
     * Read by onBackPressed to decide between returning home and leaving; null before any page has
     * been shown.
     */
    private String currentContentKey = null;

    /**
     * Registered with LocalBroadcastManager in onCreate and removed in onDestroy, so it only fires
     * while this activity exists.
     */
    private final BroadcastReceiver backToHomeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            showContent(CEVConsts.CONTENTKEYS.HOME);
        }
    };

    // Counts the running matches of today: the handler stores the count, which marks the menu.
    private final ILaolaParsingFinishedListener liveCountListener = new ILaolaParsingFinishedListener() {
        @Override
        public void parsingStarted(String requestKey, int parsingOrder) {
        }

        @Override
        public void parsingFinished(String requestKey, int parsingOrder) {
            // The count is read from the shared CEVParsingObjectData singleton, not from the
            // request itself; a count of 0 hides the mark.
            boolean somethingLive = CEVParsingObjectData.getInstance().getLiveCount() > 0;
            if (menuAdapter != null) {
                menuAdapter.setSomethingLive(somethingLive);
            }
            if (somethingLive) {
                showLiveCircle();
            } else {
                hideLiveCircle();
            }
        }

        @Override
        public void parsingError(Exception e, String requestKey, int parsingOrder) {
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        menuList = (ListView) findViewById(R.id.menu_list);
        // Ties the drawer to the toolbar's navigation button; syncState sets the button's icon to
        // match the drawer's current open or closed state.
        ActionBarDrawerToggle drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, getToolbar(), R.string.drawer_open, R.string.drawer_close);
        drawerLayout.addDrawerListener(drawerToggle);
        drawerToggle.syncState();
        menuList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Rows exist only after onConfigLoaded has set menuAdapter, so the adapter is
                // present whenever a row can be clicked.
                onMenuItemSelected((LaolaMenuItem) menuAdapter.getItem(position));
            }
        });

        LocalBroadcastManager.getInstance(this).registerReceiver(backToHomeReceiver, new IntentFilter(CEVConsts.BROADCAST_KEYS.BACK_TO_HOME));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected String getConfigUrl() {
        return CEVApp.getConfigUrl();
    }

    @Override
    protected void onConfigLoaded() {
        // The adapter starts from the singleton's last known count, so the live mark appears at
        // once, before the fresh request below finishes.
        menuAdapter = new CEVMenuAdapter(this, LaolaSystemConfigData.getInstance().getMenuItems(), CEVParsingObjectData.getInstance().getLiveCount() > 0);
        menuList.setAdapter(menuAdapter);
        if (currentFragment == null) {
            showContent(CEVConsts.CONTENTKEYS.HOME);
        }
        updateLiveCount();
        // The update check runs after every config load, not only the first.
        new CEVUpdateAvailableDialogHelper(this).checkForUpdates();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Back from a detail screen: the live state may have changed meanwhile.
        if (menuAdapter != null) {
            updateLiveCount();
        }
    }

    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(backToHomeReceiver);
        super.onDestroy();
    }

    /**
     * Runs the config's "todayLive" request, which counts today's running matches.
     */
    private void updateLiveCount() {
        // When the config has no such request, nothing is parsed and the live mark keeps its
        // current state.
        LaolaContentParsingRequest request = LaolaSystemConfigData.getInstance().getManualRequest(CEVConsts.MANUALREQUEST_KEYS.TODAYLIVE);
        if (request != null) {
            // CEVSoapHelper fills the request's SOAP data first; the app's parsing preprocessor
            // then runs it and reports the end to liveCountListener.
            CEVSoapHelper.addSoapDataToParsingRequest(request, null);
            ((LaolaApp) getApplicationContext()).getParsingPreprocessor().parseSingleContentParsingRequest(request, null, null, liveCountListener);
        }
    }

    /**
     * Replaces the shown page by the page of the content key, marks its menu row, sets its title
     * and fires its screen pixel. Unknown keys are ignored.
     */
    private void showContent(String contentKey) {
        Bundle arguments = new Bundle();
        arguments.putString("contentKey", contentKey);
        // The arguments carry only the content key; pages shown here get no other extras.
        LaolaBaseFragment fragment = LaolaFragmentBuilder.createFragmentFromContentKey(this, contentKey, arguments);
        // On an unknown key the old page, title, checked row and open drawer all stay as they
        // were.
        if (fragment == null) {
            return;
        }

        // Header/content pages commit their children to this activity's fragment manager.
        if (currentFragment != null) {
            currentFragment.detachChildren();
        }
        // commitAllowingStateLoss lets the swap go through even after the state was saved, as when
        // the back-to-home broadcast arrives while the activity is in the background.
        getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, fragment).commitAllowingStateLoss();
        // The new page becomes the first handler of the back key in onBackPressed.
        setBackButtonPressedListener(fragment);
        currentFragment = fragment;
        currentContentKey = contentKey;

        // the page's title, as the builder resolved it
        setTitle(fragment.getName());
        if (menuAdapter != null) {
            menuList.setItemChecked(menuAdapter.getItemPositionByKey(contentKey), true);
        }
        // The builder has just accepted this key; the page is looked up again here only for its
        // pixel category.
        CEVGaTracker.fireGaScreenPixel(this, LaolaSystemConfigData.getInstance().getContentPageByContentKey(contentKey).getPixelCategory());
        // Every successful swap closes the drawer, including swaps started by back or by the
        // broadcast.
        closeMenu();
    }

    /**
     * Fixed-key shortcuts; each behaves exactly like a menu pick of that key.
     */
    public void showNews() {
        showContent(CEVConsts.CONTENTKEYS.NEWS);
    }

    public void showVideos() {
        showContent(CEVConsts.CONTENTKEYS.VIDEOS);
    }

    public void showCompetitions() {
        showContent(CEVConsts.CONTENTKEYS.COMPETITIONS);
    }

    @Override
    public void onMenuItemSelected(LaolaMenuItem menuItem) {
        showContent(menuItem.getContentKey());
    }

    @Override
    public void openMenu() {
        drawerLayout.openDrawer(GravityCompat.START);
    }

    @Override
    public void closeMenu() {
        drawerLayout.closeDrawer(GravityCompat.START);
    }

    @Override
    public boolean isMenuOpen() {
        return drawerLayout.isDrawerOpen(GravityCompat.START);
    }

    @Override
    public void showLiveCircle() {
        getToolbar().findViewById(R.id.live_circle).setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLiveCircle() {
        // GONE rather than INVISIBLE, so the hidden circle takes no space in the toolbar.
        getToolbar().findViewById(R.id.live_circle).setVisibility(View.GONE);
    }

    /**
     * Back goes to the page first, then closes the menu, then returns home, then leaves.
     */
    @Override
    public void onBackPressed() {
        // The page sees the key first; a true result means it used the press itself.
        ILaolaBackButtonPressedListener backButtonPressedListener = getBackButtonPressedListener();
        if (backButtonPressedListener != null && backButtonPressedListener.backWasPressed()) {
            return;
        }
        if (isMenuOpen()) {
            closeMenu();
        } else if (currentContentKey != null && !CEVConsts.CONTENTKEYS.HOME.equals(currentContentKey)) {
            showContent(CEVConsts.CONTENTKEYS.HOME);
        } else {
            finish();
        }
    }
}
