/*
 * Carries one match's data: teams, date, venue, per-set scores and durations, referees, five
 * ranking lists of top players and per-player statistics for each side. Values arrive through
 * setters and add methods, and only getGameDuration and the two player-stats getters do any work
 * on read. Matches order themselves by date through compareTo, which the Collections.sort calls in
 * CEVChampionshipItem rely on. A match without a date therefore cannot be sorted.
 */
package at.cyvovio.cev.model.match;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;

/**
 * CEVMatchItem
 * Model item of a match
 */
public class CEVMatchItem implements Comparable<CEVMatchItem> {

    private int id;
    private String name;
    private String status;
    private int statusId;
    /**
     * Sort key for compareTo; dateString is a separate text value, not derived from this date and
     * not kept in step with it.
     */
    private Date date;
    private String dateString;
    private String city;

    /**
     * Team ids, names and logo addresses are stored as given; nothing here checks that the home
     * and guest teams differ.
     */
    private int homeTeamId;
    private String homeTeamName;
    private String homeTeamLogoUrl;
    private int guestTeamId;
    private String guestTeamName;
    private String guestTeamLogoUrl;

    /**
     * Set totals are stored independently of the per-set scores below and are not computed from
     * them.
     */
    private int setsHome;
    private int setsGuest;

    /**
     * Scores and durations for sets one to five plus the golden set; any of these int fields that
     * is never set keeps its default of zero.
     */
    private int set1Home;
    private int set1Guest;
    private int set1Duration;
    private int set2Home;
    private int set2Guest;
    private int set2Duration;
    private int set3Home;
    private int set3Guest;
    private int set3Duration;
    private int set4Home;
    private int set4Guest;
    private int set4Duration;
    private int set5Home;
    private int set5Guest;
    private int set5Duration;
    private int setGoldenHome;
    private int setGoldenGuest;
    private int setGoldenDuration;
    private int gameDuration;
    private String hall;
    
    /**
     * Referee names and their flag values are plain strings stored as given.
     */
    private String referee1;
    private String referee1Flag;
    private String referee2;
    private String referee2Flag;

    /**
     * The ranking lists start empty rather than null, so the getters and add methods work before
     * any setter runs.
     */
    private ArrayList<CEVPlayerMatchRankingBestPlayersItem> best5Players = new ArrayList<>();
    private ArrayList<CEVPlayerMatchRankingBestSpikersItem> best5Spikers = new ArrayList<>();
    private ArrayList<CEVPlayerMatchRankingBestServersItem> best5Servers = new ArrayList<>();
    private ArrayList<CEVPlayerMatchRankingBestReceiversItem> best5Receivers = new ArrayList<>();
    private ArrayList<CEVPlayerMatchRankingBestBlockersItem> best5Blockers = new ArrayList<>();

    /**
     * Per-player statistics for each side; they are appended by the add methods and sorted by
     * player number only when read.
     */
    private ArrayList<CEVPlayerMatchStats> homePlayersStats = new ArrayList<>();
    private ArrayList<CEVPlayerMatchStats> guestPlayersStats = new ArrayList<>();
    
    

    
    /**
     * Each add method appends to whichever list a setter last installed, with no check on size or
     * duplicates.
     */
    public void addBest5Player(CEVPlayerMatchRankingBestPlayersItem item) {best5Players.add(item);};
    public void addBest5Spiker(CEVPlayerMatchRankingBestSpikersItem item) {best5Spikers.add(item);};
    public void addBest5Server(CEVPlayerMatchRankingBestServersItem item) {best5Servers.add(item);};
    public void addBest5Receiver(CEVPlayerMatchRankingBestReceiversItem item) {best5Receivers.add(item);};
    public void addBest5Blocker(CEVPlayerMatchRankingBestBlockersItem item) {best5Blockers.add(item);};
    
    /**
     * Appends without sorting; ordering happens only when getHomePlayersStats is called.
     */
    public void addHomePlayersStat(CEVPlayerMatchStats item) {
        homePlayersStats.add(item);
    }

    public void addGuestPlayersStat(CEVPlayerMatchStats item) {
        guestPlayersStats.add(item);
    }

