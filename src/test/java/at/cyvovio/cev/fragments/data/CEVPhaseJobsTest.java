/*
 * Robolectric tests of the phase-details screen. Each test opens a phase from a competition's
 * phase list, or through the intent that a tap started. `shown` waits for the championships pager
 * that has the wanted content key. `page` and `open` then find one championship's page by its
 * "championshipID" argument, and the tests assert rows, tab titles, started intents and share
 * links. Tapping "Standings" or "Matches" replaces the pager in the container, so each lookup
 * after a switch goes through `shown` again.
 */
package at.cyvovio.cev.fragments.data;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import at.cyvovio.cev.CEVAppTestBase;
import at.cyvovio.cev.R;
import at.cyvovio.cev.activities.CEVDummyConfigActivity;
import at.cyvovio.cev.fragments.data.championships.CEVChampionshipRecyclerViewFragment;
import at.cyvovio.cev.fragments.data.championships.CEVChampionshipsPagerFragment;
import at.cyvovio.lib.fragments.LaolaBaseFragment;

import org.junit.Test;

import static at.cyvovio.cev.fragments.data.CEVCompetitionJobsTest.phases;
import static at.cyvovio.cev.fragments.data.CEVCompetitionJobsTest.tap;
import static at.cyvovio.cev.fragments.data.CEVCompetitionJobsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** A phase's matches and standings per championship. */
public class CEVPhaseJobsTest extends CEVAppTestBase {

    /** The championships pager that the phase screen shows, once it is the one with that key. */
    private static CEVChampionshipsPagerFragment shown(CEVDummyConfigActivity phase, String key) throws InterruptedException {
        // The container is read again on every check because a tab switch puts a new fragment
        // there. The check needs a view and a matching key, so a fragment still showing the other
        // key is not returned.
        waitFor(() -> {
            Fragment shown = page(phase).getChildFragmentManager().findFragmentById(R.id.fragmentContainer);
            // The cast assumes that every fragment in this container is a LaolaBaseFragment; the
            // content key is what tells "phaseMatches" from "phaseStandings".
            return shown != null && shown.getView() != null && key.equals(((LaolaBaseFragment) shown).getContentKey());
        });
        // The container is read once more after the wait; the cast holds for both keys these tests
        // use.
        return (CEVChampionshipsPagerFragment) page(phase).getChildFragmentManager().findFragmentById(R.id.fragmentContainer);
    }

    /**
     * This needs the pager fragment's view to exist, which `shown` has waited for.
     */
    private static ViewPager pager(CEVChampionshipsPagerFragment championships) {
        return (ViewPager) championships.getView().findViewById(R.id.viewPager);
    }

    /** The view of the championship's page, once it is there. */
    private static View page(CEVChampionshipsPagerFragment championships, int championshipId) throws InterruptedException {
        // `open` gives null until a page with this id exists and has its view, so the second call
        // after the wait finds it.
        waitFor(() -> open(championships, championshipId) != null);
        return open(championships, championshipId).getView();
    }

    /**
     * Entries of the child fragment list may be null, and pages without a view are skipped. A page
     * is matched only by its "championshipID" argument, for example 1001 for the pool page titled
     * "Pool A".
     */
    private static CEVChampionshipRecyclerViewFragment open(CEVChampionshipsPagerFragment championships, int championshipId) {
        for (Fragment page : championships.getChildFragmentManager().getFragments()) {
            if (page != null && page.getView() != null && page.getArguments().getInt("championshipID") == championshipId) {
                return (CEVChampionshipRecyclerViewFragment) page;
            }
        }
        return null;
    }

