package at.cyvovio.lib.config.activities;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import at.cyvovio.lib.LaolaApp;
import at.cyvovio.lib.activities.LaolaBaseToolbarActivity;
import at.cyvovio.lib.config.provider.LaolaSystemConfigData;
import at.cyvovio.lib.interfaces.ILaolaBackButtonPressedListener;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Makes sure the content config is there before a page is shown: once created, it loads the config
 * from getConfigUrl when it isn't loaded yet (off the main thread; the response's Date becomes the
 * app's server timestamp) and then calls onConfigLoaded on the main thread, or onConfigLoadError.
 * Back goes to the back button listener first.
 */
public abstract class LaolaBaseConfigActivity extends LaolaBaseToolbarActivity {

    private ILaolaBackButtonPressedListener backButtonPressedListener = null;

    protected abstract String getConfigUrl();

    /**
     * Called on the main thread once the config is loaded.
     */
    protected abstract void onConfigLoaded();

    protected void onConfigLoadError(Exception e) {
        Log.e(getClass().getName(), "content config not loaded", e);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // after the subclass's onCreate, so its views are there when onConfigLoaded runs
        if (LaolaSystemConfigData.getInstance().isLoaded()) {
            onConfigLoaded();
            return;
        }
        final String configUrl = getConfigUrl();
        final LaolaApp app = (LaolaApp) getApplication();
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(configUrl).openConnection();
                    ByteArrayOutputStream json = new ByteArrayOutputStream();
                    long date;
                    try {
                        InputStream in = connection.getInputStream();
                        byte[] buffer = new byte[8192];
                        for (int n; (n = in.read(buffer)) > 0; ) {
                            json.write(buffer, 0, n);
                        }
                        in.close();
                        date = connection.getDate();
                    } finally {
                        connection.disconnect();
                    }
                    LaolaSystemConfigData.getInstance().loadConfig(json.toString("UTF-8"));
                    final long serverTimestamp = date / 1000;
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            app.setServerTimestamp(serverTimestamp);
                            onConfigLoaded();
                        }
                    });
                } catch (final Exception e) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            onConfigLoadError(e);
                        }
                    });
                }
            }
        }).start();
    }

    public void setBackButtonPressedListener(ILaolaBackButtonPressedListener backButtonPressedListener) {
        this.backButtonPressedListener = backButtonPressedListener;
    }

    protected ILaolaBackButtonPressedListener getBackButtonPressedListener() {
        return backButtonPressedListener;
    }

    @Override
    public void onBackPressed() {
        if (backButtonPressedListener != null && backButtonPressedListener.backWasPressed()) {
            return;
        }
        super.onBackPressed();
    }
}
