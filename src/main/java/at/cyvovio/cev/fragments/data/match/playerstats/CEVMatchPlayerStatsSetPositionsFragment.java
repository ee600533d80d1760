/*
 * Supplies a table of each player's set positions for sets one to five: an anonymous adapter
 * returns five set labels and the five matching position values.
 */
package at.cyvovio.cev.fragments.data.match.playerstats;

import at.cyvovio.cev.R;
import at.cyvovio.cev.adapters.data.CEVPlayerStatsAdapter;
import at.cyvovio.cev.model.match.CEVPlayerMatchStats;

public class CEVMatchPlayerStatsSetPositionsFragment extends CEVMatchPlayerStatsFragment {

    @Override
    public CEVPlayerStatsAdapter returnPlayerStatsAdapter() {

        return new CEVPlayerStatsAdapter(getActivityContext()) {
            @Override
            public String[] getHeaderValues() {

                return new String[]  { getString(R.string.set1),
                        getString(R.string.set2),
                        getString(R.string.set3),
                        getString(R.string.set4),
                        getString(R.string.set5)};
            }

            @Override
            public String[] getPlayerRowValues(CEVPlayerMatchStats pms) {

                // Always five values, one per set label and in the same order, each converted with
                // String.valueOf without any formatting.
                return new String[]  { String.valueOf(pms.getSet1Position()),
                        String.valueOf(pms.getSet2Position()),
                        String.valueOf(pms.getSet3Position()),
                        String.valueOf(pms.getSet4Position()),
                        String.valueOf(pms.getSet5Position()) };

                }
        };

    }
}
