package at.cyvovio.l1videolibrary.exceptions;

/**
 * The token service answered the stream request with a restricted status.
 */
public class L1VideoRestrictedException extends Exception {

    public L1VideoRestrictedException(int status, String statustext, String comment) {
        super("[" + status + "] " + statustext + (comment != null && comment.length() > 0 ? ": " + comment : ""));
    }
}
