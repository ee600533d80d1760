/*
 * Swipe-to-refresh SOAP list whose parsing callback is empty, so it shows no parsed data and hides
 * no progress itself.
 */
package at.cyvovio.cev.fragments.data;

import at.cyvovio.cev.fragments.CEVSoapSwipeRefreshRecyclerFragment;

public class CEVPhaseResultsScheduleFragment extends CEVSoapSwipeRefreshRecyclerFragment
{

    @Override
    public void parsingFinished(String url, int messageID)
    {
    }
}
