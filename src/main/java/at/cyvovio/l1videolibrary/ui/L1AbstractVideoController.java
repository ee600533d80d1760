package at.cyvovio.l1videolibrary.ui;

/**
 * A player with a seekable position. Subclasses added through L1VideoManager.addOwnVideoController
 * play the results whose class is getResultClassName.
 */
public abstract class L1AbstractVideoController implements L1VideoController {

    protected final L1VideoManager manager;

    protected L1AbstractVideoController(L1VideoManager manager) {
        this.manager = manager;
    }

    /**
     * null for the built-in players, which the manager chooses by itself.
     */
    public Class<?> getResultClassName() {
        return null;
    }

    /**
     * ms
     */
    public abstract int getCurrentPosition();

    public abstract void seekTo(int position);
}
