package at.cyvovio.cev.fragments.home;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import at.cyvovio.cev.CEVAppTestBase;
import at.cyvovio.cev.R;
import at.cyvovio.cev.activities.CEVMainActivity;
import at.cyvovio.cev.activities.CEVVideoActivity;
import at.cyvovio.lib.config.utils.LaolaFragmentBuilder;
import at.cyvovio.lib.fragments.LaolaBaseFragment;
import at.cyvovio.lib.fragments.LaolaMultiContentSwipeRefreshFragment;

import org.junit.Test;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

public class CEVHomeJobsTest extends CEVAppTestBase {

    private static List<LaolaBaseFragment> strips(CEVMainActivity activity) {
        return ((LaolaMultiContentSwipeRefreshFragment) page(activity)).getSubFragments();
    }

    private static RecyclerView list(LaolaBaseFragment strip) {
        return (RecyclerView) strip.getView().findViewById(R.id.listView);
    }

    /** Home as launched, once its news, video and events strips show their data. */
    private static CEVMainActivity home() throws InterruptedException {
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
        RecyclerView.Adapter<?>[] before = new RecyclerView.Adapter<?>[3];
        for (int i = 0; i < 3; i++) {
            before[i] = list(strips.get(i)).getAdapter();
        }
        // the pull gesture's callback
        ((LaolaMultiContentSwipeRefreshFragment) page(activity)).onRefresh();
        // each strip builds a new adapter when its reload is parsed
        for (int i = 0; i < 3; i++) {
            RecyclerView strip = list(strips.get(i));
            RecyclerView.Adapter<?> old = before[i];
            waitFor(() -> strip.getAdapter() != old);
            assertEquals(old.getItemCount(), strip.getAdapter().getItemCount());
        }
    }

    /** Rebuilt with news and videos only, and a gap where a key made no strip: one container per new strip, no old strip stays; reload and leaving the page pass the gap. */
    @Test
    public void rebuiltDashboardShowsEachNewStripOnce() throws Exception {
        CEVMainActivity activity = home();
        LaolaMultiContentSwipeRefreshFragment home = (LaolaMultiContentSwipeRefreshFragment) page(activity);
        List<LaolaBaseFragment> old = strips(activity);
        ArrayList<LaolaBaseFragment> strips = LaolaFragmentBuilder.createFragmentsFromContentKeys(activity, Arrays.asList("homeNews", "homeVideos"), home.getArguments());
        strips.add(null);
        Method rebuild = LaolaMultiContentSwipeRefreshFragment.class.getDeclaredMethod("rebuildLayout", ArrayList.class);
        rebuild.setAccessible(true);
        rebuild.invoke(home, strips);
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup containers = (ViewGroup) home.getView().findViewById(R.id.fragmentContainer);
        assertEquals(2, containers.getChildCount());
        for (int i = 0; i < 3; i++) {
            assertFalse(old.get(i).isAdded());
        }
        for (int i = 0; i < 2; i++) {
            assertSame(containers.getChildAt(i), strips.get(i).getView().getParent());
        }
        Method reload = LaolaMultiContentSwipeRefreshFragment.class.getDeclaredMethod("onReload");
        reload.setAccessible(true);
        reload.invoke(home);
        activity.showNews();
        waitFor(() -> shows(activity, "news"));
    }

    @Test
    public void moreButtonsOpenTheFullLists() throws Exception {
        CEVMainActivity activity = home();
        String[] keys = {"news", "videos", "competitions"};
        for (int i = 0; i < 3; i++) {
            int strip = i;
            waitFor(() -> shows(activity, "home") && strips(activity).get(strip).getView() != null);
            strips(activity).get(i).getView().findViewById(R.id.more).performClick();
            String key = keys[i];
            waitFor(() -> shows(activity, key));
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
        assertEquals(504, news.getIntExtra("ID", 0));

        click(findText(activity.getWindow().getDecorView(), "Interview with Stelian Moculescu"));
        Intent video = started(activity);
        assertEquals(CEVVideoActivity.class.getName(), video.getComponent().getClassName());
        assertEquals(7002, video.getIntExtra("videoId", 0));
        assertEquals("Interview with Stelian Moculescu", video.getStringExtra("videoTitle"));
    }
}
