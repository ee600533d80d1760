/*
 * Adds a perfect-reception percentage to the shared fields of CEVPlayerMatchRankingBestItem, for
 * entries in a match's best-receivers list.
 */
package at.cyvovio.cev.model.match;

/**
 * CEVPlayerMatchRankingBestReceiversItem
 * Additional parameter for {@link at.cyvovio.cev.model.match.CEVPlayerMatchRankingBestItem}
 */

public class CEVPlayerMatchRankingBestReceiversItem extends CEVPlayerMatchRankingBestItem {

    /**
     * A double stored exactly as received; nothing here fixes its scale or range.
     */
    private double    percPerfectReception;

    public double getPercPerfectReception() {
        return percPerfectReception;
    }

    public void setPercPerfectReception(double percPerfectReception) {
        this.percPerfectReception = percPerfectReception;
    }
}
