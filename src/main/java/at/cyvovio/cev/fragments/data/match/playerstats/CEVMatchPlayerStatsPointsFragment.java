/*
 * Supplies the points columns of the per-player match statistics table through an anonymous
 * adapter with three labels and three matching values per player.
 */
package at.cyvovio.cev.fragments.data.match.playerstats;

import at.cyvovio.cev.R;
import at.cyvovio.cev.adapters.data.CEVPlayerStatsAdapter;
import at.cyvovio.cev.model.match.CEVPlayerMatchStats;

public class CEVMatchPlayerStatsPointsFragment extends CEVMatchPlayerStatsFragment {

    @Override
    public CEVPlayerStatsAdapter returnPlayerStatsAdapter() {

        return new CEVPlayerStatsAdapter(getActivityContext()) {
            @Override
            public String[] getHeaderValues() {

                return new String[]  { getString(R.string.tot),
                        getString(R.string.bp),
                        getString(R.string.ws)};
            }

            @Override
            public String[] getPlayerRowValues(CEVPlayerMatchStats pms) {

                // Values follow the header order, getPoints, getBreakPoints and then getWinLost,
                // each shown as String.valueOf renders it.
                return new String[]  { String.valueOf(pms.getPoints()),
                        String.valueOf(pms.getBreakPoints()),
                        String.valueOf(pms.getWinLost())};

            }
        };

    }
}
