package at.cyvovio.l1videolibrary.exceptions;

/**
 * The token service answered the stream request with a blocked status.
 */
public class L1VideoBlockedException extends Exception {

    public L1VideoBlockedException(int status, String statustext, String comment) {
        super("[" + status + "] " + statustext + (comment != null && comment.length() > 0 ? ": " + comment : ""));
    }
}
