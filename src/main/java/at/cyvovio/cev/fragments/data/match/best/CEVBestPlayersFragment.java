/*
 * Shows a match's best-players ranking by storing the parsed list and handing it to the shared row
 * builder, whose per-row callback combines two figures.
 */
package at.cyvovio.cev.fragments.data.match.best;

import at.cyvovio.cev.R;
import at.cyvovio.cev.model.match.CEVMatchItem;
import at.cyvovio.cev.model.match.CEVPlayerMatchRankingBestPlayersItem;

import java.util.List;

public class CEVBestPlayersFragment extends CEVBestFiveFragment {
    List<CEVPlayerMatchRankingBestPlayersItem> best5List = null;

    @Override
    public void parsingFinished(CEVMatchItem item) {
        best5List = item.getBest5Players();
        fillBestRanking(best5List);
    }

    @Override
    protected String returnValue(int i) {
        // Points come first and break points follow in parentheses, so 18 and 5 are shown as "18
        // (5)".
        return String.valueOf(best5List.get(i).getPoints())+" ("+ String.valueOf(best5List.get(i).getBreakPoints())+")";
    }
    @Override
    public int getTableHeaderValueText() {
        return R.string.points_bp;
    }
}
