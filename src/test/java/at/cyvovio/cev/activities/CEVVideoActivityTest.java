package at.cyvovio.cev.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.VideoView;

import at.cyvovio.cev.CEVAppTestBase;
import at.cyvovio.l1videolibrary.config.L1VideoConfiguration;
import at.cyvovio.l1videolibrary.result.L1VideoAdverserveProcessResult;
import at.cyvovio.l1videolibrary.result.L1VideoProcessResult;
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
import java.util.Arrays;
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

    private static L1VideoManager manager(CEVVideoActivity activity) {
        return (L1VideoManager) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    private static void idleFor(int seconds) {
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void playsTheStreamOfTheTokenForTheVideoId() throws Exception {
        CEVVideoActivity activity = start(null);
        L1VideoManager manager = manager(activity);

        waitFor(() -> manager.isPlaying());

        String url = manager.getVideos().get(0).getMediaUrl();
        assertTrue(url, url.startsWith("http://streamaccess.example/hdflash2/media/7003.mp4?hdnea="));
        assertEquals(1, players.size());
        assertEquals(DataSource.toDataSource(url), players.get(0).getDataSource());

        // the 10 s clip plays to its end, and the player closes
        idleFor(11);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aMidrollPausesTheVideoAndGivesItsControlsBack() throws Exception {
        CEVVideoActivity activity = start(null);
        L1VideoManager manager = manager(activity);
        waitFor(manager::isPlaying);

        // the stream process also yields a midroll ad 1 s into the video
        L1VideoAdverserveProcessResult midroll = new L1VideoAdverserveProcessResult();
        midroll.setMediaUrl("http://ads.example/midroll.mp4");
        midroll.setPlayTime(L1VideoConfiguration.PlayTime.PLAY_MID);
        midroll.setStartTime(1000);
        activity.onStreamProcessFinished(Arrays.asList(manager.getVideos().get(0), midroll));
        idleFor(2);
        assertEquals(ShadowMediaPlayer.State.PAUSED, players.get(1).getState());

        // the ad ends in its own VideoView (the manager's child 6): the video plays on, and the controls act on it
        Shadows.shadowOf((VideoView) manager.getChildAt(6)).getOnCompletionListener().onCompletion(null);
        assertTrue(manager.isPlaying());
        assertEquals(10000, manager.getVideoDuration());
    }

    @Test
    public void aPlayForLimitEndsWithItsItem() throws Exception {
        CEVVideoActivity activity = start(null);
        L1VideoManager manager = manager(activity);
        waitFor(manager::isPlaying);

        // the first of two items may play for 15 s, but its 10 s clip ends first and the second plays on
        L1VideoProcessResult first = manager.getVideos().get(0);
        first.setPlayFor(15);
        L1VideoProcessResult second = new L1VideoProcessResult();
        second.setMediaUrl(first.getMediaUrl());
        second.setPlayTime(L1VideoConfiguration.PlayTime.PLAY_MAIN);
        activity.onStreamProcessFinished(Arrays.asList(first, second));
        idleFor(16);

        assertEquals(3, players.size());
        assertTrue(manager.isPlaying());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void refusedTokenIsShownAndClosesThePlayer() throws Exception {
        CEVVideoActivity activity = start("wrong secret");

        waitFor(activity::isFinishing);

        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("access denied"));
        assertTrue(players.isEmpty());
    }
}
