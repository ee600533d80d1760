package at.cyvovio.cev.interfaces.listeners;

import at.cyvovio.lib.config.model.LaolaMenuItem;

/**
 * Listener on menu item selection
 */
public interface CEVOnMenuItemSelectedListener {
    /**
     * Receives the selected item itself; no position or view is passed along.
     */
    void onMenuItemSelected(LaolaMenuItem menuItem);
}
