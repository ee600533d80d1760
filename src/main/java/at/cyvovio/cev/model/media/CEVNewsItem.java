/*
 * A mutable holder for one news article: id, headline, short and long text, a highlight flag, a
 * timestamp and two image references, each set and read through plain accessors without checks.
 */
package at.cyvovio.cev.model.media;

import java.util.Date;

/**
 * CEVNewsItem
 * Model item of a news article
 */
public class CEVNewsItem {

    /**
     * An int id reads 0 until set, so within this class an unset id and an id of 0 look the same.
     */
    private int id;
    private String headline;
    private String textShort;
    /**
     * HTML text.
     */
    private String textLong;
    private boolean highlighted;
    /**
     * The Date reference passed in is stored and returned as is, so changing that object elsewhere
     * changes this item too.
     */
    private Date dateTime;
    /**
     * thumb and pic are kept as plain strings with no format check.
     */
    private String thumb;
    private String pic;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getHeadline() {
        return headline;
    }

    public void setHeadline(String headline) {
        this.headline = headline;
    }

    public String getTextShort() {
        return textShort;
    }

    public void setTextShort(String textShort) {
        this.textShort = textShort;
    }

    public String getTextLong() {
        return textLong;
    }

    public void setTextLong(String textLong) {
        this.textLong = textLong;
    }

    public boolean isHighlighted() {
        return highlighted;
    }

    public void setHighlighted(boolean highlighted) {
        this.highlighted = highlighted;
    }

    public Date getDateTime() {
        return dateTime;
    }

    public void setDateTime(Date dateTime) {
        this.dateTime = dateTime;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }
}
