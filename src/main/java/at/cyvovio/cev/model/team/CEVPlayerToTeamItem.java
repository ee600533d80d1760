/*
 * Links one player to one team he played for, by both ids and names, with the time span as two
 * dates and a season label. The same type fills both the national and the club team lists of a
 * player's details.
 */
package at.cyvovio.cev.model.team;

import java.util.Date;

/**
 * CEVPlayerToTeamItem
 * Model item of a team a player played for
 */
public class CEVPlayerToTeamItem {

    private int teamId;
    private String teamName;
    private int playerId;
    private String playerName;
    /**
     * Both dates are kept as the references passed in; nothing checks that dateFrom comes before
     * dateTo, and either may stay null.
     */
    private Date dateFrom;
    private Date dateTo;
    private String season;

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

    public int getPlayerId() {
        return playerId;
    }

    public void setPlayerId(int playerId) {
        this.playerId = playerId;
    }

    public String getPlayerName() {
        return playerName;
    }

    public void setPlayerName(String playerName) {
        this.playerName = playerName;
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

    public String getSeason() {
        return season;
    }

    public void setSeason(String season) {
        this.season = season;
    }
}
