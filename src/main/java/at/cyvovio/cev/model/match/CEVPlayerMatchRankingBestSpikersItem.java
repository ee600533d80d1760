/*
 * Adds a winning-spike count to the shared fields of CEVPlayerMatchRankingBestItem, for entries in
 * a match's best-spikers list.
 */
package at.cyvovio.cev.model.match;

/**
 * CEVPlayerMatchRankingBestSpikersItem
 * Additional parameter for {@link at.cyvovio.cev.model.match.CEVPlayerMatchRankingBestItem}
 */
public class CEVPlayerMatchRankingBestSpikersItem extends CEVPlayerMatchRankingBestItem {

    /**
     * Stored as given; zero until set.
     */
    private int               winningSpikes;

    public int getWinningSpikes() {
        return winningSpikes;
    }

    public void setWinningSpikes(int winningSpikes) {
        this.winningSpikes = winningSpikes;
    }
}
