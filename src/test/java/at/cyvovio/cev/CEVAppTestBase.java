package at.cyvovio.cev;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import at.cyvovio.cev.activities.CEVDummyConfigActivity;
import at.cyvovio.cev.activities.CEVMainActivity;
import at.cyvovio.lib.config.provider.LaolaSystemConfigData;
import at.cyvovio.lib.fragments.LaolaBaseFragment;
import at.cyvovio.stubserver.CEVStubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app under Robolectric against the stand-in server, as a fresh process each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class CEVAppTestBase {

    protected CEVStubServer server;

    @Before
    public void startServer() throws Exception {
        server = CEVStubServer.start();
        server.pointAppHere();
        // a fresh process: the activities load the config from this server
        Field loaded = LaolaSystemConfigData.class.getDeclaredField("loaded");
        loaded.setAccessible(true);
        loaded.setBoolean(LaolaSystemConfigData.getInstance(), false);
    }

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty("cev.config.url");
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    /** Idles the main looper while background loads run, until the condition (asked once a round) holds. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        boolean holds;
        while (!(holds = condition.getAsBoolean()) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue("timed out", holds);
    }

    protected static LaolaBaseFragment page(FragmentActivity activity) {
        return (LaolaBaseFragment) activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
    }

    protected static boolean shows(FragmentActivity activity, String key) {
        return page(activity) != null && key.equals(page(activity).getContentKey());
    }

    protected static CEVMainActivity launchMain() throws InterruptedException {
        return launchMain(Robolectric.buildActivity(CEVMainActivity.class));
    }

    protected static CEVMainActivity launchMain(ActivityController<CEVMainActivity> controller) throws InterruptedException {
        CEVMainActivity activity = controller.setup().get();
        waitFor(() -> shows(activity, "home"));
        return activity;
    }

    /** Opens the detail screen that the intent names and waits for its page. */
    protected static CEVDummyConfigActivity openDetail(Intent intent) throws InterruptedException {
        CEVDummyConfigActivity detail = Robolectric.buildActivity(CEVDummyConfigActivity.class, intent).setup().get();
        waitFor(() -> shows(detail, intent.getStringExtra("contentKey")));
        return detail;
    }

    /** The next activity the screen started. */
    protected static Intent started(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertNotNull("nothing started", intent);
        return intent;
    }

    /** Waits until a shown text starts with the given text, and returns its view. */
    protected static View waitForText(Activity activity, String text) throws InterruptedException {
        return waitForText(activity.getWindow().getDecorView(), text);
    }

    /** Waits until a text shown under the root starts with the given text, and returns its view. */
    protected static View waitForText(View root, String text) throws InterruptedException {
        waitFor(() -> findText(root, text) != null);
        return findText(root, text);
    }

    protected static View findText(View view, String text) {
        for (TextView shown : shownTexts(view, new ArrayList<TextView>())) {
            if (shown.getText().toString().startsWith(text)) {
                return shown;
            }
        }
        return null;
    }

    /** Adds the shown text views under the view, in tree order. */
    protected static List<TextView> shownTexts(View view, List<TextView> texts) {
        if (view instanceof TextView && view.isShown()) {
            texts.add((TextView) view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            shownTexts(((ViewGroup) view).getChildAt(i), texts);
        }
        return texts;
    }

    /** Clicks the nearest clickable view that holds the given one. */
    protected static void click(View view) {
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /** Draws some frames, which runs animations such as the drawer's slide. */
    protected static void frames(Activity activity) {
        Canvas canvas = new Canvas(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 30; i++) {
            activity.getWindow().getDecorView().draw(canvas);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }
}
