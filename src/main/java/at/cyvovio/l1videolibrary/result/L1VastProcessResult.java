/*
 * Subclass that adds nothing, so only its class tells this result apart.
 */
package at.cyvovio.l1videolibrary.result;

public class L1VastProcessResult extends L1VideoProcessResult {
}
