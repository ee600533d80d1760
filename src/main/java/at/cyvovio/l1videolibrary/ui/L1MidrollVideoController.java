/*
 * Plays one mid-roll URL in a dedicated VideoView and reports its end to a single listener that
 * callers can set. Completion and errors take the same path: playback stops, then the listener
 * receives the result that was started. The caller drives visibility, pause and resume, and hiding
 * the view also stops playback.
 */
package at.cyvovio.l1videolibrary.ui;

import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;
import android.widget.VideoView;

import at.cyvovio.l1videolibrary.result.L1VideoProcessResult;

/**
 * Plays a video mid-roll (an Adverserve ad) in its own VideoView while the main video waits; its end
 * or failure is reported to the OnMidrollCompleteListener.
 */
public class L1MidrollVideoController implements L1VideoController, MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {

    public interface OnMidrollCompleteListener {
        void onMidrollComplete(L1VideoProcessResult result);
    }

    private final VideoView videoView;
    /**
     * While this is null, the end of a mid-roll is reported to no one.
     */
    private OnMidrollCompleteListener listener = null;
    private L1VideoProcessResult result = null;

    public L1MidrollVideoController(L1VideoManager manager, VideoView videoView) {
        this.videoView = videoView;
        videoView.setOnCompletionListener(this);
        videoView.setOnErrorListener(this);
    }

    public void setOnMidrollCompleteListener(OnMidrollCompleteListener listener) {
        this.listener = listener;
    }

    @Override
    public void videoStart(L1VideoProcessResult result) {
        // Kept so the completion callback can hand the listener the item that played.
        this.result = result;
        videoView.setVideoURI(Uri.parse(result.getMediaUrl()));
        videoView.start();
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // Playback is stopped before the listener runs; if no listener is set, the mid-roll simply
        // ends here.
        videoView.stopPlayback();
        if (listener != null) {
            listener.onMidrollComplete(result);
        }
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        // A failed mid-roll ends the same way as a finished one, so the listener hears about it
        // either way; returning true tells VideoView the error is handled.
        onCompletion(mp);
        return true;
    }

    @Override
    public void videoResume() {
        // Starts playback without checking for preparation, unlike the main players.
        videoView.start();
    }

    @Override
    public void videoPause() {
        videoView.pause();
    }

    @Override
    public void videoStop() {
        videoView.stopPlayback();
    }

    @Override
    public boolean isPlaying() {
        return videoView.isPlaying();
    }

    @Override
    public void showYourself() {
        videoView.setVisibility(View.VISIBLE);
    }

    /**
     * A hidden mid-roll is over: it stops.
     */
    @Override
    public void hideYourself() {
        videoView.stopPlayback();
        videoView.setVisibility(View.GONE);
    }
}
