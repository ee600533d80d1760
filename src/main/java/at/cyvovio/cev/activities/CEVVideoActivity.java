/*
 * Plays one video stream full screen and closes when playback ends or fails. onCreate configures
 * an L1VideoManager from the intent's extras, builds a single Akamai video description and starts
 * an L1VideoStreamAdProcess. The process's result callback sorts the returned entries into main
 * videos and midrolls and starts the manager. The lifecycle methods pause, resume and release the
 * manager, while the VideoListener callbacks close the activity, show errors as toasts and switch
 * orientation for full screen.
 */
package at.cyvovio.cev.activities;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;
import android.widget.Toast;

import at.cyvovio.cev.R;
import at.cyvovio.l1videolibrary.L1VideoStreamAdProcess;
import at.cyvovio.l1videolibrary.L1VideoStreamProcess;
import at.cyvovio.l1videolibrary.config.L1VideoAkamaiConfiguration;
import at.cyvovio.l1videolibrary.config.L1VideoConfiguration;
import at.cyvovio.l1videolibrary.listeners.VideoListener;
import at.cyvovio.l1videolibrary.result.L1VideoProcessResult;
import at.cyvovio.l1videolibrary.ui.L1VideoManager;
import at.cyvovio.l1videolibrary.utils.L1VideoConsts;

import java.util.ArrayList;
import java.util.List;

/**
 * Plays one video full screen: asks the stream host for the token of the video in the extras
 * (CEVUtils.getVideoActivityBundle), plays the stream in an L1VideoManager and finishes when it is
 * over or cannot be played.
 */
public class CEVVideoActivity extends AppCompatActivity implements L1VideoConsts.EXTRAS_KEYS, VideoListener, L1VideoStreamProcess.StreamProcessListener {

    /**
     * Created in onCreate; onResume, onPause and onDestroy use it without a null check.
     */
    private L1VideoManager videoManager;
    private L1VideoStreamAdProcess streamProcess;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the screen awake and hides the status bar for as long as this window shows.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON | WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Without extras every key reads its default (0, null or false), so the builder still gets
        // values.
        Bundle extras = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();

        videoManager = new L1VideoManager(this);
        videoManager.setActivity(this);
        videoManager.setVideoListener(this);
        videoManager.setTitle(extras.getString(VIDEO_TITLE));
        // A resource id of 0 means none was passed, so the manager keeps its own seeker look.
        if (extras.getInt(SEEKER_THUMB_ID) != 0) {
            videoManager.setSeekerThumb(ContextCompat.getDrawable(this, extras.getInt(SEEKER_THUMB_ID)));
        }
        if (extras.getInt(SEEKER_PROGRESS_COLOR_ID) != 0) {
            videoManager.setSeekerProgressDrawable(ContextCompat.getDrawable(this, extras.getInt(SEEKER_PROGRESS_COLOR_ID)));
        }
        setContentView(videoManager);

        L1VideoAkamaiConfiguration.AkamaiSpecificDataBuilder builder = new L1VideoAkamaiConfiguration.AkamaiSpecificDataBuilder(this,
                extras.getInt(PARTNER_ID), extras.getString(INPUT_LABEL), extras.getString(UNAS_SECRET),
                extras.getInt(VIDEO_ID), extras.getBoolean(IS_LIVESTREAM), extras.getLong(SERVER_TIMESTAMP));
        builder.title(extras.getString(VIDEO_TITLE)).shareUrl(extras.getString(SHARE_URL)).shareMessage(extras.getString(SHARE_MESSAGE));

        streamProcess = new L1VideoStreamAdProcess(this);
        streamProcess.addVideo(builder.build());
        streamProcess.setStreamProcessListener(this);
        // The progress indicator stays until onStreamProcessFinished starts playback or an error
        // closes the screen.
        videoManager.showProgress();
        streamProcess.execute();
    }

    @Override
    public void onStreamProcessFinished(List<L1VideoProcessResult> results) {
        List<L1VideoProcessResult> videos = new ArrayList<>();
        List<L1VideoProcessResult> midrolls = new ArrayList<>();
        // Entries whose play time is PLAY_MID become midrolls; every other entry goes to the main
        // list in the order returned.
        for (L1VideoProcessResult result : results) {
            (result.getPlayTime() == L1VideoConfiguration.PlayTime.PLAY_MID ? midrolls : videos).add(result);
        }
        videoManager.setVideos(videos);
        videoManager.setMidrolls(midrolls);
        videoManager.start();
    }

    @Override
    public void onStreamProcessError(Exception e) {
        // The failure belongs to the whole process rather than one video, so no result is passed;
        // the screen closes after the toast.
        onError(null, e);
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Before playback has started there is no position to restore; the position saved in
        // onPause is restored here.
        if (videoManager.isStarted()) {
            videoManager.restoreSavedPosition();
            videoManager.resume();
        }
    }

    @Override
    protected void onPause() {
        if (videoManager.isStarted()) {
            videoManager.saveCurrentPosition();
            videoManager.pause();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Stops the stream request in case it is still running, then stops and releases the
        // player.
        streamProcess.cancel(true);
        videoManager.stop();
        videoManager.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onAllCompleted() {
        finish();
    }

    @Override
    public void onError(L1VideoProcessResult result, Exception e) {
        // Example: a message "timeout" yields the not-playable text followed by ": timeout"; with
        // no exception or no message the text stands alone.
        String reason = e != null && e.getMessage() != null ? ": " + e.getMessage() : "";
        Toast.makeText(this, getString(R.string.video_not_playable) + reason, Toast.LENGTH_LONG).show();
    }

    @Override
    public boolean isFullscreen() {
        // Full screen is tracked only through the requested orientation: sensor landscape counts
        // as full screen, anything else does not.
        return getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE;
    }

    @Override
    public void toggleFullscreen() {
        // Toggles between sensor landscape and unspecified, which hands orientation back to the
        // system default.
        setRequestedOrientation(isFullscreen() ? ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED : ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
    }

    @Override
    public void onStarted(int index, L1VideoProcessResult result) {
    }

    @Override
    public void onCompleted(L1VideoProcessResult result) {
    }

    @Override
    public void onVideoResumed() {
    }

    @Override
    public void onVideoPaused() {
    }

    @Override
    public void onVideoStopped() {
    }

    @Override
    public void onVideoSeeked() {
    }
}
