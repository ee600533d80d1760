/*
 * Extends the shared match-ranking entry with two counters, points and break points, kept as plain
 * ints that read 0 until set.
 */
package at.cyvovio.cev.model.match;

/**
 * CEVPlayerMatchRankingBestPlayersItem
 * Additional parameter for {@link at.cyvovio.cev.model.match.CEVPlayerMatchRankingBestItem}
 */
public class CEVPlayerMatchRankingBestPlayersItem extends CEVPlayerMatchRankingBestItem {

    private int points;
    /**
     * Stored as given; nothing here checks it against points.
     */
    private int breakPoints;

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
}
