package at.cyvovio.l1videolibrary.listeners;

import at.cyvovio.l1videolibrary.result.L1VideoProcessResult;

/**
 * What the host of an L1VideoManager hears about the playlist.
 */
public interface VideoListener {

    void onStarted(int index, L1VideoProcessResult result);

    void onCompleted(L1VideoProcessResult result);

    /**
     * The whole playlist has played, or its play time is up.
     */
    void onAllCompleted();

    void onError(L1VideoProcessResult result, Exception e);

    void onVideoResumed();

    void onVideoPaused();

    void onVideoStopped();

    void onVideoSeeked();

    boolean isFullscreen();

    void toggleFullscreen();
}
