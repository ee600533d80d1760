package at.cyvovio.cev.model.competition;

/**
 * CEVCompetitionFinalStandingItem
 * Model class for the final standing of a team in a competition
 */
public class CEVCompetitionFinalStandingItem {

    private int teamID;
    private String teamName;
    private String teamLogo;
    /**
     * Kept as text, as it is shown.
     */
    private String standingPosition;

    public void setTeamID(int teamID) {
        this.teamID = teamID;
    }

    public String getTeamName() {
        return teamName;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    public String getTeamLogo() {
        return teamLogo;
    }

    public void setTeamLogo(String teamLogo) {
        this.teamLogo = teamLogo;
    }

    public String getStandingPosition() {
        return standingPosition;
    }

    public void setStandingPosition(String standingPosition) {
        this.standingPosition = standingPosition;
    }
}
