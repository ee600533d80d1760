// Stand-in for the FreeWheel ad player (FreeWheel SDK): with no ad SDK here, every ad break ends at once without showing anything.
package at.cyvovio.l1videolibrary.ui;

import android.view.View;
import android.widget.FrameLayout;

import at.cyvovio.l1videolibrary.result.L1VideoProcessResult;

public class L1FreewheelVideoController implements L1VideoController {

    private final L1VideoManager manager;
    private final FrameLayout container;

    public L1FreewheelVideoController(L1VideoManager manager, FrameLayout container) {
        this.manager = manager;
        this.container = container;
    }

    @Override
    public void videoStart(final L1VideoProcessResult result) {
        container.post(new Runnable() {
            @Override
            public void run() {
                manager.onComplete(result);
            }
        });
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
        container.setVisibility(View.GONE);
    }
}
