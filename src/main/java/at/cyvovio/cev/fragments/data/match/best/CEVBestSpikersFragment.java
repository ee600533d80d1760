/*
 * Shows a match's best-spikers ranking: the parsed list is kept in a field so that returnValue,
 * called by the shared row builder for each row index, can read that player's winning spikes.
 */
package at.cyvovio.cev.fragments.data.match.best;

import at.cyvovio.cev.R;
import at.cyvovio.cev.model.match.CEVMatchItem;
import at.cyvovio.cev.model.match.CEVPlayerMatchRankingBestSpikersItem;

import java.util.List;

public class CEVBestSpikersFragment extends CEVBestFiveFragment {
    List<CEVPlayerMatchRankingBestSpikersItem> bestSpikersList = null;

    @Override
    public void parsingFinished(CEVMatchItem item) {
        bestSpikersList = item.getBest5Spikers();
        fillBestRanking(bestSpikersList);
    }

    @Override
    protected String returnValue(int i) {
        return String.valueOf(bestSpikersList.get(i).getWinningSpikes());
    }
    @Override
    public int getTableHeaderValueText() {
        return R.string.spikes;
    }
}
