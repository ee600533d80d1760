/*
 * Drives a VideoView for the main video. videoStart sets the URI, requests the stored start
 * position and starts playback. Preparation, completion and errors come back through the base
 * class callbacks registered in the constructor, which set prepared and report to the manager. The
 * prepared flag gates resume and the duration.
 */
package at.cyvovio.l1videolibrary.ui;

import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;
import android.widget.VideoView;

import at.cyvovio.l1videolibrary.result.L1VideoAkamaiProcessResult;
import at.cyvovio.l1videolibrary.result.L1VideoProcessResult;
import at.cyvovio.l1videolibrary.ui.views.L1VideoHeaderView;

/**
 * The main player before API 16: plays the result's media URL in a VideoView.
 */
public class L1MainVideoController extends L1AbstractVideoController implements MediaPlayer.OnPreparedListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {

    private final VideoView videoView;
    private final L1VideoMediaControls mediaControls;

    public L1MainVideoController(L1VideoManager manager, VideoView videoView, L1VideoMediaControls mediaControls, L1VideoHeaderView headerView) {
        super(manager);
        this.videoView = videoView;
        this.mediaControls = mediaControls;
        // These listener methods are inherited from L1AbstractVideoController; they mark the item
        // prepared and report completion or errors to the manager.
        videoView.setOnPreparedListener(this);
        videoView.setOnCompletionListener(this);
        videoView.setOnErrorListener(this);
    }

    @Override
    public void videoStart(L1VideoProcessResult result) {
        this.result = result;
        // Cleared for the new item until the base onPrepared sets it again.
        prepared = false;
        // Without a URL nothing plays: the progress indicator is hidden and the item is reported
        // as failed.
        if (result.getMediaUrl() == null) {
            manager.hideProgress();
            manager.onError(new Exception("no media url"), result);
            return;
        }
        videoView.setVideoURI(Uri.parse(result.getMediaUrl()));
        // Resumes where another player left off; a value of 0 starts from the beginning.
        if (result.getCurrentPlayPosition() > 0) {
            videoView.seekTo(result.getCurrentPlayPosition());
        }
        videoView.start();
    }

    public boolean isCurrentVideoLivestream() {
        // True only for Akamai results flagged as live; every other result type counts as not
        // live.
        return result instanceof L1VideoAkamaiProcessResult && ((L1VideoAkamaiProcessResult) result).isLivestream();
    }

    @Override
    public void videoResume() {
        // Does nothing until the current item is prepared.
        if (prepared && !videoView.isPlaying()) {
            videoView.start();
            mediaControls.updatePausePlay();
        }
    }

    @Override
    public void videoPause() {
        if (videoView.isPlaying()) {
            videoView.pause();
            mediaControls.updatePausePlay();
        }
    }

    @Override
    public void videoStop() {
        videoView.stopPlayback();
        // After a stop, videoResume does nothing until a new item is prepared.
        prepared = false;
    }

    @Override
    public boolean isPlaying() {
        return videoView.isPlaying();
    }

    @Override
    public void showYourself() {
        videoView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideYourself() {
        videoView.setVisibility(View.GONE);
    }

    @Override
    public int getCurrentPosition() {
        return videoView.getCurrentPosition();
    }

    @Override
    public void seekTo(int position) {
        videoView.seekTo(position);
    }

    public int getDuration() {
        // Returns 0 until the base onPrepared has run for the current item.
        return prepared ? videoView.getDuration() : 0;
    }
}
