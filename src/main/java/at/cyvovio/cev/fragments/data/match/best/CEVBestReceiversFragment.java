/*
 * Shows a match's best-receivers ranking: the parsed receivers list is stored and rendered by the
 * shared row builder, which asks returnValue for each row's perfect-reception percentage.
 */
package at.cyvovio.cev.fragments.data.match.best;

import at.cyvovio.cev.R;
import at.cyvovio.cev.model.match.CEVMatchItem;
import at.cyvovio.cev.model.match.CEVPlayerMatchRankingBestReceiversItem;

import java.util.List;

public class CEVBestReceiversFragment extends CEVBestFiveFragment {
    List<CEVPlayerMatchRankingBestReceiversItem> best5List = null;

    @Override
    public void parsingFinished(CEVMatchItem item) {
        best5List = item.getBest5Receivers();
        fillBestRanking(best5List);
    }

    @Override
    protected String returnValue(int i) {
        // The figure is shown as String.valueOf renders it, with no rounding or percent sign
        // added.
        return  "" + String.valueOf(best5List.get(i).getPercPerfectReception());
    }
    @Override
    public int getTableHeaderValueText() {
        return R.string.receives;
    }
}
