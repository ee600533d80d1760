/*
 * Adds a winning-block count to the shared fields of CEVPlayerMatchRankingBestItem, for entries in
 * a match's best-blockers list.
 */
package at.cyvovio.cev.model.match;

/**
 * CEVPlayerMatchRankingBestBlockersItem
 * Additional parameter for {@link at.cyvovio.cev.model.match.CEVPlayerMatchRankingBestItem}
 */
public class CEVPlayerMatchRankingBestBlockersItem extends CEVPlayerMatchRankingBestItem {

    /**
     * Stored as given; zero until set.
     */
    private int    winningBlocks;

    public int getWinningBlocks() {
        return winningBlocks;
    }

    public void setWinningBlocks(int winningBlocks) {
        this.winningBlocks = winningBlocks;
    }
}
