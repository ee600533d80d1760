package at.cyvovio.l1videolibrary.config;

import android.content.Context;

/**
 * The FreeWheel ad request values; they are handed unchanged to the FreeWheel player.
 */
public class L1FreewheelConfiguration extends L1VideoConfiguration {

    public static class FreewheelSpecificDataBuilder extends VideoSpecificDataBuilder
    {
        private String fwAdsURL, fwProfile, fwSiteSectionId, fwVideoAssetId, fwType;
        private String fwPreSlotId, fwPreSlotType, fwPostSlotId, fwPostSlotType;
        private int fwNetworkId;

        public FreewheelSpecificDataBuilder(Context mContext, String fwAdsURL, int fwNetworkId, String fwProfile, String fwSiteSectionId, String fwVideoAssetId, String fwType) {
            super(mContext);
            this.fwAdsURL = fwAdsURL;
            this.fwNetworkId = fwNetworkId;
            this.fwProfile = fwProfile;
            this.fwSiteSectionId = fwSiteSectionId;
            this.fwVideoAssetId = fwVideoAssetId;
            this.fwType = fwType;
        }

        public FreewheelSpecificDataBuilder preSlot(String fwPreSlotId, String fwPreSlotType) {
            this.fwPreSlotId = fwPreSlotId;
            this.fwPreSlotType = fwPreSlotType;
            return this;
        }

        public FreewheelSpecificDataBuilder postSlot(String fwPostSlotId, String fwPostSlotType) {
            this.fwPostSlotId = fwPostSlotId;
            this.fwPostSlotType = fwPostSlotType;
            return this;
        }

        @Override
        public L1FreewheelConfiguration build() {
            return new L1FreewheelConfiguration(this);
        }
    }

    private final FreewheelSpecificDataBuilder data;

    private L1FreewheelConfiguration(FreewheelSpecificDataBuilder builder) {
        super(builder);
        data = builder;
    }

    public String getFwAdsURL() { return data.fwAdsURL; }

    public int getFwNetworkId() { return data.fwNetworkId; }

    public String getFwProfile() { return data.fwProfile; }

    public String getFwSiteSectionId() { return data.fwSiteSectionId; }

    public String getFwVideoAssetId() { return data.fwVideoAssetId; }

    public String getFwType() { return data.fwType; }

    public String getFwPreSlotId() { return data.fwPreSlotId; }

    public String getFwPreSlotType() { return data.fwPreSlotType; }

    public String getFwPostSlotId() { return data.fwPostSlotId; }

    public String getFwPostSlotType() { return data.fwPostSlotType; }
}
