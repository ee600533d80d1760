/*
 * Walks the competition screens the way a user taps through them: the competitions page, then each
 * detail screen a tap starts, built by openDetail from the started intent. The helpers chain:
 * phases opens a competition, teamsTab turns its pager to the teams tab, teamDetails opens a team
 * and waits for its data, and playerDetails opens the first player. Tests check the extras of
 * started intents, flattened by extras into one pipe-separated string, and what the pages show,
 * with pictures awaited through waitForPicture. The last test uses a portrait tablet screen and
 * checks that no page is inset.
 */
package at.cyvovio.cev.fragments.data;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import at.cyvovio.cev.CEVAppTestBase;
import at.cyvovio.cev.R;
import at.cyvovio.cev.activities.CEVDummyConfigActivity;
import at.cyvovio.cev.activities.CEVMainActivity;
import at.cyvovio.cev.model.team.CEVTeamPlayerItem;
import at.cyvovio.lib.fragments.LaolaBaseSwipeRefreshFragment;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Competitions, their phases, format, final standing, teams, team and player details. */
public class CEVCompetitionJobsTest extends CEVAppTestBase {

    /**
     * Taps the competition's row on the competitions page and opens the phases screen that the tap
     * starts.
     */
    static CEVDummyConfigActivity phases(String competition) throws Exception {
        CEVMainActivity main = competitions();
        click(waitForText(main, competition));
        return openDetail(started(main));
    }

    /**
     * Returns only once the competitions page shows; its rows may still be loading, so callers
     * wait for a row's text.
     */
    private static CEVMainActivity competitions() throws Exception {
        CEVMainActivity main = launchMain();
        main.showCompetitions();
        waitFor(() -> shows(main, "competitions"));
        return main;
    }

