/*
 * Holds one team's row in a championship table, filled through its setters by the code that reads
 * the standings. It stores who the team is, where it stands with how many points, and its match
 * and set counts with their ratios. It has no logic of its own: each getter returns exactly what
 * its setter last stored.
 */
package at.cyvovio.cev.model.competition;

/**
 * CEVChampionshipStandingItem
 * Model class for the standing of a team in a championship
 */
public class CEVChampionshipStandingItem {

    /**
     * The int counts default to 0, the Strings to null and the ratios to 0.0, so a row the parser
     * left incomplete reads those defaults.
     */
    private int teamId;
    private String teamName;
    private String teamLogoUrl;
    private int championshipId;
    private String championshipName;
    /**
     * Table position, stored apart from standingPoints; nothing here derives one from the other.
     */
    private int standing;
    private int standingPoints;
    private String standingDescription;
    /**
     * The two ratios are doubles, unlike the counts, and are stored as given rather than computed
     * from the won and lost counts.
     */
    private double pointsRatio;
    private int matchesPlayed;
    private int matchesWon;
    private int matchesLost;
    private int setsPlayed;
    private int setsWon;
    private int setsLost;
    private double setsRatio;

    public int getTeamId() {
        return teamId;
    }

    public void setTeamId(int teamId) {
        this.teamId = teamId;
    }

    public String getTeamName() {
        return teamName;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    public String getTeamLogoUrl() {
        return teamLogoUrl;
    }

    public void setTeamLogoUrl(String teamLogoUrl) {
        this.teamLogoUrl = teamLogoUrl;
    }

    public void setChampionshipId(int championshipId) {
        this.championshipId = championshipId;
    }

    public void setChampionshipName(String championshipName) {
        this.championshipName = championshipName;
    }

    /**
     * No accessor checks its value; negative or inconsistent numbers are kept as they are.
     */
    public int getStanding() {
        return standing;
    }

    public void setStanding(int standing) {
        this.standing = standing;
    }

    public int getStandingPoints() {
        return standingPoints;
    }

    public void setStandingPoints(int standingPoints) {
        this.standingPoints = standingPoints;
    }

    public String getStandingDescription() {
        return standingDescription;
    }

    public void setStandingDescription(String standingDescription) {
        this.standingDescription = standingDescription;
    }

    public void setPointsRatio(double pointsRatio) {
        this.pointsRatio = pointsRatio;
    }

    public int getMatchesPlayed() {
        return matchesPlayed;
    }

    public void setMatchesPlayed(int matchesPlayed) {
        this.matchesPlayed = matchesPlayed;
    }

    public int getMatchesWon() {
        return matchesWon;
    }

    public void setMatchesWon(int matchesWon) {
        this.matchesWon = matchesWon;
    }

    public void setMatchesLost(int matchesLost) {
        this.matchesLost = matchesLost;
    }

    public void setSetsPlayed(int setsPlayed) {
        this.setsPlayed = setsPlayed;
    }

    public int getSetsWon() {
        return setsWon;
    }

    public void setSetsWon(int setsWon) {
        this.setsWon = setsWon;
    }

    public int getSetsLost() {
        return setsLost;
    }

    public void setSetsLost(int setsLost) {
        this.setsLost = setsLost;
    }

    public void setSetsRatio(double setsRatio) {
        this.setsRatio = setsRatio;
    }
}
