package at.cyvovio.cev.activities;

import android.os.Bundle;
import android.view.MenuItem;

import at.cyvovio.cev.CEVApp;
import at.cyvovio.cev.R;
import at.cyvovio.cev.consts.CEVConsts;
import at.cyvovio.cev.tracker.CEVGaTracker;
import at.cyvovio.lib.config.activities.LaolaBaseConfigActivity;
import at.cyvovio.lib.config.model.LaolaContentPage;
import at.cyvovio.lib.config.provider.LaolaSystemConfigData;
import at.cyvovio.lib.config.utils.LaolaFragmentBuilder;
import at.cyvovio.lib.fragments.LaolaBaseFragment;

/**
 * Hosts one detail page under a toolbar with Up: the page of the intent's "contentKey", with all
 * the intent's extras as its arguments (they also stay on the intent, which some pages read). When
 * the config is gone (the process was restarted) it is loaded again first.
 */
public class CEVDummyConfigActivity extends LaolaBaseConfigActivity {

    private LaolaBaseFragment fragment = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_detail;
    }

    @Override
    protected String getConfigUrl() {
        return CEVApp.getConfigUrl();
    }

    @Override
    protected void onConfigLoaded() {
        if (fragment != null) {
            return;
        }
        Bundle extras = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();
        String contentKey = extras.getString("contentKey");
        LaolaContentPage page = LaolaSystemConfigData.getInstance().getContentPageByContentKey(contentKey);
        fragment = LaolaFragmentBuilder.createFragmentFromContentKey(this, contentKey, new Bundle(extras));
        if (fragment == null) {
            finish();
            return;
        }
        getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, fragment).commitAllowingStateLoss();
        setBackButtonPressedListener(fragment);

        // The page's title resource, else the "Title" extra (pages with that extra show it
        // themselves); some pages set their own title later.
        int titleId = getResources().getIdentifier(page.getContentTitle(), "string", getPackageName());
        String title = titleId != 0 ? getString(titleId) : extras.getString(CEVConsts.EXTRAS.TITLE);
        setTitle(title != null ? title : "");
        CEVGaTracker.fireGaScreenPixel(this, page.getPixelCategory());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
