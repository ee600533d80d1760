/*
 * Holds FreeWheel ad request settings as fields that are set one at a time: server URL, network
 * id, profile, site section, video asset id, a type, and an id and a type for a pre-roll slot and
 * for a post-roll slot. Beyond these fields and their setters it adds nothing to its base result.
 */
package at.cyvovio.l1videolibrary.result;

/**
 * The FreeWheel ad request, handed to the FreeWheel player as it was configured.
 */
public class L1FreeWheelProcessResult extends L1VideoProcessResult {

    private String fwAdsURL, fwProfile, fwSiteSectionId, fwVideoAssetId, type;
    private String fwPreSlotId, fwPreSlotType, fwPostSlotId, fwPostSlotType;
    /**
     * The network id is numeric, while every other identifier here is kept as a string.
     */
    private int fwNetworkId;

    public void setFwAdsURL(String fwAdsURL) { this.fwAdsURL = fwAdsURL; }

    public void setFwNetworkId(int fwNetworkId) { this.fwNetworkId = fwNetworkId; }

    public void setFwProfile(String fwProfile) { this.fwProfile = fwProfile; }

    public void setFwSiteSectionId(String fwSiteSectionId) { this.fwSiteSectionId = fwSiteSectionId; }

    public void setFwVideoAssetId(String fwVideoAssetId) { this.fwVideoAssetId = fwVideoAssetId; }

    public void setType(String type) { this.type = type; }

    public void setFwPreSlotId(String fwPreSlotId) { this.fwPreSlotId = fwPreSlotId; }

    public void setFwPreSlotType(String fwPreSlotType) { this.fwPreSlotType = fwPreSlotType; }

    public void setFwPostSlotId(String fwPostSlotId) { this.fwPostSlotId = fwPostSlotId; }

    public void setFwPostSlotType(String fwPostSlotType) { this.fwPostSlotType = fwPostSlotType; }
}
