/*
 * Robolectric tests of the match-details and player-stats screens. `openMatch` builds the phase
 * screen straight from an intent, taps a team to start match 9001, and opens that match. `row`
 * climbs from a shown text to its list row and joins the row's texts, so a whole row is checked in
 * one string. The tests check the header, the stats button, sharing, the eight content tabs, a
 * running match without a score, and the six stats tabs.
 */
package at.cyvovio.cev.fragments.data.match;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import at.cyvovio.cev.CEVAppTestBase;
import at.cyvovio.cev.R;
import at.cyvovio.cev.activities.CEVDummyConfigActivity;
import at.cyvovio.lib.config.activities.LaolaBaseConfigActivity;
import at.cyvovio.lib.fragments.LaolaViewPagerFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

/**
 * Every test but the running-match one starts from `openMatch`.
 */
public class CEVMatchJobsTest extends CEVAppTestBase {

    /** The finished match 9001 (VfB Friedrichshafen - Trentino Volley 3:1), opened by a tap on its phase's matches page. */
    private static CEVDummyConfigActivity openMatch() throws InterruptedException {
        // The phase screen is opened directly with its content key, phase id 101 and competition
        // id 10, not through the menus.
        Intent phase = new Intent(RuntimeEnvironment.getApplication(), CEVDummyConfigActivity.class)
                .putExtra("contentKey", "phaseDetails").putExtra("phaseID", 101).putExtra("competitionID", 10);
        CEVDummyConfigActivity phaseScreen = openDetail(phase);
        // A tap on a row showing the home team must start match details for match 9001.
        click(waitForText(phaseScreen, "VfB Friedrichshafen"));
        Intent intent = started(phaseScreen);
        assertEquals("matchDetails", intent.getStringExtra("contentKey"));
        assertEquals(9001, intent.getIntExtra("matchID", 0));
        CEVDummyConfigActivity match = openDetail(intent);
        // The away team's name shows that the match screen has loaded.
        waitForText(match, "Trentino Volley");
        return match;
    }

