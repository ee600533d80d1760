/*
 * Subclass that adds nothing, so only its class tells this result apart.
 */
package at.cyvovio.l1videolibrary.result;

public class L1VideoMP3ProcessResult extends L1VideoProcessResult {
}
