/*
 * Shows a match's best-servers ranking: parsing stores the servers list and hands it to the shared
 * row builder, which calls returnValue with each row's index to show that player's aces.
 */
package at.cyvovio.cev.fragments.data.match.best;

import at.cyvovio.cev.R;
import at.cyvovio.cev.model.match.CEVMatchItem;
import at.cyvovio.cev.model.match.CEVPlayerMatchRankingBestServersItem;

import java.util.List;

public class CEVBestServersFragment extends CEVBestFiveFragment {
    List<CEVPlayerMatchRankingBestServersItem> best5List = null;

    @Override
    public void parsingFinished(CEVMatchItem item) {
        best5List = item.getBest5Servers();
        fillBestRanking(best5List);
    }

    @Override
    protected String returnValue(int i) {
        return  "" + String.valueOf(best5List.get(i).getAces());
    }
    @Override
    public int getTableHeaderValueText() {
        return R.string.aces;
    }
}
