/*
 * Configuration for an Akamai video or live stream, assembled by the nested builder. The
 * constructor settles premium versus standard partner ids and stream secrets once. After that,
 * getPartnerId, getInputUNASSecret and getFolder pick the live or the on-demand value by stream
 * type. The class also implements IAkamaiAnalyzable, so the same object supplies the ids, user,
 * app label and portal that the analytics tracker sends.
 */
package at.cyvovio.l1videolibrary.config;

import android.content.Context;

import at.cyvovio.l1videolibrary.L1VideoStreamBandwidth;

import java.util.HashMap;

public class L1VideoAkamaiConfiguration extends L1VideoConfiguration implements IAkamaiAnalyzable {

    /**
     * Takes required values through its constructor and optional ones through chained setters that
     * each return the builder. build passes the whole builder to the private configuration
     * constructor, which reads its fields directly.
     */
    public static class AkamaiSpecificDataBuilder extends VideoSpecificDataBuilder
    {
        private int partnerIdLive;
        private int partnerIdPremium;
        private int partnerIdPremiumLive;

        private String streamSecretLive;
        private String streamSecretPremium;
        private String streamSecretPremiumLive;

        private String reportingKey;
        private L1VideoStreamBandwidth bandwidth;

        private boolean isUserClubMember;
        private boolean isUserPremiumMember;

        private int dvrTime;

        private String userId;

        private String folder;
        private String portal;

        private String streamAccessUrl;

        private HashMap<String, String> streamAccessPostParams;

        private HashMap<String, String> streamAccessHeaderParams;

        private int defaultPartnerId;
        private String inputLabel;
        private String defaultStreamSecret;
        private int id;
        private boolean isLivestream;
        private long timestamp;

        private boolean useDVR;

        private long startTime;

        /**
         * The -1 partner ids and null secrets act as "not given" markers that the configuration
         * constructor tests when it picks fallbacks, so they must stay as they are. DVR time and
         * start time are copied with -1 as is. DVR use defaults to true and both membership flags
         * to false.
         */
        public AkamaiSpecificDataBuilder(Context mContext, int defaultPartnerId, String inputLabel, String defaultStreamSecret, int id, boolean isLivestream, long timestamp){
            super(mContext);

            this.defaultPartnerId = defaultPartnerId;
            this.inputLabel = inputLabel;
            this.defaultStreamSecret = defaultStreamSecret;
            this.id = id;
            this.isLivestream = isLivestream;
            this.timestamp = timestamp;

            this.partnerIdLive = -1;
            this.partnerIdPremium = -1;
            this.partnerIdPremiumLive = -1;

            this.dvrTime = -1;

            this.isUserClubMember = false;
            this.isUserPremiumMember = false;

            this.streamSecretLive = null;
            this.streamSecretPremium = null;
            this.streamSecretPremiumLive = null;

            this.bandwidth = null;

            this.userId = null;

            this.useDVR = true;

            this.startTime = -1;
        }

        /**
         * Sets the URL and both parameter maps together; the maps are stored by reference, not
         * copied.
         */
        public AkamaiSpecificDataBuilder streamAccessUrl (String url, HashMap<String, String> postParams, HashMap<String, String> headerParams) {
            this.streamAccessPostParams = postParams;
            this.streamAccessUrl = url;
            this.streamAccessHeaderParams = headerParams;
            return this;
        }

        public AkamaiSpecificDataBuilder partnerIdLive(int partnerIdLive) {
            this.partnerIdLive = partnerIdLive;
            return this;
        }

        public AkamaiSpecificDataBuilder partnerIdPremium(int partnerIdPremium) {
            this.partnerIdPremium = partnerIdPremium;
            return this;
        }

        public AkamaiSpecificDataBuilder streamSecretLive(String streamSecretLive) {
            this.streamSecretLive = streamSecretLive;
            return this;
        }

        public AkamaiSpecificDataBuilder streamSecretPremium(String streamSecretPremium) {
            this.streamSecretPremium = streamSecretPremium;
            return this;
        }

        public AkamaiSpecificDataBuilder streamSecretPremiumLive(String streamSecretPremiumLive) {
            this.streamSecretPremiumLive = streamSecretPremiumLive;
            return this;
        }