    /** The text of the view with that id in the row that shows the given view. */
    static String text(View view, int id) {
        // Climbs from the view until an ancestor holds the id, which in a list is that view's own
        // row, so the text read is from the same row and not another.
        while (view.findViewById(id) == null) {
            view = (View) view.getParent();
        }
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Opens the screen that a tap on the row of that text starts. */
    static CEVDummyConfigActivity tap(CEVDummyConfigActivity screen, String text) throws Exception {
        click(waitForText(screen, text));
        return openDetail(started(screen));
    }

    /**
     * Each value is followed by a pipe: keys contentKey, competitionID and Title with values
     * phases, 11 and CEV Cup Women give phases|11|CEV Cup Women|, and a missing key shows as null.
     */
    private static String extras(Intent intent, String... keys) {
        String values = "";
        for (String key : keys) {
            values += intent.getExtras().get(key) + "|";
        }
        return values;
    }

    /** Waits (running the clock for Picasso's batching) until the picture has come as that kind of drawable. */
    private static void waitForPicture(CEVDummyConfigActivity screen, int id, String drawable) throws InterruptedException {
        ImageView image = (ImageView) screen.findViewById(id);
        waitFor(() -> {
            // Each round advances the main clock by 200 ms, so Picasso's delayed batch can post
            // the picture.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            // Compares the drawable's simple class name, PicassoDrawable for pictures Picasso set
            // and BitmapDrawable in the player test.
            return image.getDrawable() != null && image.getDrawable().getClass().getSimpleName().equals(drawable);
        });
    }

    private static CEVDummyConfigActivity teamsTab() throws Exception {
        CEVDummyConfigActivity phases = phases("CEV Champions League Men");
        ((ViewPager) phases.findViewById(R.id.viewPager)).setCurrentItem(1);
        return phases;
    }

    private static CEVDummyConfigActivity teamDetails() throws Exception {
        return teamDetails(teamsTab());
    }

    private static CEVDummyConfigActivity teamDetails(CEVDummyConfigActivity teamsTab) throws Exception {
        CEVDummyConfigActivity team = tap(teamsTab, "VfB Friedrichshafen");
        // Waits for a text of the team's own data, so callers get a filled page.
        waitForText(team, "Stelian Moculescu");
        return team;
    }

    @Test
    public void competitionsListOpensPhases() throws Exception {
        CEVMainActivity main = competitions();
        click(waitForText(main, "CEV Cup Women"));
        // The started intent carries the content key, the competition id 11 and the competition
        // name as title.
        assertEquals("phases|11|CEV Cup Women|", extras(started(main), "contentKey", "competitionID", "Title"));
    }

    @Test
    public void phasesShowMarksFormatAndStandingRows() throws Exception {
        CEVDummyConfigActivity phases = phases("CEV Champions League Men");
        // The info text is read from the same row as the phase name; the finished and running
        // marks come from the server's phase data.
        assertEquals(" (finished)", text(waitForText(phases, "Pool Phase"), R.id.info));
        assertEquals(" (running)", text(waitForText(phases, "Playoffs"), R.id.info));
        // the competition runs until later: no final standing yet
        click(waitForText(phases, "Final standing"));
        // The tap only shows a toast; a null next started activity confirms no screen opened.
        assertEquals(phases.getString(R.string.competitionNotOver), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(phases).getNextStartedActivity());
        click(waitForText(phases, "Competition format"));
        // The format screen gets the content key and the competition id 10.
        assertEquals("competitionFormat|10|", extras(started(phases), "contentKey", "competitionID"));
        click(waitForText(phases, "Playoffs"));
        // The phase details intent carries the phase id 102 and the competition id 10.
        assertEquals("phaseDetails|102|10|", extras(started(phases), "contentKey", "phaseID", "competitionID"));
    }

    @Test
    public void competitionFormatShowsHtmlAndPicture() throws Exception {
        CEVDummyConfigActivity format = tap(phases("CEV Champions League Men"), "Competition format");
        TextView text = (TextView) waitForText(format, "Four teams play a pool phase");
        // The link in the HTML survives as a URLSpan on the shown text.
        assertEquals("http://www.cev.lu", ((Spanned) text.getText()).getSpans(0, text.length(), URLSpan.class)[0].getURL());
        waitForPicture(format, R.id.image, "PicassoDrawable");
    }

    @Test
    public void finalStandingListsTheRanksAndStopsTheSpinner() throws Exception {
        // Opens the standing of the cup, which ends in a screen, unlike the league above whose
        // standing only toasts.
        CEVDummyConfigActivity standing = tap(phases("CEV Cup Women"), "Final standing");
        // The rank is read from the same row as the team name.
        assertEquals("1", text(waitForText(standing, "VakifBank Istanbul"), R.id.standingTeamRank));
        assertEquals("2", text(waitForText(standing, "Dinamo Moscow"), R.id.standingTeamRank));
        // One more idle lets the load finish before the swipe refresh spinner is checked to be
        // off.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(((LaolaBaseSwipeRefreshFragment) page(standing)).getSwipeRefreshLayout().isRefreshing());
    }

    @Test
    public void teamsTabOpensTeamDetails() throws Exception {
        CEVDummyConfigActivity phases = teamsTab();
        click(waitForText(phases, "Zenit Kazan"));
        // The teams tab row opens the team details with the team id 203.
        assertEquals("teamDetails|203|", extras(started(phases), "contentKey", "teamID"));
    }

    @Test
    public void teamDetailsShowTheTeamAndOpenContacts() throws Exception {
        CEVDummyConfigActivity team = teamDetails();
        assertEquals("VfB Friedrichshafen", team.getSupportActionBar().getTitle());
        waitForPicture(team, R.id.image, "PicassoDrawable");
        // sorted by number; no number (0) comes last and shows blank
        ListView players = (ListView) team.findViewById(R.id.players);
        // Sorted by number, so position 1 holds the second-lowest number.
        assertEquals("Jan Beispiel", ((CEVTeamPlayerItem) players.getItemAtPosition(1)).getName());
        // findText finds the row of the player without a number, and text climbs to that row's
        // blank rank view.
        assertEquals("", text(findText(players, "Tim Ohnenummer"), R.id.teamPlayerRank));

        waitForText(team, "E-Mail: office@vfb-volleyball.example");
        ListView contacts = (ListView) team.findViewById(R.id.contacts);
        // Row 0 is the e-mail contact; the started intent carries the SENDTO intent as
        // EXTRA_INTENT, which is read here.
        contacts.performItemClick(null, 0, 0);
        Intent mail = started(team).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO + " mailto:office@vfb-volleyball.example",
                mail.getAction() + " " + mail.getData().getScheme() + ":" + mail.getData().getSchemeSpecificPart());
        // Without the telephony feature the phone row starts nothing.
        shadowOf(team.getPackageManager()).setSystemFeature(PackageManager.FEATURE_TELEPHONY, false);
        contacts.performItemClick(null, 1, 0);
        assertNull(shadowOf(team).getNextStartedActivity());
        shadowOf(team.getPackageManager()).setSystemFeature(PackageManager.FEATURE_TELEPHONY, true);
        // With the feature back, the same row starts a dial intent.
        contacts.performItemClick(null, 1, 0);
        Intent dial = started(team);
        assertEquals(Intent.ACTION_DIAL + " tel:+49 7541 000000", dial.getAction() + " " + dial.getDataString());
        // Row 2 opens the website with ACTION_VIEW.
        contacts.performItemClick(null, 2, 0);
        Intent web = started(team);
        assertEquals(Intent.ACTION_VIEW + " http://www.vfb-volleyball.example", web.getAction() + " " + web.getDataString());

        players.performItemClick(null, 0, 0);
        // The player intent carries the player id 3001 and the team id 201.
        assertEquals("playerDetails|3001|201|", extras(started(team), "contentKey", "playerID", "teamID"));
    }

