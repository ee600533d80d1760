// Stand-in for the video library's Chromecast connection callbacks (Google Cast SDK side): no device connects here.
package at.cyvovio.l1videolibrary;

public interface L1ChromecastConnectionListener {

    void onChromecastConnected();

    void onChromecastDisconnected(long position);
}
