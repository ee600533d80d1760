/*
 * Holds one championship's id, name, date range, status values, legs and match list, and turns the
 * matches into per-day groups for display. Legs are kept twice: in the list given to setLegItems
 * and in a sparse array keyed by leg id, so getLegItemById finds a leg without scanning. Matches
 * are sorted by date through CEVMatchItem.compareTo, both when the list is set and again each time
 * getAllMatchesByDay runs. allMatchItems starts as null, so setAllMatchItems must be called before
 * getAllMatchesByDay.
 */
package at.cyvovio.cev.model.competition;

import android.support.v4.util.SparseArrayCompat;

import at.cyvovio.cev.model.match.CEVMatchItem;
import at.laola1utils.misc.LaolaDateParser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;
import java.util.TreeMap;

/**
 * CEVChampionshipItem
 * Model class for championship
 */
public class CEVChampionshipItem {

    private int id;
    private String name;
    private Date dateFrom;
    private Date dateTo;

    private ArrayList<CEVLegItem> legItems = new ArrayList<CEVLegItem>();
    /**
     * Index of legItems by leg id, filled only through setLegItems; if two legs share an id, the
     * later one is left in the index while both stay in the list.
     */
    private SparseArrayCompat<CEVLegItem> legItemsById = new SparseArrayCompat<CEVLegItem>();

    private ArrayList<CEVMatchItem> allMatchItems;
    private String              statusString;
    private int                   statusId;
    private int                 methodId;

    public CEVLegItem getLegItemById(int id) {return legItemsById.get(id);}
    
    /**
     * The given list is stored by reference, not copied, so later changes to it show in
     * getLegItems but do not reach the id index.
     */
    public void setLegItems(ArrayList<CEVLegItem> legItems) { 
        this.legItems = legItems;
        for (CEVLegItem item : legItems) {
            legItemsById.put(item.getId(), item);
        }
    }

    public ArrayList<CEVLegItem> getLegItems() { return legItems; }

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

    public ArrayList<CEVMatchItem> getAllMatchItems() {
        return allMatchItems;
    }

    public void setAllMatchItems(ArrayList<CEVMatchItem> allMatchItems) {
        // Sorts the caller's list in place, so the caller sees the new order too; every match
        // needs a non-null date or the comparison throws.
        Collections.sort(allMatchItems);
        this.allMatchItems = allMatchItems;
    }

    /**
     * Return all match items sorted by date and grouped by formatted day
     */
    public TreeMap<String,ArrayList<CEVMatchItem>> getAllMatchesByDay() {

        TreeMap<String,ArrayList<CEVMatchItem>> result = new TreeMap<>();

        // Sorted again here because the stored list is shared by reference and may have changed
        // since it was set; sorting first keeps each day's list in time order.
        Collections.sort(allMatchItems);

        for (CEVMatchItem matchItem : allMatchItems) {
            // Matches on the same calendar day format to the same key and share one list; the
            // explicit German locale fixes the formatted text regardless of device settings.
            String dateKey = LaolaDateParser.getInstance().formatDateAsString(
                    matchItem.getDate(),
                    LaolaDateParser.LaolaOutputDateFormat.PATTERN_OUT_SLASHES.getPattern(),
                    Locale.GERMANY);
            // The TreeMap orders days by comparing the key strings, not the dates, so day order
            // follows the formatted text.
            ArrayList<CEVMatchItem> items = result.get(dateKey);
            if (items == null) items = new ArrayList<>();
            items.add(matchItem);
            result.put(dateKey, items);
        }
        
        return result;
    }

    public String getStatusString() {
        return statusString;
    }

    public void setStatusString(String statusString) {
        this.statusString = statusString;
    }

    public int getStatusId() {
        return statusId;
    }

    public void setStatusId(int statusId) {
        this.statusId = statusId;
    }

    public int getMethodId() {
        return methodId;
    }

    public void setMethodId(int methodId) {
        this.methodId = methodId;
    }
}
