// Stand-in for the video library's callbacks from a remote (Chromecast) player on the Google Cast SDK: nothing calls them here.
package at.cyvovio.l1videolibrary;

public interface L1VideoRemoteConnectionListener {

    void onDeviceSelected();

    void onConnected();

    void onDisconnected(long position);

    void onConnectionError();

    void onRemoteStatusChanged();

    void onConnectionSuspended();

    void onConnectionRecovered();

    void onRemotePlayerBuffering();

    void onRemotePlayerPlaying();

    void onRemotePlayerPaused();

    void onRemotePlayerIdle();
}
