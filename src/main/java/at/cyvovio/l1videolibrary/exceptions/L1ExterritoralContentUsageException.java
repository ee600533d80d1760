package at.cyvovio.l1videolibrary.exceptions;

/**
 * The stream access service refused the content for the user's territory (HTTP 403 with code and
 * message).
 */
public class L1ExterritoralContentUsageException extends Exception {

    public L1ExterritoralContentUsageException(String message, int code) {
        super("[" + code + "] " + message);
    }
}
