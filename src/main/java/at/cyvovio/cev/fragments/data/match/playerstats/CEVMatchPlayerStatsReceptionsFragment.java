/*
 * Supplies the reception columns of the per-player statistics table: an anonymous adapter gives
 * four header labels and, for each player, two reception counts and two percentages.
 */
package at.cyvovio.cev.fragments.data.match.playerstats;

import at.cyvovio.cev.R;
import at.cyvovio.cev.adapters.data.CEVPlayerStatsAdapter;
import at.cyvovio.cev.model.match.CEVPlayerMatchStats;

import java.text.DecimalFormat;

public class CEVMatchPlayerStatsReceptionsFragment extends CEVMatchPlayerStatsFragment {

    @Override
    public CEVPlayerStatsAdapter returnPlayerStatsAdapter() {

        return new CEVPlayerStatsAdapter(getActivityContext()) {
            @Override
            public String[] getHeaderValues() {

                return new String[]  { getString(R.string.tot),
                        getString(R.string.err),
                        getString(R.string.pos_percentage),
                        getString(R.string.exc_percentage) };
            }

            @Override
            public String[] getPlayerRowValues(CEVPlayerMatchStats pms) {

                // Counts are printed unchanged, while both percentages go through DecimalFormat
                // "0", which rounds to a whole number, so 42.3 becomes 42; a new formatter is
                // built on each call.
                return new String[]  { String.valueOf(pms.getRecTotal()),
                        String.valueOf(pms.getRecError()),
                        String.valueOf(new DecimalFormat("0").format(pms.getRecPositivePerc())),
                        String.valueOf(new DecimalFormat("0").format(pms.getRecExcellentPerc())) };
            }
        };

    }
}