        /**
         * Each bandwidth call replaces any earlier one. Java binds a single-int call to this fixed
         * overload and a two-int call to the interval overload.
         */
        public AkamaiSpecificDataBuilder bandwidth(int bandwidth) {
            this.bandwidth = L1VideoStreamBandwidth.getFixed(bandwidth);
            return this;
        }

        public AkamaiSpecificDataBuilder bandwidth(int bandwidthMin, int bandwidthMax) {
            this.bandwidth = L1VideoStreamBandwidth.getInterval(bandwidthMin, bandwidthMax);
            return this;
        }

        /**
         * Only reached with zero, three or more arguments, or an explicit array, because one- and
         * two-argument calls bind to the non-varargs overloads.
         */
        public AkamaiSpecificDataBuilder bandwidth(int ... bandwidth) {
            this.bandwidth = L1VideoStreamBandwidth.getValues(bandwidth);
            return this;
        }

        public AkamaiSpecificDataBuilder isUserClubMember(boolean isUserClubMember) {
            this.isUserClubMember = isUserClubMember;
            return this;
        }

        /**
         * Only this flag, not the club flag, makes the constructor prefer premium partner ids and
         * secrets.
         */
        public AkamaiSpecificDataBuilder isUserPremiumMember(boolean isUserPremiumMember) {
            this.isUserPremiumMember = isUserPremiumMember;
            return this;
        }

        public AkamaiSpecificDataBuilder userId(String userId) {
            this.userId = userId;
            return this;
        }

        public AkamaiSpecificDataBuilder reportingKey(String reportingKey) {
            this.reportingKey = reportingKey;
            return this;
        }

        public AkamaiSpecificDataBuilder dvrTime(int dvrTime) {
            this.dvrTime = dvrTime;
            return this;
        }

        public AkamaiSpecificDataBuilder portal(String portal) {
            this.portal = portal;
            return this;
        }

        public AkamaiSpecificDataBuilder folder(String folder) {
            this.folder = folder;
            return this;
        }

        public AkamaiSpecificDataBuilder useDVR(boolean useDVR) {
            this.useDVR = useDVR;
            return this;
        }

        public AkamaiSpecificDataBuilder startTime(long startTime) {
            this.startTime = startTime;
            return this;
        }

        /**
         * The covariant return type gives callers the Akamai configuration type without a cast.
         */
        @Override
        public L1VideoAkamaiConfiguration build() {
            return new L1VideoAkamaiConfiguration(this);
        }
    }

    public enum StreamType
    {
        TYPE_VIDEO,
        TYPE_STREAM
    }

    // url
    private String streamAccessUrl = null;
    /**
     * These empty maps are overwritten by the constructor with the builder's maps, which are null
     * unless streamAccessUrl was called.
     */
    private HashMap<String, String> streamAccessPostParams = new HashMap<>();
    private HashMap<String, String> streamAccessHeaderParams = new HashMap<>();

    public String getStreamAccessUrl() {
        return streamAccessUrl;
    }

    public HashMap<String, String> getStreamAccessPostParams() {
        return streamAccessPostParams;
    }

    public HashMap<String, String> getStreamAccessHeaderParams() {
        return streamAccessHeaderParams;
    }

    // id
    private int videoId = 0;
    
    @Override
    public int getVideoId() {
        return this.videoId;
    }

    // account
    private int partnerId = 0;
    private int partnerIdLive = 0;
    private int partnerIdPremium = 0;
    private int partnerIdPremiumLive = 0;

    /**
     * Live streams report the resolved live id and on-demand videos the resolved standard id; both
     * were settled in the constructor.
     */
    @Override
    public int getPartnerId()
    {
        return streamType == StreamType.TYPE_STREAM ? partnerIdLive : partnerId;
    }

    // type
    private StreamType streamType = StreamType.TYPE_VIDEO;

    public StreamType getStreamType() {
        return streamType;
    }

    // stream secret
    private String inputUNASSecret = null;
    private String inputUNASSecretLive = null;
    private String inputUNASSecretPremium = null;
    private String inputUNASSecretPremiumLive = null;

    // user id
    private String inputUserId = null;

    @Override
    public String getInputUserId()
    {
        return this.inputUserId;
    }

    // area
    private String inputArea = null;

    public String getInputArea() {
        return inputArea;
    }

    // club member
    private boolean isClubMember = false;

    public boolean isClubMember()
    {
        return isClubMember;
    }

