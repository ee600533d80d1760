/*
 * Describes one roster player by id, name, nationality, shirt number, position and picture URL,
 * each stored through plain accessors without checks.
 */
package at.cyvovio.cev.model.team;

/**
 * CEVTeamPlayerItem
 * Model item of a player in a team
 */
public class CEVTeamPlayerItem {

    private int id;
    private String name;
    private String nationality;
    /**
     * 1000 for a player without a shirt number.
     */
    private int number;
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

    public String getNationality() {
        return nationality;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }

    /**
     * Display code has to check for 1000 before showing the value as a shirt number; an ascending
     * sort puts those players after every number below 1000.
     */
    public int getNumber() {
        return number;
    }

    /**
     * Any int is accepted, including 1000 and negative values.
     */
    public void setNumber(int number) {
        this.number = number;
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
