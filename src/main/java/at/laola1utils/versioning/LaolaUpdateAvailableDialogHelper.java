/*
 * Checks a remote JSON versions file against the installed versionCode and shows an update dialog
 * when newer entries exist. checkForUpdates reads the URL from the subclass, then fetches and
 * parses the file on a new thread and collects each entry with a higher versionCode. It posts
 * showDialog to the main thread, which calls the four text getters with that list. Any failure is
 * logged and nothing is shown.
 */
package at.laola1utils.versioning;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

/**
 * Reads the versions file ({"versions":[{"versionCode":106,"versionName":"1.0.6"}]}) and, when it
 * lists a versionCode above the app's, offers the update in a dialog whose texts the subclass
 * gives. The positive button opens the app's store page.
 */
public abstract class LaolaUpdateAvailableDialogHelper {

    private final Context context;

    public LaolaUpdateAvailableDialogHelper(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    protected abstract String getPositiveButtonText(List<LaolaVersionObject> versionObjectsNeedsUpdateList);

    protected abstract String getNegativeButtonText(List<LaolaVersionObject> versionObjectsNeedsUpdateList);

    protected abstract String getTitleText(List<LaolaVersionObject> versionObjectsNeedsUpdateList);

    protected abstract String getMessageText(List<LaolaVersionObject> versionObjectsNeedsUpdateList);

    /**
     * @return the url of the version json file
     */
    protected abstract String getVersionUrl();

    /**
     * Loads the versions file off the main thread; the dialog, if any, shows on the main thread.
     */
    public void checkForUpdates() {
        // Read on the calling thread, before the background thread starts.
        final String versionUrl = getVersionUrl();
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The installed versionCode; an entry must be strictly higher, so an equal
                    // code does not count.
                    int appVersionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
                    InputStream in = new URL(versionUrl).openStream();
                    // The \A delimiter makes the Scanner return the whole stream as one token,
                    // which is parsed as one JSON object.
                    JSONArray versions = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next()).getJSONArray("versions");
                    in.close();
                    final List<LaolaVersionObject> newerVersions = new ArrayList<>();
                    for (int i = 0; i < versions.length(); i++) {
                        JSONObject version = versions.getJSONObject(i);
                        // optInt gives 0 for a missing or non-numeric versionCode, so such an
                        // entry never counts as newer.
                        if (version.optInt("versionCode") > appVersionCode) {
                            newerVersions.add(new LaolaVersionObject(version.optInt("versionCode"), version.optString("versionName")));
                        }
                    }
                    // No dialog when the app is current, e.g. app 106 against a file listing 105
                    // and 106.
                    if (!newerVersions.isEmpty()) {
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                showDialog(newerVersions);
                            }
                        });
                    }
                } catch (Exception e) {
                    // Catches network, JSON and package lookup errors alike; the log tag is the
                    // concrete subclass's name.
                    Log.w(LaolaUpdateAvailableDialogHelper.this.getClass().getName(), "no update check", e);
                }
            }
        }).start();
    }

    private void showDialog(List<LaolaVersionObject> newerVersions) {
        new AlertDialog.Builder(context)
                .setTitle(getTitleText(newerVersions))
                .setMessage(getMessageText(newerVersions))
                .setPositiveButton(getPositiveButtonText(newerVersions), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Opens the store details page for this app's own package name through a
                        // market: URI.
                        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName())));
                    }
                })
                .setNegativeButton(getNegativeButtonText(newerVersions), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }
}
