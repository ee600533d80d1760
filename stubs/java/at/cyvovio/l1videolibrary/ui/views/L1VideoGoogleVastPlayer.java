// Stand-in for the VAST ad player on the Google IMA SDK: with no ad SDK here, every ad ends at once without showing anything.
package at.cyvovio.l1videolibrary.ui.views;

import android.content.Context;
import android.widget.FrameLayout;

public class L1VideoGoogleVastPlayer extends FrameLayout {

    public interface AdListener {
        void onAdCompleted();

        void onAdError(String message);
    }

    public L1VideoGoogleVastPlayer(Context context) {
        super(context);
    }

    public void playAd(String adUrl, final AdListener listener) {
        post(new Runnable() {
            @Override
            public void run() {
                listener.onAdCompleted();
            }
        });
    }

    public void pauseAd() {
    }

    public void resumeAd() {
    }

    public void stopAd() {
    }

    public boolean isPlayingAd() {
        return false;
    }
}
