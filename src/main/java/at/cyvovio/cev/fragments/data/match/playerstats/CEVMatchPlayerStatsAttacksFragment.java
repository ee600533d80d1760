/*
 * Supplies the attack columns of the per-player match statistics table through an anonymous
 * adapter whose header labels and row values are built side by side.
 */
package at.cyvovio.cev.fragments.data.match.playerstats;

import at.cyvovio.cev.R;
import at.cyvovio.cev.adapters.data.CEVPlayerStatsAdapter;
import at.cyvovio.cev.model.match.CEVPlayerMatchStats;

import java.text.DecimalFormat;

public class CEVMatchPlayerStatsAttacksFragment extends CEVMatchPlayerStatsFragment {

    @Override
    public CEVPlayerStatsAdapter returnPlayerStatsAdapter() {

        return new CEVPlayerStatsAdapter(getActivityContext()) {
            @Override
            public String[] getHeaderValues() {

                // Five labels, in the same order as the five values returned for each player
                // below.
                return new String[]  { getString(R.string.tot),
                        getString(R.string.err),
                        getString(R.string.blk),
                        getString(R.string.exc),
                        getString(R.string.exc_percentage)};
            }

            @Override
            public String[] getPlayerRowValues(CEVPlayerMatchStats pms) {

                // DecimalFormat with pattern "0" drops the fraction and rounds, so a percentage of
                // 66.7 is shown as 67.
                return new String[]  { String.valueOf(pms.getAttackTotal()),
                        String.valueOf(pms.getAttackError()),
                        String.valueOf(pms.getAttackBlocked()),
                        String.valueOf(pms.getAttackExcellent()),
                        String.valueOf(new DecimalFormat("0").format(pms.getAttackExcellentPerc())) };

            }
        };

    }
}