    // app label
    private String inputAppLabel = null;

    @Override
    public String getInputAppLabel()
    {
        return this.inputAppLabel;
    }

    // base url
    private String inputBaseUrl = "http://streamaccess.example/hdflash2/";

    public String getInputBaseUrl()
    {
        return this.inputBaseUrl;
    }


    private L1VideoStreamBandwidth inputBandwidth = null;

    public L1VideoStreamBandwidth getInputBandwidth()
    {
        return this.inputBandwidth;
    }

    // dvr
    private int dvrTime = 0;

    /**
     * Returned exactly as the builder held it, so -1 means no DVR time was given.
     */
    public int getDVRTime() {
        return this.dvrTime;
    }

    // timestamp
    private long timestamp = -1;

    public long getTimestamp()
    {
        return this.timestamp;
    }

    // portal
    private String portal = null;

    @Override
    public String getPortal()
    {
        return this.portal;
    }

    // folder
    private String folder = null;

    /**
     * With no folder or an empty one, falls back to the partner id for the current stream type, so
     * a live stream with resolved live id 555 yields "555".
     */
    public String getFolder() {
        if (folder != null && !folder.isEmpty())
            return this.folder;
        else
            return String.valueOf(getPartnerId());
    }

    private boolean useDVR = true;

    public boolean isUseDVR() {
        return useDVR;
    }

    public long getStartTime() {
        return startTime;
    }

    private long startTime = -1;
    
    /**
     * Settles per-user values once. A premium-specific value is used only when the user is a
     * premium member and that value was given; otherwise the defaults passed to the builder
     * constructor are used.
     */
    private L1VideoAkamaiConfiguration(AkamaiSpecificDataBuilder builder){
        super(builder);
        this.streamAccessUrl = builder.streamAccessUrl;
        this.streamAccessPostParams = builder.streamAccessPostParams;
        this.streamAccessHeaderParams = builder.streamAccessHeaderParams;

        boolean isUserMember = builder.isUserPremiumMember;

        this.partnerId = isUserMember && builder.partnerIdPremium != -1 ? builder.partnerIdPremium : builder.defaultPartnerId;
        // The live id is chosen in this order: the premium live id for premium users, then the
        // live id, then the premium on-demand id for premium users, then the default. A
        // non-premium user with live id 200 and default 100 gets 200, and gets 100 if no live id
        // was given.
        this.partnerIdLive = isUserMember && builder.partnerIdPremiumLive != -1 ? builder.partnerIdPremiumLive : (builder.partnerIdLive != -1 ? builder.partnerIdLive : (isUserMember && builder.partnerIdPremium != -1 ? builder.partnerIdPremium : builder.defaultPartnerId));

        this.inputAppLabel = builder.inputLabel;

        this.inputUNASSecret = isUserMember && builder.streamSecretPremium != null ? builder.streamSecretPremium : builder.defaultStreamSecret;
        // The live secret uses the same order, with null instead of -1 marking an absent secret.
        this.inputUNASSecretLive = isUserMember && builder.streamSecretPremiumLive != null ? builder.streamSecretPremiumLive : (builder.streamSecretLive != null ? builder.streamSecretLive : (isUserMember && builder.streamSecretPremium != null ? builder.streamSecretPremium : builder.defaultStreamSecret));

        this.videoId = builder.id;
        // The getters use this type to choose between the resolved live and on-demand values.
        this.streamType = (builder.isLivestream ? StreamType.TYPE_STREAM : StreamType.TYPE_VIDEO);
        this.timestamp = builder.timestamp;

        // The reporting key is exposed as the input area.
        this.inputArea = builder.reportingKey;

        this.inputBandwidth = builder.bandwidth;

        this.isClubMember = builder.isUserClubMember;

        this.inputUserId = builder.userId;

        this.dvrTime = builder.dvrTime;

        this.portal = builder.portal;

        this.folder = builder.folder;

        this.useDVR = builder.useDVR;

        this.startTime = builder.startTime;
    }

    /**
     * Mirrors getPartnerId. Because of the fallback order, a premium user's live stream with no
     * live secrets still gets the premium on-demand secret, if one was set.
     */
    public String getInputUNASSecret()
    {
        return streamType == StreamType.TYPE_STREAM ? this.inputUNASSecretLive : this.inputUNASSecret;
    }

}
