// Stand-in for the remote (Chromecast) player on the Google Cast SDK: no device connects here, so it plays nothing.
package at.cyvovio.l1videolibrary.ui;

import android.view.View;

import at.cyvovio.l1videolibrary.L1VideoRemotePlayerInterface;
import at.cyvovio.l1videolibrary.result.L1VideoProcessResult;

public class L1RemoteVideoController implements L1VideoController {

    private final View castView;
    private L1VideoRemotePlayerInterface remote = null;

    public L1RemoteVideoController(L1VideoManager manager, L1VideoMediaControls mediaControls, View castView) {
        this.castView = castView;
    }

    public void setRemotePlayerInterface(L1VideoRemotePlayerInterface remote, boolean alreadyPlaying) {
        this.remote = remote;
    }

    public void removeRemotePlayerInterface() {
        remote = null;
    }

    public long getDuration() {
        return 0;
    }

    @Override
    public void videoStart(L1VideoProcessResult result) {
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
        castView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideYourself() {
        castView.setVisibility(View.GONE);
    }
}
