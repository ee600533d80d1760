package at.cyvovio.cev.interfaces;

/**
 * Define action to be called on swipe refresh
 */
public interface ICEVChampionshipSwipeRefreshListener {
    /**
     * Takes no arguments, so implementers must hold whatever state they need to reload.
     */
    void onRefresh();
}
