package at.cyvovio.cev.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import at.cyvovio.cev.CEVAppTestBase;
import at.cyvovio.l1videolibrary.ui.L1VideoManager;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

public class CEVVideoActivityTest extends CEVAppTestBase {

    private final List<ShadowMediaPlayer> players = new ArrayList<>();

    @Before
    public void setUp() {
        // the device's media player: any source plays for 10 s
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(10000, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
    }

    /** The video activity as a tap on a video of the videos page starts it, with the secret the app sends or another. */
    private CEVVideoActivity start(String unasSecret) throws InterruptedException {
        CEVMainActivity main = launchMain();
        main.showVideos();
        click(waitForText(main, "Final VakifBank - Dinamo"));
        Intent intent = started(main);
        if (unasSecret != null) {
            intent.putExtra("unasSecret", unasSecret);
        }
        return Robolectric.buildActivity(CEVVideoActivity.class, intent).setup().get();
    }

    @Test
    public void playsTheStreamOfTheTokenForTheVideoId() throws Exception {
        CEVVideoActivity activity = start(null);
        L1VideoManager manager = (L1VideoManager) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);

        waitFor(() -> manager.isPlaying());

        String url = manager.getVideos().get(0).getMediaUrl();
        assertTrue(url, url.startsWith("http://streamaccess.example/hdflash2/media/7003.mp4?hdnea="));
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
