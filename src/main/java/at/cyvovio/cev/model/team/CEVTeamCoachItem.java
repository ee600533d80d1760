/*
 * Describes one coach of a team by id, name, position text and picture URL, each stored and
 * returned unchanged through plain accessors.
 */
package at.cyvovio.cev.model.team;

/**
 * CEVTeamCoachItem
 * Model item of a coach in a team
 */
public class CEVTeamCoachItem {

    private int id;
    private String name;
    /**
     * Free text; no fixed set of positions is enforced here.
     */
    private String position;
    private String pictureUrl;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }
}
