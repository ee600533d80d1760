package at.cyvovio.lib.interfaces;

/**
 * Asked by the config activity before its own back handling.
 */
public interface ILaolaBackButtonPressedListener {
    /**
     * @return true if the back press was consumed
     */
    boolean backWasPressed();
}
