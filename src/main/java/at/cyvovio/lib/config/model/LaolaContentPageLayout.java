/*
 * Plain mutable holder for a page's layout or the global layout, filled field by field through its
 * setters by LaolaSystemConfigData.readLayout.
 */
package at.cyvovio.lib.config.model;

/**
 * Paddings (pixels) per orientation and the background (a drawable or colour resource name) of a
 * page, or the global one. A 0 / null value lets the page take the global value.
 */
public class LaolaContentPageLayout {
    /**
     * Portrait paddings. readLayout reads them with optInt, so a missing key stays 0, the value
     * that defers to the global layout.
     */
    private int paddingTop, paddingBottom, paddingLeft, paddingRight;
    /**
     * Set separately from the portrait values, so a page can give different paddings in landscape.
     */
    private int landscapePaddingTop, landscapePaddingBottom, landscapePaddingLeft, landscapePaddingRight;
    /**
     * readLayout leaves this null only when the key is absent, so a present key always yields a
     * string, even a blank one.
     */
    private String backgroundResource = null;

    public int getPaddingTop() { return paddingTop; }
    public void setPaddingTop(int paddingTop) { this.paddingTop = paddingTop; }
    public int getPaddingBottom() { return paddingBottom; }
    public void setPaddingBottom(int paddingBottom) { this.paddingBottom = paddingBottom; }
    public int getPaddingLeft() { return paddingLeft; }
    public void setPaddingLeft(int paddingLeft) { this.paddingLeft = paddingLeft; }
    public int getPaddingRight() { return paddingRight; }
    public void setPaddingRight(int paddingRight) { this.paddingRight = paddingRight; }
    public int getLandscapePaddingTop() { return landscapePaddingTop; }
    public void setLandscapePaddingTop(int landscapePaddingTop) { this.landscapePaddingTop = landscapePaddingTop; }
    public int getLandscapePaddingBottom() { return landscapePaddingBottom; }
    public void setLandscapePaddingBottom(int landscapePaddingBottom) { this.landscapePaddingBottom = landscapePaddingBottom; }
    public int getLandscapePaddingLeft() { return landscapePaddingLeft; }
    public void setLandscapePaddingLeft(int landscapePaddingLeft) { this.landscapePaddingLeft = landscapePaddingLeft; }
    public int getLandscapePaddingRight() { return landscapePaddingRight; }
    public void setLandscapePaddingRight(int landscapePaddingRight) { this.landscapePaddingRight = landscapePaddingRight; }
    public String getBackgroundResource() { return backgroundResource; }
    public void setBackgroundResource(String backgroundResource) { this.backgroundResource = backgroundResource; }
}
