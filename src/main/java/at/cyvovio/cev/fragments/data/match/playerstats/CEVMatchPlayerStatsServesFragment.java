/*
 * Supplies the serve columns of the per-player statistics table: an anonymous adapter gives three
 * header labels and each player's serve total, errors and aces in that order.
 */
package at.cyvovio.cev.fragments.data.match.playerstats;

import at.cyvovio.cev.R;
import at.cyvovio.cev.adapters.data.CEVPlayerStatsAdapter;
import at.cyvovio.cev.model.match.CEVPlayerMatchStats;

public class CEVMatchPlayerStatsServesFragment extends CEVMatchPlayerStatsFragment {

    @Override
    public CEVPlayerStatsAdapter returnPlayerStatsAdapter() {

        return new CEVPlayerStatsAdapter(getActivityContext()) {
            @Override
            public String[] getHeaderValues() {

                return new String[]  { getString(R.string.tot),
                        getString(R.string.err),
                        getString(R.string.ace)};
            }

            @Override
            public String[] getPlayerRowValues(CEVPlayerMatchStats pms) {

                // All three are plain counts, converted with String.valueOf and kept in the same
                // order as the labels above.
                return new String[]  { String.valueOf(pms.getServeTotal()),
                        String.valueOf(pms.getServeError()),
                        String.valueOf(pms.getServeAce())};

            }
        };
    }
}
