/*
 * Holds a player's profile: body measurements, birth date and place, current club, and two team
 * histories, national and club. Each history is a list that starts empty and grows through
 * addNationalTeam or addClubTeam. The measurements are plain ints that read 0 until set.
 */
package at.cyvovio.cev.model.team;

import java.util.ArrayList;
import java.util.Date;

/**
 * CEVPlayerDetailsItem
 * Model item of the details of a player
 */
public class CEVPlayerDetailsItem {

    private int height;
    private int weight;
    private int spike;
    private int block;
    private Date birthDate;
    private String birthPlace;
    private String currentlyPlayingAt;
    /**
     * Both lists are created empty, so their getters never return null; entries keep insertion
     * order and duplicates are not filtered.
     */
    private ArrayList<CEVPlayerToTeamItem> nationalTeams = new ArrayList<>();
    private ArrayList<CEVPlayerToTeamItem> clubTeams = new ArrayList<>();

    public void addNationalTeam(CEVPlayerToTeamItem item) {nationalTeams.add(item);};
    public void addClubTeam(CEVPlayerToTeamItem item) {clubTeams.add(item);};

    /**
     * Returns the live list, so adding to it from outside has the same effect as addNationalTeam.
     */
    public ArrayList<CEVPlayerToTeamItem> getNationalTeams() { return nationalTeams; }
    public ArrayList<CEVPlayerToTeamItem> getClubTeams() { return clubTeams; }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public void setSpike(int spike) {
        this.spike = spike;
    }

    public void setBlock(int block) {
        this.block = block;
    }

    public Date getBirthDate() {
        return birthDate;
    }

    public void setBirthDate(Date birthDate) {
        this.birthDate = birthDate;
    }

    public String getBirthPlace() {
        return birthPlace;
    }

    public void setBirthPlace(String birthPlace) {
        this.birthPlace = birthPlace;
    }

    public void setCurrentlyPlayingAt(String currentlyPlayingAt) {
        this.currentlyPlayingAt = currentlyPlayingAt;
    }
}
