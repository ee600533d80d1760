/*
 * Inflates an overlay result's layout into a container and keeps that result until hideYourself
 * clears it. A tap on the container reports the shown result to the OnMidrollCompleteListener, the
 * same callback type that mid-rolls use. The playback methods do nothing, since nothing plays
 * here. resize re-inflates the layout only while the overlay is visible.
 */
package at.cyvovio.l1videolibrary.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import at.cyvovio.l1videolibrary.result.L1VideoOverlayProcessResult;
import at.cyvovio.l1videolibrary.result.L1VideoProcessResult;

/**
 * Shows an overlay ad (the result's layout) over the running video. The manager takes it down after
 * its show time; a tap on it closes it earlier.
 */
public class L1OverlayVideoController implements L1VideoController {

    private final FrameLayout container;
    private L1MidrollVideoController.OnMidrollCompleteListener listener = null;
    private L1VideoProcessResult result = null;

    public L1OverlayVideoController(L1VideoManager manager, FrameLayout container) {
        this.container = container;
        // A tap counts only while a result is held; after hideYourself nulls it, a tap does
        // nothing.
        container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null && result != null) {
                    listener.onMidrollComplete(result);
                }
            }
        });
    }

    public void setOnMidrollCompleteListener(L1MidrollVideoController.OnMidrollCompleteListener listener) {
        this.listener = listener;
    }

    @Override
    public void videoStart(L1VideoProcessResult result) {
        this.result = result;
        inflateOverlay();
    }

    private void inflateOverlay() {
        // Clears the previous inflation first, so repeated calls never stack layouts.
        container.removeAllViews();
        // The result must be an L1VideoOverlayProcessResult; any other type makes this cast throw.
        int layoutId = ((L1VideoOverlayProcessResult) result).getAdLayoutId();
        // A layout id of 0 leaves the container empty.
        if (layoutId != 0) {
            // With attachToRoot set to true, the inflated layout is added directly to the
            // container.
            LayoutInflater.from(container.getContext()).inflate(layoutId, container, true);
        }
    }

    /**
     * Inflates the shown overlay again, so that the layout for the new configuration is used.
     */
    public void resize() {
        if (result != null && container.getVisibility() == View.VISIBLE) {
            inflateOverlay();
        }
    }

    @Override
    public void videoResume() {
    }

    @Override
    public void videoPause() {
    }

    @Override
    public void videoStop() {
    }

    @Override
    public boolean isPlaying() {
        return false;
    }

    @Override
    public void showYourself() {
        container.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideYourself() {
        container.removeAllViews();
        container.setVisibility(View.GONE);
        // Dropping the result makes later taps and resize calls do nothing.
        result = null;
    }
}
