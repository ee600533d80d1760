/*
 * Robolectric tests of the news, video and photo screens. `news` leads to `article`, and `grid`
 * leads to `pager`, so each test reuses the navigation of the one before. The tests check list
 * contents, the news-type filter, the article's date and body, share intents, row sizing, gallery
 * grids and the photo pager's counter. The last test saves a picture through the download
 * activity.
 */
package at.cyvovio.cev.fragments.media;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import at.cyvovio.cev.CEVAppTestBase;
import at.cyvovio.cev.R;
import at.cyvovio.cev.activities.CEVDownloadActivity;
import at.cyvovio.cev.activities.CEVDummyConfigActivity;
import at.cyvovio.cev.activities.CEVMainActivity;
import at.cyvovio.lib.activities.LaolaBaseToolbarActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CEVMediaJobsTest extends CEVAppTestBase {

    /**
     * The toolbar menu may be inflated after the screen shows, so this waits for at least one
     * item.
     */
    private static Menu menu(LaolaBaseToolbarActivity activity) throws InterruptedException {
        Menu menu = activity.getToolbar().getMenu();
        waitFor(() -> menu.size() > 0);
        return menu;
    }

    /** The date of the data set's "days from today HH:mm", in the given pattern. */
    private static String date(int days, int hour, int minute, String pattern) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_YEAR, days);
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, minute);
        return new SimpleDateFormat(pattern, Locale.GERMANY).format(c.getTime());
    }

    private static CEVMainActivity news() throws InterruptedException {
        CEVMainActivity main = launchMain();
        // The news page is opened through the activity's own method, not the side menu.
        main.showNews();
        waitFor(() -> shows(main, "news") && page(main).getView() != null);
        return main;
    }

    /**
     * The list of whatever page the main activity shows at the moment.
     */
    private static RecyclerView list(CEVMainActivity main) {
        return (RecyclerView) page(main).getView().findViewById(R.id.listView);
    }

    /**
     * The article "Beach season starts" is the news with id 503 in the share test.
     */
    private static CEVDummyConfigActivity article() throws InterruptedException {
        CEVMainActivity main = news();
        click(waitForText(main, "Beach season starts"));
        return openDetail(started(main));
    }

    private static CEVDummyConfigActivity grid() throws InterruptedException {
        // Side menu entry 3 opens the photos page, as the galleries test asserts by its title.
        CEVMainActivity main = launchMain();
        ((ListView) main.findViewById(R.id.menu_list)).performItemClick(null, 3, 3);
        click(waitForText(main, "Final Four Istanbul"));
        CEVDummyConfigActivity grid = openDetail(started(main));
        // The gallery has two pictures, so the grid is ready when both cells are laid out.
        waitFor(() -> ((GridView) grid.findViewById(R.id.gridView)).getChildCount() == 2);
        return grid;
    }

    private static CEVDummyConfigActivity pager() throws InterruptedException {
        CEVDummyConfigActivity grid = grid();
        GridView pictures = (GridView) grid.findViewById(R.id.gridView);
        // Tapping the second picture, index 1, opens the pager at that picture.
        pictures.performItemClick(pictures.getChildAt(1), 1, 1);
        return openDetail(started(grid));
    }

    @Test
    public void newsListShowsEveryNewsType() throws Exception {
        CEVMainActivity main = news();
        waitForText(main, "Snow volleyball in the Alps");
        waitForText(main, "Beach season starts");
        // Four news items of different types are in the list.
        assertEquals(4, list(main).getAdapter().getItemCount());
        // The scroll binds the last row, which may not be laid out before.
        list(main).scrollToPosition(3);
        waitForText(main, "Friedrichshafen wins the opener");
    }

    @Test
    public void filterShowsOnlyTheNewsOfThatType() throws Exception {
        CEVMainActivity main = news();
        waitForText(main, "Snow volleyball in the Alps");
        MenuItem filter = menu(main).findItem(R.id.filter);
        waitFor(filter::isVisible);
        // The filter's first entry is "Indoor".
        assertEquals("Indoor", filter.getSubMenu().getItem(0).getTitle().toString());
        // This picks the submenu item with id 1. The snow news then disappears, and two items
        // remain.
        filter.getSubMenu().performIdentifierAction(1, 0);
        waitFor(() -> findText(main.getWindow().getDecorView(), "Snow volleyball in the Alps") == null);
        waitForText(main, "Playoff draw announced");
        assertEquals(2, list(main).getAdapter().getItemCount());
        // the undated news takes a row that showed a dated one
        View undated = list(main).findContainingItemView(waitForText(main, "Friedrichshafen wins the opener"));
        // The recycled row must clear its old date, so the text is empty.
        assertEquals("", ((TextView) undated.findViewById(R.id.date)).getText().toString());
    }

    @Test
    public void articleShowsTitleDateAndBody() throws Exception {
        CEVDummyConfigActivity detail = article();
        assertEquals("Beach season starts", ((TextView) detail.findViewById(R.id.title)).getText().toString());
        // The article's date is ten days ago at 09:30 in the detail pattern.
        assertEquals(date(-10, 9, 30, "EEE, dd MMM yyyy - HH:mm"), ((TextView) detail.findViewById(R.id.date)).getText().toString());
        // the text goes to the web view as it is: "%" and "#" would cut a data URL short
        String html = shadowOf((WebView) detail.findViewById(R.id.webview)).getLastLoadDataWithBaseURL().data;
        // The body must reach the web view with its "%" and "#" unchanged.
        assertTrue(html, html.contains("<p>The beach tour starts on the sand of the Baltic Sea.</p><p>100% sun in Gdańsk, court #1.</p>"));
        // nothing loads, so no progress circle covers the article
        assertFalse(detail.findViewById(R.id.progressCircle).isShown());

        // a news that the list no longer holds (the process was restarted) opens an empty page
        CEVDummyConfigActivity restarted = openDetail(new Intent(detail.getIntent()).putExtra("ID", 599));
        assertEquals("", ((TextView) restarted.findViewById(R.id.title)).getText().toString());
        assertEquals(0, restarted.getToolbar().getMenu().size());
    }

    @Test
    public void shareSendsTheNewsLink() throws Exception {
        CEVDummyConfigActivity detail = article();
        menu(detail).performIdentifierAction(R.id.share, 0);
        Intent chooser = started(detail);
        // Share wraps the send intent in a chooser.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The shared text is the base URL plus "web/news_503".
        assertEquals(server.baseUrl() + "web/news_503", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void videoListHasATeaserAndSizedRows() throws Exception {
        CEVMainActivity main = launchMain();
        main.showVideos();
        waitFor(() -> shows(main, "videos") && page(main).getView() != null);
        RecyclerView list = list(main);
        // The wait needs both three items and more than one laid-out child, so the first two rows
        // can be read.
        waitFor(() -> list.getAdapter().getItemCount() == 3 && list.getChildCount() > 1);
        assertTrue(findText(list.getChildAt(0), "Final VakifBank - Dinamo") != null);
        assertTrue(findText(list.getChildAt(1), "Interview with Stelian Moculescu") != null);
        // a normal row as the page's adapter makes it: the picture keeps its height until it loads
        RecyclerView.Adapter rows = list.getAdapter();
        // A fresh holder for item 1's view type shows the layout height the teaser keeps before
        // its picture loads: 180.
        assertEquals(180, rows.createViewHolder(list, rows.getItemViewType(1)).itemView.findViewById(R.id.teaser).getLayoutParams().height);
    }

    @Test
    public void galleriesPageListsTheGalleries() throws Exception {
        CEVMainActivity main = launchMain();
        ((ListView) main.findViewById(R.id.menu_list)).performItemClick(null, 3, 3);
        // The side menu entry sets the page title at once.
        assertEquals("Photos", main.getSupportActionBar().getTitle());
        waitForText(main, "Final Four Istanbul");
        waitForText(main, "Opening night in Friedrichshafen");
    }

    @Test
    public void galleryGridShowsItsPictures() throws Exception {
        CEVDummyConfigActivity grid = grid();
        assertEquals("Final Four Istanbul", ((TextView) grid.findViewById(R.id.text)).getText().toString());
        // The gallery date is 35 days ago at 22:00.
        assertEquals(date(-35, 22, 0, "dd/MM/yyyy - HH:mm"), ((TextView) grid.findViewById(R.id.date)).getText().toString());
        assertEquals(2, ((GridView) grid.findViewById(R.id.gridView)).getAdapter().getCount());
    }

    @Test
    public void pagerOpensAtTheTappedPictureAndCountsOnSwipe() throws Exception {
        CEVDummyConfigActivity pager = pager();
        ViewPager photos = (ViewPager) pager.findViewById(R.id.viewPager);
        // The title counts from one, so the tapped index 1 of two pictures reads "2 / 2".
        waitFor(() -> "2 / 2".equals(String.valueOf(pager.getSupportActionBar().getTitle())));
        assertEquals(1, photos.getCurrentItem());
        assertEquals("Final Four Istanbul", ((TextView) pager.findViewById(R.id.title)).getText().toString());
        photos.setCurrentItem(0);
        // Swiping to the first page updates the counter to "1 / 2".
        assertEquals("1 / 2", pager.getSupportActionBar().getTitle());
        // phones may turn the full-screen photos
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, pager.getRequestedOrientation());
    }

    @Test
    public void shareFromThePagerOffersSavingThePicture() throws Exception {
        CEVDummyConfigActivity pager = pager();
        ((ViewPager) pager.findViewById(R.id.viewPager)).setCurrentItem(0);
        menu(pager).performIdentifierAction(R.id.share, 0);
        Intent chooser = started(pager);
        // no share targets here, so the "Save" entry is the chooser's own intent
        Intent save = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The save intent goes to the download activity, with the picture's URL and description as
        // extras.
        assertEquals(CEVDownloadActivity.class.getName(), save.getComponent().getClassName());
        assertEquals(server.baseUrl() + "img/picture_721.png", save.getStringExtra("url"));
        assertEquals("The trophy", save.getStringExtra("description"));

        // `setup` runs the activity through its start-up, which begins the download.
        CEVDownloadActivity download = Robolectric.buildActivity(CEVDownloadActivity.class, save).setup().get();
        // The activity finishes itself once the save is done.
        waitFor(download::isFinishing);
        // The file is named after the description plus ".png" and goes in the app's external
        // pictures directory.
        File file = new File(download.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "The trophy.png");
        assertTrue(file.length() > 0);
        // The toast names the saved file.
        assertEquals(download.getString(R.string.image_saved, "The trophy.png"), ShadowToast.getTextOfLatestToast());
    }
}
