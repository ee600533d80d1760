/*
 * Robolectric tests of the home dashboard. Home is a multi-content page whose three sub-fragments,
 * the strips, hold news, videos and competitions. `home` waits for one title from each strip.
 * Pull-to-refresh must give every strip a new adapter with the same item count. Each strip's
 * "more" button must open its full list, and a tap on a news or video row must start its screen
 * with the right extras.
 */
package at.cyvovio.cev.fragments.home;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import at.cyvovio.cev.CEVAppTestBase;
import at.cyvovio.cev.R;
import at.cyvovio.cev.activities.CEVMainActivity;
import at.cyvovio.cev.activities.CEVVideoActivity;
import at.cyvovio.lib.fragments.LaolaBaseFragment;
import at.cyvovio.lib.fragments.LaolaMultiContentSwipeRefreshFragment;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;

public class CEVHomeJobsTest extends CEVAppTestBase {

    /**
     * The cast assumes that the main activity's page is the multi-content refresh fragment that
     * home shows.
     */
    private static List<LaolaBaseFragment> strips(CEVMainActivity activity) {
        return ((LaolaMultiContentSwipeRefreshFragment) page(activity)).getSubFragments();
    }

    /**
     * The strip's view must exist; the callers wait for it or for the strip's data first.
     */
    private static RecyclerView list(LaolaBaseFragment strip) {
        return (RecyclerView) strip.getView().findViewById(R.id.listView);
    }

    /** Home as launched, once its news, video and events strips show their data. */
    private static CEVMainActivity home() throws InterruptedException {
        // One title per strip shows that each of the three has its data.
        CEVMainActivity activity = launchMain();
        waitForText(activity, "Snow volleyball in the Alps");
        waitForText(activity, "Final VakifBank - Dinamo");
        waitForText(activity, "CEV Champions League Men");
        return activity;
    }

    @Test
    public void dashboardShowsTheStripsAndPullToRefreshReloadsThemAll() throws Exception {
        CEVMainActivity activity = home();
        List<LaolaBaseFragment> strips = strips(activity);
        assertEquals(3, strips.size());
        // The old adapters are kept so that a reload can be seen by identity, not by content.
        RecyclerView.Adapter<?>[] before = new RecyclerView.Adapter<?>[3];
        for (int i = 0; i < 3; i++) {
            before[i] = list(strips.get(i)).getAdapter();
        }
        // the pull gesture's callback
        ((LaolaMultiContentSwipeRefreshFragment) page(activity)).onRefresh();
        // each strip builds a new adapter when its reload is parsed
        for (int i = 0; i < 3; i++) {
            RecyclerView strip = list(strips.get(i));
            // The lambda below needs fixed locals, so the strip and the old adapter are copied out
            // of the loop's array.
            RecyclerView.Adapter<?> old = before[i];
            waitFor(() -> strip.getAdapter() != old);
            // The server data is the same, so the reload yields as many items as before.
            assertEquals(old.getItemCount(), strip.getAdapter().getItemCount());
        }
    }

    @Test
    public void moreButtonsOpenTheFullLists() throws Exception {
        CEVMainActivity activity = home();
        // The keys follow the order of the strips: news, videos, competitions.
        String[] keys = {"news", "videos", "competitions"};
        for (int i = 0; i < 3; i++) {
            // This copy of the loop index is fixed, so the lambda can use it.
            int strip = i;
            // After the back press of the previous round, home and the strip's view must be back
            // before the next button is clicked.
            waitFor(() -> shows(activity, "home") && strips(activity).get(strip).getView() != null);
            strips(activity).get(i).getView().findViewById(R.id.more).performClick();
            String key = keys[i];
            waitFor(() -> shows(activity, key));
            // Back returns to home for the next strip.
            activity.onBackPressed();
        }
    }

    @Test
    public void tapsOpenTheNewsDetailAndTheVideo() throws Exception {
        // (the tap on a competition is CEVShellTest.detailScreenOpensWithItsIds)
        CEVMainActivity activity = home();
        click(findText(activity.getWindow().getDecorView(), "Snow volleyball in the Alps"));
        Intent news = started(activity);
        assertEquals("newsDetail", news.getStringExtra("contentKey"));
        // The news tap starts "newsDetail" with the news id under "ID".
        assertEquals(504, news.getIntExtra("ID", 0));

        click(findText(activity.getWindow().getDecorView(), "Interview with Stelian Moculescu"));
        Intent video = started(activity);
        // A video tap starts the video activity directly, with the video's id and title as extras.
        assertEquals(CEVVideoActivity.class.getName(), video.getComponent().getClassName());
        assertEquals(7002, video.getIntExtra("videoId", 0));
        assertEquals("Interview with Stelian Moculescu", video.getStringExtra("videoTitle"));
    }
}
