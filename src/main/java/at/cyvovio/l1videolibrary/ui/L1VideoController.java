package at.cyvovio.l1videolibrary.ui;

import at.cyvovio.l1videolibrary.result.L1VideoProcessResult;

/**
 * One player of L1VideoManager. The manager shows the player it needs, hides the others and drives
 * the current one; players report back through the manager (onComplete, onError,
 * videoStartedPlaying).
 */
public interface L1VideoController {

    void videoStart(L1VideoProcessResult result);

    void videoResume();

    void videoPause();

    void videoStop();

    boolean isPlaying();

    void showYourself();

    void hideYourself();
}
