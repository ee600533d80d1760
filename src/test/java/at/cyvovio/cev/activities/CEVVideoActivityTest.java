package at.cyvovio.cev.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import at.cyvovio.cev.model.media.CEVVideoItem;
import at.cyvovio.cev.utils.CEVActivityHelper;
import at.cyvovio.l1videolibrary.ui.L1VideoManager;
import at.cyvovio.stubserver.CEVStubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class CEVVideoActivityTest {

    private CEVStubServer server;
    private final List<ShadowMediaPlayer> players = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // the stream host (StreamHostHandler), reached through the proxy setting
        server = CEVStubServer.start();
        server.pointAppHere();
        // the device's media player: any source plays for 10 s
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(10000, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("cev.config.url");
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    /** The video activity as a tap on a video starts it, with the secret the app sends or another. */
    private CEVVideoActivity start(String unasSecret) {
        CEVVideoItem item = new CEVVideoItem();
        item.setId(4711);
        item.setTitle("Final: ITA - POL");
        item.setTvLink("http://tv.example/4711");
        Activity screen = Robolectric.buildActivity(Activity.class).create().get();
        CEVActivityHelper.startVideoActivity(screen, item);
        Intent intent = Shadows.shadowOf(screen).getNextStartedActivity();
        if (unasSecret != null) {
            intent.putExtra("unasSecret", unasSecret);
        }
        return Robolectric.buildActivity(CEVVideoActivity.class, intent).setup().get();
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    @Test
    public void playsTheStreamOfTheTokenForTheVideoId() throws Exception {
        CEVVideoActivity activity = start(null);
        L1VideoManager manager = (L1VideoManager) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);

        waitFor(() -> manager.isPlaying());

        String url = manager.getVideos().get(0).getMediaUrl();
        assertTrue(url, url.startsWith("http://streamaccess.example/hdflash2/media/4711.mp4?hdnea=exp="));
        assertEquals(1, players.size());
        assertEquals(DataSource.toDataSource(url), players.get(0).getDataSource());

        // the 10 s clip plays to its end, and the player closes
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void refusedTokenIsShownAndClosesThePlayer() throws Exception {
        CEVVideoActivity activity = start("wrong secret");

        waitFor(activity::isFinishing);

        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("access denied"));
        assertTrue(players.isEmpty());
    }
}
