/*
 * Supplies the home team's player statistics from a parsed match as the list shown by the shared
 * single-team roster screen.
 */
package at.cyvovio.cev.fragments.data.match.roster;

import at.cyvovio.cev.model.match.CEVMatchItem;
import at.cyvovio.cev.model.match.CEVPlayerMatchStats;

import java.util.List;

public class CEVMatchHomeTeamRosterFragment extends CEVMatchSingleTeamRosterFragment
{
    @Override
    public List<CEVPlayerMatchStats> returnPlayerMatchStatsList(CEVMatchItem item)
    {
        return item.getHomePlayersStats();
    }
}
