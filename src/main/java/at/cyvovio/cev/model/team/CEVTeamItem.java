/*
 * Gathers a team's identity (id, name, nation id, logo and picture URLs) with its roster of
 * players, its coaches and its contact organization. The players list starts empty, while coaches
 * and organization stay null until set. Readers must check those two for null.
 */
package at.cyvovio.cev.model.team;

import at.cyvovio.cev.model.organization.CEVOrganizationItem;

import java.util.ArrayList;

/**
 * CEVTeamItem
 * Model item of a team
 */
public class CEVTeamItem {

    private int id;
    private String name;
    /**
     * A string, unlike the int id; nothing here checks its format.
     */
    private String nationID;
    private String logoUrl;
    private String pictureUrl;
    /**
     * Starts empty; replaced by setPlayers.
     */
    private ArrayList<CEVTeamPlayerItem> players = new ArrayList<>();
    /**
     * No initializer, so getCoaches returns null until setCoaches is called.
     */
    private ArrayList<CEVTeamCoachItem> coaches;
    /**
     * Null when the team has no contacts.
     */
    private CEVOrganizationItem organization;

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

    public void setNationID(String nationID) {
        this.nationID = nationID;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    /**
     * Returns the live list; setPlayers stores the caller's list itself rather than a copy, so
     * both sides share one list.
     */
    public ArrayList<CEVTeamPlayerItem> getPlayers() {
        return players;
    }

    public void setPlayers(ArrayList<CEVTeamPlayerItem> players) {
        this.players = players;
    }

    public ArrayList<CEVTeamCoachItem> getCoaches() {
        return coaches;
    }

    public void setCoaches(ArrayList<CEVTeamCoachItem> coaches) {
        this.coaches = coaches;
    }

    public CEVOrganizationItem getOrganization() {
        return organization;
    }

    public void setOrganization(CEVOrganizationItem organization) {
        this.organization = organization;
    }
}
