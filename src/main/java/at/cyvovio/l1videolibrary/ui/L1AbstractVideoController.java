package at.cyvovio.l1videolibrary.ui;

import android.media.MediaPlayer;

import at.cyvovio.l1videolibrary.result.L1VideoProcessResult;

/**
 * A player with a seekable position. Subclasses added through L1VideoManager.addOwnVideoController
 * play the results whose class is getResultClassName.
 */
public abstract class L1AbstractVideoController implements L1VideoController {

    protected final L1VideoManager manager;
    protected L1VideoProcessResult result = null;
    protected boolean prepared = false;

    protected L1AbstractVideoController(L1VideoManager manager) {
        this.manager = manager;
    }

    /**
     * null for the built-in players, which the manager chooses by itself.
     */
    public Class<?> getResultClassName() {
        return null;
    }

    /**
     * ms
     */
    public abstract int getCurrentPosition();

    public abstract void seekTo(int position);

    // The MediaPlayer callbacks of the built-in players, which play result.

    public void onPrepared(MediaPlayer mp) {
        prepared = true;
        manager.hideProgress();
        manager.videoStarted();
        manager.videoStartedPlaying();
    }

    public void onCompletion(MediaPlayer mp) {
        manager.onComplete(result);
    }

    public boolean onError(MediaPlayer mp, int what, int extra) {
        videoStop();
        manager.hideProgress();
        manager.onError(new Exception("media player error " + what + "/" + extra), result);
        return true;
    }
}
