/*
 * Base for the per-player match statistics tables: onCreateView asks the subclass for an adapter
 * and installs it in the list, and parsingFinished later feeds the match item into that adapter,
 * so the view must exist before data arrives. When a parsed match has the finished status, a share
 * action is switched on and the options menu rebuilt; choosing it shares a link made from a
 * configured prefix and the match id.
 */
package at.cyvovio.cev.fragments.data.match.playerstats;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import at.cyvovio.cev.R;
import at.cyvovio.cev.adapters.data.CEVPlayerStatsAdapter;
import at.cyvovio.cev.consts.CEVConsts;
import at.cyvovio.cev.fragments.data.match.CEVMatchListViewFragment;
import at.cyvovio.cev.model.match.CEVMatchItem;
import at.cyvovio.cev.utils.CEVUtils;
import at.cyvovio.lib.config.provider.LaolaSystemConfigData;

public abstract class CEVMatchPlayerStatsFragment extends CEVMatchListViewFragment {


    private CEVPlayerStatsAdapter adapter = null;
    /**
     * Stays false until a finished match is parsed; onCreateOptionsMenu reads it each time the
     * menu is built.
     */
    private boolean enableSharing = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this the framework does not call onCreateOptionsMenu for this fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        if(enableSharing){
            inflater.inflate(R.menu.share, menu);
        }

       super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // handle item selection
        switch (item.getItemId()) {
            case R.id.share:
                share();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    private void share(){
        String link = "";
        // The link is the configured value for key "match_share" with the match id appended
        // directly, with no separator.
        link += LaolaSystemConfigData.getInstance().getMiscValueByKey("match_share");
        link += this.getMatchItem().getId();

        CEVUtils.share(getActivityContext(), link);
    }
    public abstract CEVPlayerStatsAdapter returnPlayerStatsAdapter();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
        ViewGroup rootView = (ViewGroup) super.onCreateView(inflater, container, savedInstanceState);
        this.adapter = returnPlayerStatsAdapter();
        this.setAdapter(adapter);
        return rootView;
    }

    @Override
    public void parsingFinished(CEVMatchItem item) {
        if (item != null) {
            adapter.setData(item);
            scrollToRequestedPosition();
            if(item.getStatusId()==CEVConsts.STATUS_IDS.STATUS_FINISHED)
                enableSharing();
        }
    }

    private void enableSharing() {
        enableSharing = true;
        // The fragment may be detached when data arrives; the flag is still set, so the share item
        // appears the next time the menu is built.
        if(getActivity() != null)
            getActivity().invalidateOptionsMenu();
    }
}
