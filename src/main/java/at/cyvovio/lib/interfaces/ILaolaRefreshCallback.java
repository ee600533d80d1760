package at.cyvovio.lib.interfaces;

/**
 * Told by a fragment whenever it refreshes (set through the fragment builder).
 */
public interface ILaolaRefreshCallback {
    void fragmentRefreshTriggered();
}
