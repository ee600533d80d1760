package at.cyvovio.lib.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import at.cyvovio.lib.R;

/**
 * Activity with a Toolbar as its action bar. A subclass names its layout in getLayoutId, which
 * must hold a Toolbar with the id "toolbar".
 */
public abstract class LaolaBaseToolbarActivity extends AppCompatActivity {

    private Toolbar toolbar = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        setupToolbar(R.id.toolbar);
    }

    protected abstract int getLayoutId();

    /**
     * Takes the Toolbar with this id from the content view as the support action bar.
     */
    protected Toolbar setupToolbar(int toolbarId) {
        toolbar = (Toolbar) findViewById(toolbarId);
        setSupportActionBar(toolbar);
        return toolbar;
    }

    public Toolbar getToolbar() {
        return toolbar;
    }
}
