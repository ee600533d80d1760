/*
 * Starts the stub server, builds the main activity against it under Robolectric and waits for the
 * screen to settle. It then prints the action bar title, each menu row's title and every non-empty
 * shown text of the page, and writes a PNG of the whole window. The @Config qualifiers give a
 * fixed 360x640 dp xhdpi screen, so the decor view has a real size to draw. Native graphics mode
 * makes the drawn bitmap hold rendered pixels. The pages fill in from background loads, so settle
 * has to finish before anything is read.
 */
package at.cyvovio.cev;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import at.cyvovio.cev.activities.CEVMainActivity;
import at.cyvovio.stubserver.CEVStubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app: the stand-in server, then CEVMainActivity against it; prints what the screen shows
 * and saves it to target/start-screen.png. Run: mvn -B -q test -Dtest=CEVStart -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CEVStart {

    @Test
    public void start() throws Exception {
        CEVStubServer server = CEVStubServer.start();
        try {
            // Called before the activity is built, so the activity's loads go to this server.
            server.pointAppHere();
            CEVMainActivity activity = Robolectric.buildActivity(CEVMainActivity.class).setup().get();
            ViewGroup content = (ViewGroup) activity.findViewById(R.id.content_frame);
            // Without this wait the page would usually still be empty or show only a spinner.
            settle(content);

            System.out.println("Title: " + activity.getSupportActionBar().getTitle());
            ListView menu = (ListView) activity.findViewById(R.id.menu_list);
            ListAdapter menuAdapter = menu.getAdapter();
            // The null check on the adapter lets the loop print no rows if the menu has no adapter
            // yet.
            for (int i = 0; menuAdapter != null && i < menuAdapter.getCount(); i++) {
                // A null convertView makes the adapter inflate a fresh row, so rows that are off
                // screen are printed too.
                View row = menuAdapter.getView(i, null, menu);
                System.out.println("Menu: " + ((TextView) row.findViewById(R.id.title)).getText());
            }
            // The tree walk from the base class collects only shown text views, in tree order;
            // empty ones are skipped below.
            for (TextView text : CEVAppTestBase.shownTexts(content, new ArrayList<TextView>())) {
                if (text.length() > 0) {
                    System.out.println("Screen: " + text.getText());
                }
            }

            View decor = activity.getWindow().getDecorView();
            // Sized from the laid-out decor view; at xhdpi one dp is two pixels, so the 360 dp
            // width gives 720 pixels.
            Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
            decor.draw(new Canvas(bitmap));
            File file = new File("target/start-screen.png");
            // Creates target if it is missing, since FileOutputStream cannot create parent
            // folders.
            file.getParentFile().mkdirs();
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
            System.out.println("Screenshot: " + file.getAbsolutePath());
        } finally {
            // Runs even when a step above throws, so the server never outlives the test.
            server.stop();
        }
    }

    /**
     * Idles the main looper while the background loads run, until a page is there and no progress
     * circle has shown for a second (at most 20 seconds).
     */
    private static void settle(ViewGroup root) throws InterruptedException {
        // Two clocks: end caps the whole wait at 20 s, and quietSince restarts on each round that
        // finds the page empty or busy. The loop ends after 1000 ms with neither, or at the cap
        // without failing; a spinner last seen at 0.4 s gives an exit near 1.4 s.
        long end = System.currentTimeMillis() + 20000;
        long quietSince = System.currentTimeMillis();
        while (System.currentTimeMillis() - quietSince < 1000 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            // An empty content frame counts as busy, because no page fragment has been added yet.
            if (root.getChildCount() == 0 || busy(root)) {
                quietSince = System.currentTimeMillis();
            }
            // The sleep gives the background load threads time to post their results to the main
            // looper.
            Thread.sleep(50);
        }
    }

    /**
     * Depth-first search for a shown ProgressBar; isShown also needs every ancestor visible, so a
     * spinner inside a hidden container does not count.
     */
    private static boolean busy(View view) {
        if (view instanceof ProgressBar && view.isShown()) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (busy(((ViewGroup) view).getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }
}
