/*
 * Extends the shared match-ranking entry with a single ace count for ranking servers, an int that
 * reads 0 until setAces is called.
 */
package at.cyvovio.cev.model.match;

/**
 * CEVPlayerMatchRankingBestServersItem
 * Additional parameter for {@link at.cyvovio.cev.model.match.CEVPlayerMatchRankingBestItem}
 */
public class CEVPlayerMatchRankingBestServersItem extends CEVPlayerMatchRankingBestItem {

    private int aces;

    public int getAces() {
        return aces;
    }

    public void setAces(int aces) {
        this.aces = aces;
    }
}
