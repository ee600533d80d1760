/*
 * Holds one player's statistics for one match: identifiers, serve, reception, attack and block
 * figures, positions for sets one to five, and a winLost value. Every value is stored exactly as
 * set, and none of the counts, percentages or per-set rates is computed from the others. Lists of
 * these objects are ordered by player number through compareTo, which the CEVMatchItem stats
 * getters use when sorting each team.
 */
package at.cyvovio.cev.model.match;

/**
 * CEVPlayerMatchStats
 * Model item class for CEV
 */
public class CEVPlayerMatchStats implements Comparable {

    /**
     * matchId and teamId link the entry to a match and team by id only; nothing here checks that
     * they agree with the CEVMatchItem list holding it.
     */
    private int               matchId;
    private int               teamId;
    private String            teamName;
    private int               playerId;
    private String            playerName;
    /**
     * Sort key for compareTo; it stays zero if never set, so such entries sort ahead of players
     * with positive numbers.
     */
    private int               playerNumber;
    private int               playedSets;
    private int               points;
    private int               breakPoints;
    /**
     * Serve counts are independent fields; the code does not check that aces plus errors stay
     * within serveTotal.
     */
    private int               serveTotal;
    private int               serveAce;
    private int               serveError;
    /**
     * Per-set rate stored as received rather than computed here from serveAce and playedSets, so
     * changing either count does not update it.
     */
    private double            serveAcePerSet;
    private int               recTotal;
    private int               recError;
    /**
     * Percentages are stored as doubles as received; their scale is not fixed here.
     */
    private double            recExcellentPerc;
    private double            recPositivePerc;
    /**
     * Positions are plain strings, one per set, for five sets only; there is no field for the
     * golden set that CEVMatchItem scores.
     */
    private String            set1Position;
    private String            set2Position;
    private String            set3Position;
    private String            set4Position;
    private String            set5Position;
    private int               attackTotal;
    private int               attackError;
    private int               attackBlocked;
    private int               attackExcellent;
    /**
     * Like the other rates, stored as received rather than derived from attackExcellent and
     * attackTotal.
     */
    private double            attackExcellentPerc;
    private int               blockTotal;
    private int               blockNet;
    private int               blockPoints;
    /**
     * Stored independently of blockPoints and playedSets.
     */
    private double            blockPointsPerSet;
    /**
     * Plain int stored as given; no meaning for its values is defined here.
     */
    private int               winLost;

    public int getMatchId() {
        return matchId;
    }

    public void setMatchId(int matchId) {
        this.matchId = matchId;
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

    public int getPlayerNumber() {
        return playerNumber;
    }

    public void setPlayerNumber(int playerNumber) {
        this.playerNumber = playerNumber;
    }

    public int getPlayedSets() {
        return playedSets;
    }

    public void setPlayedSets(int playedSets) {
        this.playedSets = playedSets;
    }

    public int getPoints() {
        return points;
    }

    public void setPoints(int points) {
        this.points = points;
    }

    public int getBreakPoints() {
        return breakPoints;
    }

    public void setBreakPoints(int breakPoints) {
        this.breakPoints = breakPoints;
    }

    public int getServeTotal() {
        return serveTotal;
    }

    public void setServeTotal(int serveTotal) {
        this.serveTotal = serveTotal;
    }

    public int getServeAce() {
        return serveAce;
    }

    public void setServeAce(int serveAce) {
        this.serveAce = serveAce;
    }

    public int getServeError() {
        return serveError;
    }

    public void setServeError(int serveError) {
        this.serveError = serveError;
    }

    public double getServeAcePerSet() {
        return serveAcePerSet;
    }

    public void setServeAcePerSet(double serveAcePerSet) {
        this.serveAcePerSet = serveAcePerSet;
    }

    public int getRecTotal() {
        return recTotal;
    }

    public void setRecTotal(int recTotal) {
        this.recTotal = recTotal;
    }

    public int getRecError() {
        return recError;
    }

    public void setRecError(int recError) {
        this.recError = recError;
    }

    public double getRecExcellentPerc() {
        return recExcellentPerc;
    }

    public void setRecExcellentPerc(double recExcellentPerc) {
        this.recExcellentPerc = recExcellentPerc;
    }

    public double getRecPositivePerc() {
        return recPositivePerc;
    }

    public void setRecPositivePerc(double recPositivePerc) {
        this.recPositivePerc = recPositivePerc;
    }

    public int getAttackTotal() {
        return attackTotal;
    }

    public void setAttackTotal(int attackTotal) {
        this.attackTotal = attackTotal;
    }

    public int getAttackError() {
        return attackError;
    }

    public void setAttackError(int attackError) {
        this.attackError = attackError;
    }

    public int getAttackBlocked() {
        return attackBlocked;
    }

    public void setAttackBlocked(int attackBlocked) {
        this.attackBlocked = attackBlocked;
    }

    public int getAttackExcellent() {
        return attackExcellent;
    }

    public void setAttackExcellent(int attackExcellent) {
        this.attackExcellent = attackExcellent;
    }

    public double getAttackExcellentPerc() {
        return attackExcellentPerc;
    }

    public void setAttackExcellentPerc(double attackExcellentPerc) {
        this.attackExcellentPerc = attackExcellentPerc;
    }

    public int getBlockTotal() {
        return blockTotal;
    }

    public void setBlockTotal(int blockTotal) {
        this.blockTotal = blockTotal;
    }

    public int getBlockNet() {
        return blockNet;
    }

    public void setBlockNet(int blockNet) {
        this.blockNet = blockNet;
    }

    public int getBlockPoints() {
        return blockPoints;
    }

    public void setBlockPoints(int blockPoints) {
        this.blockPoints = blockPoints;
    }

    public double getBlockPointsPerSet() {
        return blockPointsPerSet;
    }

    public void setBlockPointsPerSet(double blockPointsPerSet) {
        this.blockPointsPerSet = blockPointsPerSet;
    }

    public String getSet1Position() {
        return set1Position;
    }

    public void setSet1Position(String set1Position) {
        this.set1Position = set1Position;
    }

    public String getSet2Position() {
        return set2Position;
    }

    public void setSet2Position(String set2Position) {
        this.set2Position = set2Position;
    }

    public String getSet3Position() {
        return set3Position;
    }

    public void setSet3Position(String set3Position) {
        this.set3Position = set3Position;
    }

    public String getSet4Position() {
        return set4Position;
    }

    public void setSet4Position(String set4Position) {
        this.set4Position = set4Position;
    }

    public String getSet5Position() {
        return set5Position;
    }

    public void setSet5Position(String set5Position) {
        this.set5Position = set5Position;
    }

    public int getWinLost() {
        return winLost;
    }

    public void setWinLost(int winLost) {
        this.winLost = winLost;
    }

    /**
     * Uses a raw Comparable, so the argument is cast, and any object that is not a
     * CEVPlayerMatchStats makes the cast throw. For example, player 7 against player 12 gives 7
     * minus 12, a negative number, so 7 sorts first. Equal numbers compare as 0, and because
     * Collections.sort is stable, such entries keep their existing relative order.
     */
    @Override
    public int compareTo(Object another) {
        return getPlayerNumber() - ((CEVPlayerMatchStats) another).getPlayerNumber();
    }
}
