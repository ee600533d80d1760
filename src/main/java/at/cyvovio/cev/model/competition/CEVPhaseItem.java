package at.cyvovio.cev.model.competition;

import java.util.ArrayList;
import java.util.Date;

/**
 * CEVPhaseItem
 * Model class for a phase of a competition
 */
public class CEVPhaseItem {

    private int id;
    private String name;
    private int statusId;
    private Date dateFrom;
    private Date dateTo;
    /**
     * False until a live match of the phase is parsed; nothing sets it back.
     */
    private boolean live;
    /**
     * Starts empty, so a phase without a championship list reads as having none.
     */
    private ArrayList<CEVChampionshipItem> championshipItems = new ArrayList<>();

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

    public boolean isLive() {
        return live;
    }

    public void setLive(boolean live) {
        this.live = live;
    }

    public ArrayList<CEVChampionshipItem> getChampionshipItems() {
        return championshipItems;
    }

    public void setChampionshipItems(ArrayList<CEVChampionshipItem> championshipItems) {
        this.championshipItems = championshipItems;
    }
}