    /**
     * Getters return the live lists, so changes a caller makes to them change this match.
     */
    public ArrayList<CEVPlayerMatchRankingBestPlayersItem> getBest5Players() { return best5Players; }
    public ArrayList<CEVPlayerMatchRankingBestSpikersItem> getBest5Spikers() { return best5Spikers; }
    public ArrayList<CEVPlayerMatchRankingBestServersItem> getBest5Servers() { return best5Servers; }
    public ArrayList<CEVPlayerMatchRankingBestReceiversItem> getBest5Receivers() { return best5Receivers; }
    public ArrayList<CEVPlayerMatchRankingBestBlockersItem> getBest5Blockers() { return best5Blockers; }
    
    
    /**
     * Return list of home players stats, ordered by player number
     */
    public ArrayList<CEVPlayerMatchStats> getHomePlayersStats() {
        // Sorts the stored list in place on every call using CEVPlayerMatchStats.compareTo; for
        // example, players numbered 12, 3 and 7 come back as 3, 7, 12, and the stored list keeps
        // that order afterwards.
        Collections.sort(homePlayersStats);
        return homePlayersStats;
    }

    /**
     * Return list of guest players stats, ordered by player number
     */
    public ArrayList<CEVPlayerMatchStats> getGuestPlayersStats() {
        // Same in-place sort as for the home side, applied to the guest list.
        Collections.sort(guestPlayersStats);
        return guestPlayersStats;
    }
    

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

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Returns the stored Date object itself, so mutating the returned value changes this match's
     * position in any later sort.
     */
    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public String getDateString() {
        return dateString;
    }

