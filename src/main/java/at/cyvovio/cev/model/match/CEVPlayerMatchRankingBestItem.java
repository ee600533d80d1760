/*
 * Holds one entry of a per-match best-player ranking as plain mutable fields, tying a player and
 * his team, each by id and name, to one match; the two subclasses add the counted figure the
 * ranking is based on.
 */
package at.cyvovio.cev.model.match;

/**
 * CEVPlayerMatchRankingBestItem
 * Model item of a player ranking entry of a match
 */
public class CEVPlayerMatchRankingBestItem {

    /**
     * The match this entry belongs to; as an int it reads 0 until setMatchId is called.
     */
    private int matchId;
    private int playerId;
    private String playerName;
    private int teamId;
    private String teamName;

    public int getMatchId() {
        return matchId;
    }

    public void setMatchId(int matchId) {
        this.matchId = matchId;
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
}
