/*
 * Hands a result's media URL to the ad player, with this controller as the listener. The player's
 * callbacks become manager calls that carry the stored result: completion goes to onComplete, and
 * a failure goes to onError with its message wrapped in an Exception. Playback controls and
 * visibility go straight to the ad player.
 */
package at.cyvovio.l1videolibrary.ui;

import android.view.View;

import at.cyvovio.l1videolibrary.result.L1VideoProcessResult;
import at.cyvovio.l1videolibrary.ui.views.L1VideoGoogleVastPlayer;

/**
 * Plays a video ad (VAST or Adverserve) in the ad player; the ad's end or failure moves the
 * playlist on.
 */
public class L1VastVideoController implements L1VideoController, L1VideoGoogleVastPlayer.AdListener {

    private final L1VideoManager manager;
    private final L1VideoGoogleVastPlayer vastPlayer;
    private L1VideoProcessResult result = null;

    public L1VastVideoController(L1VideoManager manager, L1VideoGoogleVastPlayer vastPlayer) {
        this.manager = manager;
        this.vastPlayer = vastPlayer;
    }

    @Override
    public void videoStart(L1VideoProcessResult result) {
        this.result = result;
        // The progress indicator is hidden at once, because no prepare callback in this controller
        // reports the start.
        manager.hideProgress();
        vastPlayer.playAd(result.getMediaUrl(), this);
    }

    @Override
    public void onAdCompleted() {
        manager.onComplete(result);
    }

    @Override
    public void onAdError(String message) {
        manager.onError(new Exception(message), result);
    }

    @Override
    public void videoResume() {
        vastPlayer.resumeAd();
    }

    @Override
    public void videoPause() {
        vastPlayer.pauseAd();
    }

    @Override
    public void videoStop() {
        vastPlayer.stopAd();
    }

    @Override
    public boolean isPlaying() {
        return vastPlayer.isPlayingAd();
    }

    @Override
    public void showYourself() {
        vastPlayer.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideYourself() {
        vastPlayer.setVisibility(View.GONE);
    }
}
