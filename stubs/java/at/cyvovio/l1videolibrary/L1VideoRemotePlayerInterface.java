// Stand-in for the video library's bridge to a remote (Chromecast) player on the Google Cast SDK: nothing implements it here.
package at.cyvovio.l1videolibrary;

public interface L1VideoRemotePlayerInterface {

    void setOnRemoteStatusChangedListener(L1VideoRemoteConnectionListener listener);

    boolean isConnected();

    void stop();

    String getDeviceName();
}
