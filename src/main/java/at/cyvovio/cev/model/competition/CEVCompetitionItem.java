/*
 * Holds one competition's summary: its id, name, status and gender codes, date range and logo. Its
 * phases come later through setPhaseItems, and until then the list stays null.
 */
package at.cyvovio.cev.model.competition;

import java.util.ArrayList;
import java.util.Date;

/**
 * CEVCompetitionItem
 * Model class for competition
 */
public class CEVCompetitionItem {

    private int id;
    private String name;
    private int statusId;
    private int gender;
    /**
     * Dates are kept as given; nothing checks that dateFrom precedes dateTo, and either may be
     * null.
     */
    private Date dateFrom;
    private Date dateTo;
    private String logoUrl;
    /**
     * Null until setPhaseItems: the live overview skips a competition without phases.
     */
    private ArrayList<CEVPhaseItem> phaseItems;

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

    public int getStatusId() {
        return statusId;
    }

    public void setStatusId(int statusId) {
        this.statusId = statusId;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public Date getDateFrom() {
        return dateFrom;
    }

    public void setDateFrom(Date dateFrom) {
        this.dateFrom = dateFrom;
    }

    public Date getDateTo() {
        return dateTo;
    }

    public void setDateTo(Date dateTo) {
        this.dateTo = dateTo;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    /**
     * Returns the stored list itself, so a caller's changes to it show up in this item; null until
     * set.
     */
    public ArrayList<CEVPhaseItem> getPhaseItems() {
        return phaseItems;
    }

    public void setPhaseItems(ArrayList<CEVPhaseItem> phaseItems) {
        this.phaseItems = phaseItems;
    }
}
