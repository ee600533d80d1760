/*
 * Pairs a numeric news category id with its description text, both set and returned unchanged
 * through plain accessors.
 */
package at.cyvovio.cev.model.media;

/**
 * CEVNewsTypeItem
 * Model item of a news type (category)
 */
public class CEVNewsTypeItem {

    private int id;
    private String description;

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
}
