/*
 * A queue item carrying the FreeWheel ad request fields: server URL, network id, profile, site
 * section, video asset id, type, and a pre-roll and a post-roll slot, each with an id and a type.
 * It offers getters only. The constructor is private, so only code inside this class can create
 * one; the shared values come from the builder it passes up.
 */
package at.cyvovio.l1videolibrary.config;

/**
 * The FreeWheel ad request values; they are handed unchanged to the FreeWheel player.
 */
public class L1FreewheelConfiguration extends L1VideoConfiguration {

    private String fwAdsURL, fwProfile, fwSiteSectionId, fwVideoAssetId, fwType;
    private String fwPreSlotId, fwPreSlotType, fwPostSlotId, fwPostSlotType;
    private int fwNetworkId;

    private L1FreewheelConfiguration(VideoSpecificDataBuilder builder) {
        super(builder);
    }

    public String getFwAdsURL() { return fwAdsURL; }

    public int getFwNetworkId() { return fwNetworkId; }

    public String getFwProfile() { return fwProfile; }

    public String getFwSiteSectionId() { return fwSiteSectionId; }

    public String getFwVideoAssetId() { return fwVideoAssetId; }

    public String getFwType() { return fwType; }

    public String getFwPreSlotId() { return fwPreSlotId; }

    public String getFwPreSlotType() { return fwPreSlotType; }

    public String getFwPostSlotId() { return fwPostSlotId; }

    public String getFwPostSlotType() { return fwPostSlotType; }
}
