package at.cyvovio.cev.interfaces;

/**
 * Interface to show or hide the live circle
 */
public interface ICEVShowLiveCircleInterface {

    /**
     * Neither method returns anything, so implementers track visibility themselves if callers need
     * it.
     */
    void hideLiveCircle();
    void showLiveCircle();
    
}
