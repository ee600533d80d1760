/*
 * Supplies a one-column block statistics table: the anonymous adapter pairs a single header label
 * with each player's block points.
 */
package at.cyvovio.cev.fragments.data.match.playerstats;

import at.cyvovio.cev.R;
import at.cyvovio.cev.adapters.data.CEVPlayerStatsAdapter;
import at.cyvovio.cev.model.match.CEVPlayerMatchStats;

public class CEVMatchPlayerStatsBlocksFragment extends CEVMatchPlayerStatsFragment {

@Override
    public CEVPlayerStatsAdapter returnPlayerStatsAdapter() {

    return new CEVPlayerStatsAdapter(getActivityContext()) {
        @Override
        public String[] getHeaderValues() {

            return new String[]  { getString(R.string.pts) };
        }

        @Override
        public String[] getPlayerRowValues(CEVPlayerMatchStats pms) {

            // One entry, matching the single header label, so the column label lines up with its
            // value.
            return new String[]  { String.valueOf(pms.getBlockPoints()) };

        }
    };

}
}