    /**
     * The matches page, a switch to standings and back, and the share link of the phase.
     */
    @Test
    public void phaseDetailsSwitchBetweenMatchesAndStandingsAndShare() throws Exception {
        CEVDummyConfigActivity phase = tap(phases("CEV Champions League Men"), "Pool Phase");
        CEVChampionshipsPagerFragment matches = shown(phase, "phaseMatches");
        // The "Leg 2" text shows that championship 1001's matches have loaded.
        waitForText(page(matches, 1001), "Leg 2");
        assertEquals("Pool A", pager(matches).getAdapter().getPageTitle(0));
        // switched while a pull-to-refresh loads: the answer reaches a pager that is not attached
        open(matches, 1001).onRefresh();
        // The tab switch replaces the pager, so `matches` no longer belongs to the screen.
        click(findText(phase.getWindow().getDecorView(), "Standings"));
        // The points label from the app's resources marks a loaded standings page.
        waitForText(page(shown(phase, "phaseStandings"), 1001), phase.getString(R.string.pts));
        click(findText(phase.getWindow().getDecorView(), "Matches"));
        waitForText(page(shown(phase, "phaseMatches"), 1001), "Leg 2");

        shadowOf(phase).clickMenuItem(R.id.share);
        // `started` gives the intent the activity started, a chooser that carries the send intent
        // in EXTRA_INTENT.
        Intent share = started(phase).getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared text is the server's base URL plus "web/phase_10".
        assertEquals(server.baseUrl() + "web/phase_10", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void championshipMatchesJumpToTheLiveOneRefreshAndOpenMatches() throws Exception {
        // The "Playoffs" phase has two championship pages.
        CEVDummyConfigActivity phase = tap(phases("CEV Champions League Men"), "Playoffs");
        CEVChampionshipsPagerFragment matches = shown(phase, "phaseMatches");
        waitFor(() -> pager(matches).getAdapter().getCount() == 2);
        // The pager opens on page 1, the one holding the live match, not on page 0.
        assertEquals(1, matches.getSelectedIndex());
        assertEquals("Quarterfinals", pager(matches).getAdapter().getPageTitle(1));
        View live = waitForText(page(matches, 1002), "Asseco Resovia");
        // The live match's row shows the running score "1:1".
        assertEquals("1:1", text(live, R.id.scoreFirstLevel));
        assertEquals("1st leg", text(waitForText(page(matches, 1002), "1st leg"), R.id.title));
        click(live);
        Intent liveScores = started(phase);
        // A tap on the live match starts the live scores screen for match 9005.
        assertEquals("liveScores", liveScores.getStringExtra("contentKey"));
        assertEquals(9005, liveScores.getIntExtra("matchID", 0));
        click(waitForText(page(matches, 1003), "Zenit Kazan"));
        Intent finished = started(phase);
        // A tap on a finished match starts match details instead, here for match 9007.
        assertEquals("matchDetails", finished.getStringExtra("contentKey"));
        assertEquals(9007, finished.getIntExtra("matchID", 0));

        // pull-to-refresh on the open page shows what the server answers now
        RecyclerView list = (RecyclerView) page(matches, 1002).findViewById(R.id.listView);
        // There are three items before the refresh.
        assertEquals(3, list.getAdapter().getItemCount());
        // The wait and the idle main looper let the page's first responses arrive before the
        // server data changes, so a late first answer cannot overwrite the refreshed list.
        Thread.sleep(500); // the page's own first loads are over
        shadowOf(Looper.getMainLooper()).idle();
        // This empties the fake server's "match" data that the refresh will load.
        server.clear("match");
        open(matches, 1002).onRefresh();
        // Only one item is left once the refresh is parsed, and the live team's row is gone.
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertNull(findText(list, "Asseco Resovia"));
    }

    @Test
    public void standingsShowTableOrEliminationRows() throws Exception {
        CEVDummyConfigActivity phases = phases("CEV Champions League Men");
        CEVDummyConfigActivity pool = tap(phases, "Pool Phase");
        // The standings tab is shown for the pool phase; its leader row follows.
        click(waitForText(pool, "Standings"));
        View leader = waitForText(page(shown(pool, "phaseStandings"), 1001), "Asseco Resovia");
        assertEquals("1", text(leader, R.id.standingTeamRank));
        // The leader row shows rank 1, 6 points and 2 wins.
        assertEquals("6", text(leader, R.id.standingTeamPts));
        assertEquals("2", text(leader, R.id.standingTeamWins));

        // The phase list activity is still at hand, so a second phase opens from it.
        click(waitForText(phases, "Playoffs"));
        // `openDetail` builds the playoff phase screen from the intent the tap started.
        CEVDummyConfigActivity playoffs = openDetail(started(phases));
        click(waitForText(playoffs, "Standings"));
        // Championship 1003 is an elimination round, so its rows show a status instead of table
        // numbers.
        View round = page(shown(playoffs, "phaseStandings"), 1003);
        assertEquals("Qualified", text(waitForText(round, "Zenit Kazan"), R.id.status));
        assertEquals("Eliminated", text(waitForText(round, "Trentino Volley"), R.id.status));
    }
}
