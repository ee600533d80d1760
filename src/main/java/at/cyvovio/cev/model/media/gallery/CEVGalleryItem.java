/*
 * Describes one photo gallery by id, title, date and main picture URL, and collects its pictures
 * in a list that starts empty and grows through addPicture.
 */
package at.cyvovio.cev.model.media.gallery;

import java.util.ArrayList;
import java.util.Date;

/**
 * CEVGalleryItem
 * Model item of a photo gallery
 */
public class CEVGalleryItem {

    private int id;
    private String title;
    private Date date;
    private String mainPictureUrl;
    /**
     * Created empty, so getPictures never returns null; pictures keep insertion order and
     * duplicates are kept.
     */
    private ArrayList<CEVGalleryPictureItem> pictures = new ArrayList<>();

    public void addPicture(CEVGalleryPictureItem item) {pictures.add(item);};

    /**
     * Returns the live list, so callers that modify it change this gallery.
     */
    public ArrayList<CEVGalleryPictureItem> getPictures() { return pictures; }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public String getMainPictureUrl() {
        return mainPictureUrl;
    }

    public void setMainPictureUrl(String mainPictureUrl) {
        this.mainPictureUrl = mainPictureUrl;
    }
}
