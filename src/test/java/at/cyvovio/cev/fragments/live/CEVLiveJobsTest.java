package at.cyvovio.cev.fragments.live;

import android.app.Activity;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import at.cyvovio.cev.CEVAppTestBase;
import at.cyvovio.cev.R;
import at.cyvovio.cev.activities.CEVDummyConfigActivity;
import at.cyvovio.cev.activities.CEVMainActivity;
import at.cyvovio.cev.fragments.data.match.CEVMatchHeaderFragment;
import at.cyvovio.cev.model.match.CEVMatchItem;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

public class CEVLiveJobsTest extends CEVAppTestBase {

    private static CEVMainActivity openLive() throws InterruptedException {
        CEVMainActivity main = launchMain();
        ((ListView) main.findViewById(R.id.menu_list)).performItemClick(null, 5, 5);
        waitFor(() -> shows(main, "live"));
        return main;
    }

    /** Taps a row of the live list. */
    private static void tap(CEVMainActivity main, View row) {
        ListView list = (ListView) main.findViewById(R.id.listView);
        int position = list.getPositionForView(row);
        list.performItemClick(list.getChildAt(position - list.getFirstVisiblePosition()), position, position);
        frames(main);
    }

    private static String reloadTimer(Activity activity) {
        return ((TextView) activity.findViewById(R.id.reload_timer)).getText().toString();
    }

    /** Runs the clock on until the toolbar countdown shows the text. */
    private static void idleUntilCountdown(Activity activity, String text) throws InterruptedException {
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return reloadTimer(activity).equals(text);
        });
    }

    /** The countdown runs down to "1 sec"; at the page's reload interval it reloads and restarts. */
    private static void runDownTheCountdown(Activity activity) throws InterruptedException {
        idleUntilCountdown(activity, "29 sec");
        idleUntilCountdown(activity, "1 sec");
        idleUntilCountdown(activity, "30 sec");
    }

    /** One group per phase (also after a competition without phases), red when live, headers, countdown reload, empty message when no competition has a phase. */
    @Test
    public void liveOverviewGroupsPhasesAndReloadsOnTheCountdown() throws Exception {
        CEVMainActivity main = openLive();
        TextView playoffs = (TextView) waitForText(main, "Playoffs");
        // the Snow Volleyball Tour, running without phases, comes between these two competitions
        TextView superCup = (TextView) waitForText(main, "Super Cup");
        assertEquals(main.getResources().getColor(R.color.cev_red_live), playoffs.getCurrentTextColor());
        assertEquals(Color.BLACK, superCup.getCurrentTextColor());

        tap(main, playoffs);
        waitForText(main, "Quarterfinals");
        String day = new SimpleDateFormat("dd/MM/yyyy", Locale.GERMANY).format(new Date(System.currentTimeMillis() - 3600000));
        assertNotNull(findText(main.getWindow().getDecorView(), day));
        waitForText(main, "VfB Friedrichshafen");

        // without matches the running competitions come without phases
        server.clear("match");
        runDownTheCountdown(main);
        waitForText(main, main.getString(R.string.no_livescores_scheduled));
    }

    /** The live match from the overview: header with teams, set score and current set, tabs, countdown reload. */
    @Test
    public void liveMatchShowsItsHeaderAndTabsAndReloads() throws Exception {
        CEVMainActivity main = openLive();
        tap(main, waitForText(main, "Playoffs"));
        click(waitForText(main, "Asseco Resovia"));

        CEVDummyConfigActivity live = openDetail(started(main));
        waitForText(live, "VfB Friedrichshafen");
        View header = live.findViewById(R.id.headerContainer);
        assertNotNull(findText(header, "Asseco Resovia"));
        TextView score = (TextView) live.findViewById(R.id.matchResult);
        assertEquals("1:1", score.getText().toString());
        assertEquals(live.getResources().getColor(R.color.cev_red_live), score.getCurrentTextColor());
        assertEquals("Set 3", ((TextView) live.findViewById(R.id.matchSet)).getText().toString());
        waitForText(live, live.getString(R.string.tab_best_players));

        CEVMatchHeaderFragment headerPage = (CEVMatchHeaderFragment) live.getSupportFragmentManager().findFragmentById(R.id.headerContainer);
        CEVMatchItem before = headerPage.getMatchItem();
        runDownTheCountdown(live);
        waitFor(() -> headerPage.getMatchItem() != before);
    }
}