    /**
     * The id must belong to a TextView on the screen, or the cast or the lookup fails.
     */
    private static String text(View screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The texts of the list row that shows the given text, joined by "|". */
    private static String row(View page, String text) throws InterruptedException {
        // The text's view is climbed upward until its parent is a RecyclerView, a list row, or the
        // best player ranking container, so `row` is the whole row.
        View row = waitForText(page, text);
        while (!(row.getParent() instanceof RecyclerView) && ((View) row.getParent()).getId() != R.id.bestPlayerRanking) {
            row = (View) row.getParent();
        }
        List<String> texts = new ArrayList<>();
        // The row's texts are joined by "|" in the order `shownTexts` gives them. Empty texts keep
        // their slot, as in "|Tim Ohnenummer|18|1|61|33", where the first slot is a missing shirt
        // number.
        for (TextView shown : shownTexts(row, new ArrayList<TextView>())) {
            texts.add(shown.getText().toString());
        }
        return String.join("|", texts);
    }

    /** Result, minutes and place; the statistics button opens the player stats; share sends match_share + id. */
    @Test
    public void finishedMatchOpensStatisticsAndShares() throws Exception {
        CEVDummyConfigActivity match = openMatch();
        View screen = match.getWindow().getDecorView();
        // The header shows the result, the match length and the place.
        assertEquals("3:1", text(screen, R.id.matchResult));
        assertEquals("99 min", text(screen, R.id.matchMinutes));
        assertEquals("Friedrichshafen, ZF Arena", text(screen, R.id.location));

        // The statistics button starts the player stats screen for the same match id.
        click(screen.findViewById(R.id.matchStatsButton));
        Intent stats = started(match);
        assertEquals("matchPlayerStats", stats.getStringExtra("contentKey"));
        assertEquals(9001, stats.getIntExtra("matchID", 0));

        shadowOf(match).clickMenuItem(R.id.share);
        Intent share = started(match).getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared text is the base URL plus "web/match_" and the match id.
        assertEquals(server.baseUrl() + "web/match_9001", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    /** The content tabs rank the best players with their values, list the referees and both rosters. */
    @Test
    public void matchTabsRankPlayersAndListRefereesAndRosters() throws Exception {
        CEVDummyConfigActivity match = openMatch();
        // The main content container holds the tab pager whose pages are read below.
        LaolaViewPagerFragment content = (LaolaViewPagerFragment) match.getSupportFragmentManager().findFragmentById(R.id.mainContentContainer);
        ViewPager pager = (ViewPager) content.getView().findViewById(R.id.viewPager);
        // `players[i]` is the name looked up on tab i. There are eight tabs, and a name may appear
        // on several of them.
        String[] players = {"Luca Bianchi", "Luca Bianchi", "Paolo Verdi", "Max Muster", "Max Muster", "Marco Rossi", "Max Muster", "Paolo Verdi"};
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < players.length; i++) {
            // Tab i is selected first so that its page has a view before it is read.
            pager.setCurrentItem(i);
            rows.add(row(content.getSubFragments().get(i).getView(), players[i]));
        }
        // The first five rows read rank, name, team and value, such as "21 (4)" or "50.0". The
        // sixth is a referee's name alone, and the last two are roster rows of shirt number and
        // name.
        assertEquals(Arrays.asList("1|Luca Bianchi|Trentino Volley|21 (4)", "1|Luca Bianchi|Trentino Volley|18",
                "1|Paolo Verdi|Trentino Volley|4", "1|Max Muster|VfB Friedrichshafen|2", "1|Max Muster|VfB Friedrichshafen|50.0",
                "Marco Rossi", "7|Max Muster", "4|Paolo Verdi"), rows);
    }

    /** A match marked running before its start, with no point yet, shows no score. */
    @Test
    public void runningMatchBeforeItsStartShowsNoScore() throws Exception {
        // A live scores screen is opened straight from an intent for match 9302.
        CEVDummyConfigActivity live = openDetail(new Intent(RuntimeEnvironment.getApplication(), CEVDummyConfigActivity.class)
                .putExtra("contentKey", "liveScores").putExtra("matchID", 9302));
        waitForText(live, "Dinamo Moscow");
        // With no points, the result reads "-:-".
        assertEquals("-:-", text(live.getWindow().getDecorView(), R.id.matchResult));
    }

    /** Six stats tabs, the first taking the back button; receptions show the positive share, a set not played is blank, and a player without a shirt number shows none. */
    @Test
    public void playerStatsShowSixTabsAndTheReceptions() throws Exception {
        CEVDummyConfigActivity match = openMatch();
        click(match.findViewById(R.id.matchStatsButton));
        CEVDummyConfigActivity stats = openDetail(started(match));
        // `page` gives the stats screen's content fragment, a tab pager.
        LaolaViewPagerFragment pages = (LaolaViewPagerFragment) page(stats);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < pages.getSubFragments().size(); i++) {
            // The number of titles follows the sub-fragment count, and the titles come from the
            // pager adapter.
            titles.add(((ViewPager) stats.findViewById(R.id.viewPager)).getAdapter().getPageTitle(i).toString());
        }
        assertEquals(Arrays.asList("Points", "Attacks", "Blocks", "Serves", "Receptions", "Set positions"), titles);
        // getBackButtonPressedListener is reached through reflection because it is not public. The
        // first stats tab must be the listener that handles back.
        Method back = LaolaBaseConfigActivity.class.getDeclaredMethod("getBackButtonPressedListener");
        back.setAccessible(true);
        assertSame(pages.getSubFragments().get(0), back.invoke(stats));

        ((ViewPager) stats.findViewById(R.id.viewPager)).setCurrentItem(4);
        // The receptions row begins with an empty slot for the missing shirt number and then shows
        // four values.
        assertEquals("|Tim Ohnenummer|18|1|61|33", row(pages.getSubFragments().get(4).getView(), "Tim Ohnenummer"));
        // a 4-set match: no fifth set, and Tim sat out the third
        ((ViewPager) stats.findViewById(R.id.viewPager)).setCurrentItem(5);
        // The set-position row has one slot per set after the name; the third and fifth slots are
        // empty.
        assertEquals("|Tim Ohnenummer|4|4||4|", row(pages.getSubFragments().get(5).getView(), "Tim Ohnenummer"));
    }
}
