/*
 * Holds ad request settings: a base ad URL with an ad-id placeholder that can be filled in, phone
 * and pad identifier strings, and a map of ad tech logic items looked up by ad position.
 */
package at.cyvovio.l1videolibrary.ads;

import java.util.HashMap;

public class L1VideoAdTechLogicConfig {

    private String baseAdUrl;
    public String getBaseAdUrl() {
        return baseAdUrl;
    }
    public void setBaseAdUrl(String baseAdUrl) {
        this.baseAdUrl = baseAdUrl;
    }

    private String phoneIdent;
    public String getPhoneIdent() {
        return phoneIdent;
    }
    public void setPhoneIdent(String phoneIdent) {
        this.phoneIdent = phoneIdent;
    }

    private String padIdent;
    public String getPadIdent() {
        return padIdent;
    }
    public void setPadIdent(String padIdent)
    {
        this.padIdent = padIdent;
    }

    private HashMap<String,L1VideoAdTechLogicItem> adTypes;

    /**
     * Rewrites baseAdUrl in place, so once the placeholder has been replaced, later calls change
     * nothing; a null id or URL leaves it as it is.
     */
    public void replaceAdIdInBaseUrl(String adId)
    {
        if (adId != null && baseAdUrl != null && baseAdUrl.contains("@@@ADID@@@"))
            baseAdUrl = baseAdUrl.replaceAll("@@@ADID@@@", adId);
    }

    /**
     * Returns null both when the map is unset and when the position has no entry.
     */
    public L1VideoAdTechLogicItem getAdTechLogicItemByAdPosition (String position)
    {
        if (adTypes != null)
            return adTypes.get(position);
        else
            return null;
    }
}
