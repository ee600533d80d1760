/*
 * Checks the main activity's shell: the home page and menu titles that come from the server's
 * config, picking a menu entry, the live marker, the update dialog, the order of back presses,
 * opening a detail screen, and the tracker hits. Each test gets the base class's fresh server and
 * reloaded config, and launchMain returns only after the home page shows. Several tests depend on
 * menu positions: 4 is Competitions and 5 is Live.
 */
package at.cyvovio.cev.activities;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import at.cyvovio.cev.CEVApp;
import at.cyvovio.cev.CEVAppTestBase;
import at.cyvovio.cev.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CEVShellTest extends CEVAppTestBase {

    /**
     * Builds the row view for that position straight from the adapter and returns its title; the
     * fresh view carries the text and color the adapter sets for that position.
     */
    private static TextView menuRow(CEVMainActivity activity, int position) {
        ListView menu = (ListView) activity.findViewById(R.id.menu_list);
        return (TextView) menu.getAdapter().getView(position, null, menu).findViewById(R.id.title);
    }

    @Test
    public void launchShowsHomeWithTheConfigMenu() throws Exception {
        CEVMainActivity activity = launchMain();
        assertEquals("Home", activity.getSupportActionBar().getTitle());
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < ((ListView) activity.findViewById(R.id.menu_list)).getCount(); i++) {
            titles.add(menuRow(activity, i).getText().toString());
        }
        // The eight titles, in this order, are the menu the server's config gives.
        assertEquals(Arrays.asList("Home", "News", "Videos", "Photos", "Competitions", "Live", "About the CEV", "Rankings"), titles);
        // the home strips are filled from the server
        waitForText(activity.findViewById(R.id.content_frame), "CEV Champions League Men");
        // the versions file names only the app's own version
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void menuPickShowsThatPage() throws Exception {
        CEVMainActivity activity = launchMain();
        // openMenu only starts the drawer's slide; frames draws and advances the clock so the
        // animation ends before isMenuOpen is read.
        activity.openMenu();
        frames(activity);
        assertTrue(activity.isMenuOpen());
        ListView menu = (ListView) activity.findViewById(R.id.menu_list);
        // Position 4 with id 4; a null view is enough for the list's item click listener.
        menu.performItemClick(null, 4, 4);
        waitFor(() -> shows(activity, "competitions"));
        assertEquals("Competitions", activity.getSupportActionBar().getTitle());
        // The picked row stays checked in the list.
        assertEquals(4, menu.getCheckedItemPosition());
        // Picking also closes the drawer, which again needs frames to finish its slide.
        frames(activity);
        assertFalse(activity.isMenuOpen());
    }

    @Test
    public void liveEntryIsMarkedWhileAMatchRuns() throws Exception {
        CEVMainActivity activity = launchMain();
        // The circle appears once the live data has loaded, so the test waits for it.
        waitFor(() -> activity.findViewById(R.id.live_circle).getVisibility() == View.VISIBLE);
        // Row 5 is Live; its title takes the light live red while the circle shows.
        assertEquals(activity.getResources().getColor(R.color.cev_red_live_light), menuRow(activity, 5).getCurrentTextColor());
    }

    @Test
    public void updateDialogWhenTheVersionsFileNamesANewerVersion() throws Exception {
        // Added before launch, so the versions check at start sees a version above the app's own.
        server.addVersion(106, "1.0.6");
        launchMain();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // Compared with the string resource rather than a literal, so the check holds in any
        // locale.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.update_title), shadowOf(dialog).getTitle().toString());
    }

    @Test
    public void backClosesTheMenuThenGoesHomeThenLeaves() throws Exception {
        CEVMainActivity activity = launchMain();
        activity.showNews();
        waitFor(() -> shows(activity, "news"));
        activity.openMenu();
        frames(activity);
        // First press: the open drawer closes and the news page stays.
        activity.onBackPressed();
        frames(activity);
        assertFalse(activity.isMenuOpen());
        assertTrue(shows(activity, "news"));
        // Second press: from a page other than home, back returns home without finishing.
        activity.onBackPressed();
        waitFor(() -> shows(activity, "home"));
        assertFalse(activity.isFinishing());
        // Third press: from home, back finishes the activity.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void detailScreenOpensWithItsIds() throws Exception {
        CEVMainActivity activity = launchMain();
        View content = activity.findViewById(R.id.content_frame);
        click(waitForText(content, "CEV Champions League Men"));

        // The click on the home strip row starts an intent; openDetail builds the detail activity
        // from it and waits for the page its contentKey names.
        CEVDummyConfigActivity detail = openDetail(started(activity));
        waitForText(detail, "Pool Phase");
        // The competition id 10 reaches both the page fragment's arguments and the intent extras.
        assertEquals(10, page(detail).getArguments().getInt("competitionID"));
        assertEquals(10, detail.getIntent().getIntExtra("competitionID", 0));
        assertEquals("Competition", detail.getSupportActionBar().getTitle());
    }

    @Test
    public void trackingPixelsReachTheTracker() throws Exception {
        // The controller is kept so the test can send the activity to the background and bring it
        // back.
        ActivityController<CEVMainActivity> controller = Robolectric.buildActivity(CEVMainActivity.class);
        CEVMainActivity activity = launchMain(controller);
        activity.showNews();
        // Pause and stop, then restart and resume, stand for leaving the app and returning, which
        // adds the last hit expected below.
        controller.pause().stop();
        controller.restart().resume();
        List<String> hits = new ArrayList<>();
        for (Map<String, String> hit : ((CEVApp) activity.getApplication()).getGATracker().getHits()) {
            // Each hit is reduced to type:category for events and type:screen for screen views,
            // for example event:general.app_start.
            hits.add(hit.get("type") + ":" + (hit.get("type").equals("event") ? hit.get("category") : hit.get("screen")));
        }
        // Order matters: the start event, the home and news screen views, then the return from
        // background.
        assertEquals(Arrays.asList("event:general.app_start", "screenview:cev.home", "screenview:cev.news", "event:general.fromBackground"), hits);
    }
}
