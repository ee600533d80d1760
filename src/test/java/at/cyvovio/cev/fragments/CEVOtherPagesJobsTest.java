/*
 * Checks the menu pages that are not data lists: the web page, the placeholder page and the tablet
 * layout of the videos page. pick launches the main activity, clicks a menu position and waits for
 * the page with the expected content key. Positions 6 and 7 are the About and Rankings entries of
 * the menu the server's config gives. The web page test drives the page client's callbacks by hand
 * to see the progress circle turn on and off.
 */
package at.cyvovio.cev.fragments;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import at.cyvovio.cev.CEVAppTestBase;
import at.cyvovio.cev.R;
import at.cyvovio.cev.activities.CEVMainActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CEVOtherPagesJobsTest extends CEVAppTestBase {

    /**
     * Clicks the row by position and id alike; the drawer does not need to be open for
     * performItemClick.
     */
    private static CEVMainActivity pick(int menuPosition, String contentKey) throws InterruptedException {
        CEVMainActivity main = launchMain();
        ((ListView) main.findViewById(R.id.menu_list)).performItemClick(null, menuPosition, menuPosition);
        waitFor(() -> shows(main, contentKey));
        return main;
    }

    /** The web page loads the URL of its config entry, with the progress circle until the page has loaded. */
    @Test
    public void webPageLoadsTheConfiguredUrl() throws Exception {
        // Position 6 opens the page whose content key is info.
        CEVMainActivity main = pick(6, "info");
        assertEquals("About the CEV", main.getSupportActionBar().getTitle());
        WebView web = ((CEVWebViewFragment) page(main)).getWebView();
        // Built from the server's base URL, so the check holds wherever the server runs.
        String url = server.baseUrl() + "web/info.html";
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        View circle = page(main).getView().findViewById(R.id.progressCircle);
        // Robolectric's WebView loads nothing, so the client's start and finish callbacks are
        // called directly.
        shadowOf(web).getWebViewClient().onPageStarted(web, url, null);
        assertTrue(circle.isShown());
        shadowOf(web).getWebViewClient().onPageFinished(web, url);
        assertFalse(circle.isShown());
    }

    /** The placeholder page. */
    @Test
    public void placeholderPageSaysItIsInDevelopment() throws Exception {
        CEVMainActivity main = pick(7, "rankings");
        // The placeholder shows the under_development string; waitForText matches its start.
        waitForText(main, main.getString(R.string.under_development));
        // nothing loads, so no progress circle covers the text
        assertFalse(page(main).getView().findViewById(R.id.progressCircle).isShown());
    }

    /** On a tablet the videos page has two columns and two teaser rows on top. */
    @Test
    @Config(qualifiers = "sw600dp")
    public void tabletVideosPageHasTwoColumnsAndTwoTeasers() throws Exception {
        CEVMainActivity main = launchMain();
        main.showVideos();
        waitFor(() -> shows(main, "videos"));
        // The list lives in the page fragment's view, looked up after the page shows.
        RecyclerView list = (RecyclerView) page(main).getView().findViewById(R.id.listView);
        // Waits until all three items are in the adapter before reading their view types.
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        // The sw600dp qualifier selects the tablet resources, which give the staggered grid two
        // spans.
        assertEquals(2, ((StaggeredGridLayoutManager) list.getLayoutManager()).getSpanCount());
        List<Integer> types = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            types.add(list.getAdapter().getItemViewType(i));
        }
        // teaser, teaser, normal (a phone has one teaser)
        assertEquals(Arrays.asList(1, 1, 2), types);
    }
}
