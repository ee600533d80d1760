package at.cyvovio.l1videolibrary.ads;

/**
 * The ad settings for one ad position of L1VideoAdTechLogicConfig.
 */
public class L1VideoAdTechLogicItem {
}