    public void setDateString(String dateString) {
        this.dateString = dateString;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public int getHomeTeamId() {
        return homeTeamId;
    }

    public void setHomeTeamId(int homeTeamId) {
        this.homeTeamId = homeTeamId;
    }

    public String getHomeTeamName() {
        return homeTeamName;
    }

    public void setHomeTeamName(String homeTeamName) {
        this.homeTeamName = homeTeamName;
    }

    public String getHomeTeamLogoUrl() {
        return homeTeamLogoUrl;
    }

    public void setHomeTeamLogoUrl(String homeTeamLogoUrl) {
        this.homeTeamLogoUrl = homeTeamLogoUrl;
    }

    public int getGuestTeamId() {
        return guestTeamId;
    }

    public void setGuestTeamId(int guestTeamId) {
        this.guestTeamId = guestTeamId;
    }

    public String getGuestTeamName() {
        return guestTeamName;
    }

    public void setGuestTeamName(String guestTeamName) {
        this.guestTeamName = guestTeamName;
    }

    public String getGuestTeamLogoUrl() {
        return guestTeamLogoUrl;
    }

    public void setGuestTeamLogoUrl(String guestTeamLogoUrl) {
        this.guestTeamLogoUrl = guestTeamLogoUrl;
    }

    public int getSetsHome() {
        return setsHome;
    }

    public void setSetsHome(int setsHome) {
        this.setsHome = setsHome;
    }

    public int getSetsGuest() {
        return setsGuest;
    }

    public void setSetsGuest(int setsGuest) {
        this.setsGuest = setsGuest;
    }

    public int getSet1Home() {
        return set1Home;
    }

    public void setSet1Home(int set1Home) {
        this.set1Home = set1Home;
    }

    public int getSet1Guest() {
        return set1Guest;
    }

    public void setSet1Guest(int set1Guest) {
        this.set1Guest = set1Guest;
    }

    public int getSet1Duration() {
        return set1Duration;
    }

    public void setSet1Duration(int set1Duration) {
        this.set1Duration = set1Duration;
    }

    public int getSet2Home() {
        return set2Home;
    }

    public void setSet2Home(int set2Home) {
        this.set2Home = set2Home;
    }

    public int getSet2Guest() {
        return set2Guest;
    }

    public void setSet2Guest(int set2Guest) {
        this.set2Guest = set2Guest;
    }

    public int getSet2Duration() {
        return set2Duration;
    }

    public void setSet2Duration(int set2Duration) {
        this.set2Duration = set2Duration;
    }

    public int getSet3Home() {
        return set3Home;
    }

    public void setSet3Home(int set3Home) {
        this.set3Home = set3Home;
    }

    public int getSet3Guest() {
        return set3Guest;
    }

    public void setSet3Guest(int set3Guest) {
        this.set3Guest = set3Guest;
    }

    public int getSet3Duration() {
        return set3Duration;
    }

    public void setSet3Duration(int set3Duration) {
        this.set3Duration = set3Duration;
    }

    public int getSet4Home() {
        return set4Home;
    }

    public void setSet4Home(int set4Home) {
        this.set4Home = set4Home;
    }

    public int getSet4Guest() {
        return set4Guest;
    }

    public void setSet4Guest(int set4Guest) {
        this.set4Guest = set4Guest;
    }

    public int getSet4Duration() {
        return set4Duration;
    }

    public void setSet4Duration(int set4Duration) {
        this.set4Duration = set4Duration;
    }

    public int getSet5Home() {
        return set5Home;
    }

    public void setSet5Home(int set5Home) {
        this.set5Home = set5Home;
    }

    public int getSet5Guest() {
        return set5Guest;
    }

    public void setSet5Guest(int set5Guest) {
        this.set5Guest = set5Guest;
    }

    public int getSet5Duration() {
        return set5Duration;
    }

    public void setSet5Duration(int set5Duration) {
        this.set5Duration = set5Duration;
    }

    public int getSetGoldenHome() {
        return setGoldenHome;
    }

    public void setSetGoldenHome(int setGoldenHome) {
        this.setGoldenHome = setGoldenHome;
    }

    public int getSetGoldenGuest() {
        return setGoldenGuest;
    }

    public void setSetGoldenGuest(int setGoldenGuest) {
        this.setGoldenGuest = setGoldenGuest;
    }

    public int getSetGoldenDuration() {
        return setGoldenDuration;
    }

    public void setSetGoldenDuration(int setGoldenDuration) {
        this.setGoldenDuration = setGoldenDuration;
    }
    
    /**
     * Computed on every call as the sum of the six set durations rather than read from a stored
     * total; for example, durations 25, 27 and 30 with sets four, five and golden left at zero
     * give 82.
     */
    public int getGameDuration() {
        return (set1Duration + set2Duration + set3Duration + set4Duration + set5Duration + setGoldenDuration);
    }

    public String getHall() {
        return hall;
    }

    public void setHall(String hall) {
        this.hall = hall;
    }

    public String getReferee1() {
        return referee1;
    }

    public void setReferee1(String referee1) {
        this.referee1 = referee1;
    }

    public String getReferee1Flag() {
        return referee1Flag;
    }

    public void setReferee1Flag(String referee1Flag) {
        this.referee1Flag = referee1Flag;
    }

    public String getReferee2() {
        return referee2;
    }

    public void setReferee2(String referee2) {
        this.referee2 = referee2;
    }

    public String getReferee2Flag() {
        return referee2Flag;
    }

    public void setReferee2Flag(String referee2Flag) {
        this.referee2Flag = referee2Flag;
    }


    /**
     * Replaces the list by reference; later addBest5Player calls append to the list passed in
     * here, and passing null makes those calls throw.
     */
    public void setBest5Players(ArrayList<CEVPlayerMatchRankingBestPlayersItem> best5Players) {
        this.best5Players = best5Players;
    }

    public void setBest5Spikers(ArrayList<CEVPlayerMatchRankingBestSpikersItem> best5Spikers) {
        this.best5Spikers = best5Spikers;
    }

    public void setBest5Servers(ArrayList<CEVPlayerMatchRankingBestServersItem> best5Servers) {
        this.best5Servers = best5Servers;
    }

    public void setBest5Receivers(ArrayList<CEVPlayerMatchRankingBestReceiversItem> best5Receivers) {
        this.best5Receivers = best5Receivers;
    }

    public void setBest5Blockers(ArrayList<CEVPlayerMatchRankingBestBlockersItem> best5Blockers) {
        this.best5Blockers = best5Blockers;
    }

    /**
     * The list passed in is later sorted in place by getHomePlayersStats, so the caller's list is
     * reordered too.
     */
    public void setHomePlayersStats(ArrayList<CEVPlayerMatchStats> homePlayersStats) {
        this.homePlayersStats = homePlayersStats;
    }

    /**
     * Same reference rule as for home stats; getGuestPlayersStats will reorder the passed list.
     */
    public void setGuestPlayersStats(ArrayList<CEVPlayerMatchStats> guestPlayersStats) {
        this.guestPlayersStats = guestPlayersStats;
    }

    /**
     * statusId is stored apart from the status text and is not derived from it.
     */
    public int getStatusId() {
        return statusId;
    }

    public void setStatusId(int statusId) {
        this.statusId = statusId;
    }

    /**
     * Orders matches by ascending date and throws if either match has no date; two matches at the
     * same instant compare as equal.
     */
    @Override
    public int compareTo(CEVMatchItem another) {
        return getDate().compareTo(another.getDate());
    }
}
