package at.cyvovio.cev.interfaces;

/**
 * Interface to control menu 
 */
public interface ICEVMenuInterface {

    void openMenu();
    void closeMenu();
    /**
     * Reports the current state so callers can choose between openMenu and closeMenu.
     */
    boolean isMenuOpen();
    
}
