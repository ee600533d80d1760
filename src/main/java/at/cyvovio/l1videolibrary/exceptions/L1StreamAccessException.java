/*
 * A checked exception whose only content is the message it is given.
 */
package at.cyvovio.l1videolibrary.exceptions;

public class L1StreamAccessException extends Exception {

    public L1StreamAccessException(String message) {
        super(message);
    }
}
