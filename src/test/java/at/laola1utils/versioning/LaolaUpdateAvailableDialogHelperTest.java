package at.laola1utils.versioning;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LaolaUpdateAvailableDialogHelperTest {

    private volatile String versions;

    @Test
    public void offersAnUpdateOnlyForAHigherVersionCode() throws Exception {
        final AtomicInteger served = new AtomicInteger();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/versions.json", exchange -> {
            byte[] answer = versions.getBytes("UTF-8");
            exchange.sendResponseHeaders(200, answer.length);
            OutputStream out = exchange.getResponseBody();
            out.write(answer);
            out.close();
            served.incrementAndGet();
        });
        server.start();
        final String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/versions.json";
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LaolaUpdateAvailableDialogHelper helper = new LaolaUpdateAvailableDialogHelper(activity) {
            protected String getPositiveButtonText(List<LaolaVersionObject> l) { return "Update"; }
            protected String getNegativeButtonText(List<LaolaVersionObject> l) { return "Later"; }
            protected String getTitleText(List<LaolaVersionObject> l) { return "New"; }
            protected String getMessageText(List<LaolaVersionObject> l) { return "Get it"; }
            protected String getVersionUrl() { return url; }
        };
        try {
            // the app (manifest versionCode 105) is up to date
            versions = "{\"versions\":[{\"versionCode\":104,\"versionName\":\"1.0.4\"},{\"versionCode\":105,\"versionName\":\"1.0.5\"}]}";
            helper.checkForUpdates();
            waitFor(() -> served.get() == 1);
            Thread.sleep(300);
            shadowOf(Looper.getMainLooper()).idle();
            assertNull(ShadowAlertDialog.getLatestAlertDialog());

            versions = "{\"versions\":[{\"versionCode\":105,\"versionName\":\"1.0.5\"},{\"versionCode\":106,\"versionName\":\"1.0.6\"}]}";
            helper.checkForUpdates();
            waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("New", shadowOf(dialog).getTitle());
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Intent store = shadowOf(activity).getNextStartedActivity();
            assertEquals("market://details?id=" + activity.getPackageName(), store.getDataString());
        } finally {
            server.stop(0);
        }
    }

    private static void waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