    /**
     * Taps the first player of the team page and waits for the height text, which shows once the
     * player's data has loaded.
     */
    private static CEVDummyConfigActivity playerDetails(CEVDummyConfigActivity team) throws Exception {
        ((ListView) team.findViewById(R.id.players)).performItemClick(null, 0, 0);
        CEVDummyConfigActivity player = openDetail(started(team));
        waitForText(player, "198 cm");
        return player;
    }

    @Test
    public void playerDetailsShowThePlayer() throws Exception {
        CEVDummyConfigActivity player = playerDetails(teamDetails());
        // the picture comes although the collector runs while it loads
        System.gc();
        // This picture arrives as a BitmapDrawable, not a PicassoDrawable.
        waitForPicture(player, R.id.image, "BitmapDrawable");
        // The row that shows the height also holds the fields read below.
        View view = findText(player.getWindow().getDecorView(), "198 cm");
        assertEquals("Max Muster", player.getSupportActionBar().getTitle());
        String shown = "";
        // Reads five fields of that row by id, so the joined string checks their values and order
        // together.
        for (int id : new int[]{R.id.playerNumber, R.id.playerPos, R.id.playerClub, R.id.playerBirthday, R.id.playerBirthplace}) {
            shown += text(view, id) + "|";
        }
        assertEquals("7|Setter|VfB Friedrichshafen|12/05/1990|Berlin|", shown);
        waitForText(player, "TV Rottenburg");
        waitForText(player, "Germany");

        // a team that the data no longer holds (the process was restarted) gives an empty page
        CEVDummyConfigActivity restarted = openDetail(new Intent(player.getIntent()).putExtra("teamID", 299));
        // Waits until the progress circle is gone, so the check below runs after the load has
        // ended.
        waitFor(() -> !restarted.findViewById(R.id.progressCircle).isShown());
        assertNull(findText(restarted.getWindow().getDecorView(), "198 cm"));
    }

    /** A tablet held in portrait has no room beside the content, so nothing is inset. */
    @Test
    @Config(qualifiers = "w600dp-h960dp")
    public void tabletInPortraitInsetsNothing() throws Exception {
        CEVMainActivity main = launchMain();
        main.showNews();
        // The page's view is awaited too, as the fragment can be there before its view is.
        waitFor(() -> shows(main, "news") && page(main).getView() != null);
        RecyclerView news = (RecyclerView) page(main).getView().findViewById(R.id.listView);
        // Waits for the first bound row before measuring its teaser.
        waitFor(() -> news.getChildCount() > 0);
        // two columns side by side
        assertTrue(news.getChildAt(0).findViewById(R.id.teaser).getLayoutParams().width <= news.getWidth() / 2);

        CEVDummyConfigActivity phases = teamsTab();
        // On this portrait tablet screen the title of the phases page has no left margin.
        assertEquals(0, ((ViewGroup.MarginLayoutParams) page(phases).getView().findViewById(R.id.title).getLayoutParams()).leftMargin);
        CEVDummyConfigActivity team = teamDetails(phases);
        waitForPicture(team, R.id.image, "PicassoDrawable");
        // The team page and the player page below have no left padding either.
        assertEquals(0, page(team).getView().getPaddingLeft());
        assertEquals(0, page(playerDetails(team)).getView().getPaddingLeft());
    }
}
