/*
 * Shows a match's best-blockers ranking: once the match item is parsed, its blockers list is
 * stored and passed to the shared row builder, which calls returnValue back for each row to get
 * that player's winning-blocks count.
 */
package at.cyvovio.cev.fragments.data.match.best;

import at.cyvovio.cev.R;
import at.cyvovio.cev.model.match.CEVMatchItem;
import at.cyvovio.cev.model.match.CEVPlayerMatchRankingBestBlockersItem;

import java.util.List;

public class CEVBestBlockersFragment extends CEVBestFiveFragment {
    List<CEVPlayerMatchRankingBestBlockersItem> bestBlockersList = null;

    @Override
    public void parsingFinished(CEVMatchItem item) {
        bestBlockersList = item.getBest5Blockers();
        fillBestRanking(bestBlockersList);
    }

    @Override
    protected String returnValue(int i) {
        return String.valueOf(bestBlockersList.get(i).getWinningBlocks());
    }
    @Override
    public int getTableHeaderValueText() {
        return R.string.blocks;
    }
}
