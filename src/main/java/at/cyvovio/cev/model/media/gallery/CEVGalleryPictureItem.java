/*
 * Describes one picture of a gallery by id, description and two image URLs, a thumbnail and a
 * large one, each stored as given through plain setters.
 */
package at.cyvovio.cev.model.media.gallery;

/**
 * CEVGalleryPictureItem
 * Model item of a picture in a gallery
 */
public class CEVGalleryPictureItem {

    private int id;
    private String description;
    private String urlThumbnail;
    /**
     * Stored as given; no URL check is made.
     */
    private String urlBig;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setUrlThumbnail(String urlThumbnail) {
        this.urlThumbnail = urlThumbnail;
    }

    public String getUrlBig() {
        return urlBig;
    }

    public void setUrlBig(String urlBig) {
        this.urlBig = urlBig;
    }
}
