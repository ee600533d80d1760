package at.cyvovio.l1videolibrary.exceptions;

/**
 * A playback error after which the playlist does not go on to the next item.
 */
public class L1VideoPlaybackTerminateException extends Exception {
}
