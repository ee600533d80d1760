/*
 * Holds one leg of a championship: id, name, status code, date range and its matches. Scalar
 * fields come through plain setters and getters, while the match list can be set but is not read
 * back through this class.
 */
package at.cyvovio.cev.model.competition;

import at.cyvovio.cev.model.match.CEVMatchItem;

import java.util.ArrayList;
import java.util.Date;

/**
 * CEVLegItem
 * Model class for a leg of a championship
 */
public class CEVLegItem {

    private int id;
    private String name;
    private int statusId;
    /**
     * Dates are stored as given and may be null; no order between dateFrom and dateTo is enforced.
     */
    private Date dateFrom;
    private Date dateTo;
    /**
     * Null until setMatchItems; the parsers store the per-leg matches
     * in CEVParsingObjectData as well.
     */
    private ArrayList<CEVMatchItem> matchItems;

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

    /**
     * Stores the passed list itself rather than a copy, so later changes by the caller show up in
     * this leg.
     */
    public void setMatchItems(ArrayList<CEVMatchItem> matchItems) {
        this.matchItems = matchItems;
    }
}
