/*
 * Static helpers shared by screens: applying app typefaces to a toolbar title, packing a video
 * item into player extras, building text and image share choosers, formatting player numbers,
 * sizing a list view to its full content, picking the latest set with points in a match, and
 * escaping a few URL characters. None keep state; several cast the application context to app
 * classes to reach fonts or the server timestamp.
 */
package at.cyvovio.cev.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.LabeledIntent;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import at.cyvovio.cev.CEVApp;
import at.cyvovio.cev.R;
import at.cyvovio.cev.activities.CEVDownloadActivity;
import at.cyvovio.cev.consts.CEVConsts;
import at.cyvovio.cev.model.match.CEVMatchItem;
import at.cyvovio.cev.model.media.CEVVideoItem;
import at.cyvovio.l1videolibrary.utils.L1VideoConsts;
import at.cyvovio.lib.LaolaApp;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class CEVUtils implements L1VideoConsts.EXTRAS_KEYS {

    public static void setToolbarTypeface(Toolbar toolbar, Context context, int fontId) {
        if (toolbar != null && context != null) {
            try {
                String fieldName = "mTitleTextView";
                // The title view sits in a private field read by reflection; getDeclaredField
                // looks only at the runtime class, and a missing or unreadable field is swallowed,
                // leaving the title font unchanged.
                Field f = toolbar.getClass().getDeclaredField(fieldName);
                f.setAccessible(true);
                TextView title = (TextView) f.get(toolbar);
                if (title != null) {
                    title.setTypeface(((CEVApp) context.getApplicationContext()).getFont(fontId));
                }
            } catch (NoSuchFieldException | IllegalAccessException e) {
            }
        }
    }

    /**
     * The video player reads these keys; isLivestream is fixed to false and the partner and input
     * label values are constants.
     */
    public static Bundle getVideoActivityBundle(Context context, CEVVideoItem item) {
        Bundle bundle = new Bundle();
        bundle.putString("videoTitle", item.getTitle());
        bundle.putString("shareUrl", item.getTvLink());
        bundle.putString("shareMessage", context.getString(R.string.shareMessage));
        bundle.putInt("videoId", item.getId());
        bundle.putBoolean("isLivestream", false);
        bundle.putInt("partnerId", 2304);
        bundle.putString("unasSecret", "UNAS_SECRET_PLACEHOLDER");
        bundle.putString("inputLabel", "androidappcev");
        bundle.putInt("seekerThumbId", R.drawable.button_seeker);
        // Requires the application context to be a LaolaApp.
        bundle.putLong("serverTimestamp", ((LaolaApp) context.getApplicationContext()).getServerTimestamp());
        return bundle;
    }

    /**
     * Shows the system chooser for a plain-text send of the message, titled with the share string
     * resource.
     */
    public static void share(Context mContext, String message) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TEXT, message);
        intent.setType("text/plain");
        mContext.startActivity(Intent.createChooser(intent, mContext.getResources().getString(R.string.share)));
    }

    public static void shareImageUrlWithDownload(Context context, String imgUrl, String description) {
        if (imgUrl == null || imgUrl.isEmpty()) {
            return;
        }
        if (description == null) {
            description = "";
        }

        final Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        // This intent only lists the apps that accept plain-text sends; its text is never
        // delivered, since each target gets its own intent below.
        intent.putExtra(Intent.EXTRA_TEXT, "imgUrl");
        intent.setType("text/plain");
        List<ResolveInfo> intentList = context.getPackageManager().queryIntentActivities(intent, 0);
        List<LabeledIntent> categories = new ArrayList<>();

        // The download entry goes first, so it stays among the initial intents unless no share app
        // is found, in which case it becomes the main intent.
        LabeledIntent download = getDownloadIntent(context, imgUrl, description);
        categories.add(download);

        // Each resolved activity becomes an explicit intent carrying the real image URL, labelled
        // with that app's own name and icon.
        for (int i = 0; i < intentList.size(); i++) {
            ResolveInfo info = intentList.get(i);
            String packageName = info.activityInfo.packageName;
            final Intent targetShareIntent = new Intent();
            targetShareIntent.setComponent(new ComponentName(packageName, info.activityInfo.name));
            targetShareIntent.setPackage(packageName);
            targetShareIntent.setAction(Intent.ACTION_SEND);
            targetShareIntent.putExtra(Intent.EXTRA_TEXT, imgUrl);
            targetShareIntent.setType("text/plain");
            LabeledIntent targetedShare = new LabeledIntent(targetShareIntent, packageName, info.loadLabel(context.getPackageManager()), info.getIconResource());
            categories.add(targetedShare);
        }

        // The last entry becomes the chooser's main intent, the rest are offered as initial intents
        LabeledIntent lastElement = categories.remove(categories.size() - 1);
        // With download plus three apps, the third app is the main intent, and download and the
        // first two apps go into EXTRA_INITIAL_INTENTS.
        Intent chooser = Intent.createChooser(lastElement, context.getResources().getString(R.string.share));
        LabeledIntent extras[] = new LabeledIntent[categories.size()];
        for (int i = 0; i < extras.length; i++) {
            extras[i] = categories.get(i);
        }
        chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, extras);
        context.startActivity(chooser);
    }

    private static LabeledIntent getDownloadIntent(Context context, String imgUrl, String imgDescription) {
        Intent downloadIntent = new Intent(context, CEVDownloadActivity.class);
        downloadIntent.putExtra("url", imgUrl);
        downloadIntent.putExtra("description", imgDescription);
        // The entry is labelled with fixed text and attributed to the app's own package, and it
        // opens the download screen with the URL and description.
        LabeledIntent download = new LabeledIntent(downloadIntent, "at.cyvovio.cev", "Save", R.drawable.ic_file_download_black_48dp);
        return download;
    }

    public static String getPlayerNumber(int playerNumber) {
        // The no-number marker and any value not above zero give an empty string, e.g. 0 or -3
        // give "" and 12 gives "12".
        if (playerNumber == CEVConsts.DATA_CONSTS.PLAYER_NO_NUMBER || playerNumber <= 0) return "";
        return String.valueOf(playerNumber);
    }

    /**
     * Sets the list's height to the summed measured heights of all rows plus the dividers between
     * them, so every row fits without the list scrolling.
     */
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        ListAdapter listAdapter = listView.getAdapter();

        if (listAdapter == null) {
            return;
        }
        int listWidth = listView.getWidth();
        int desiredWidth = View.MeasureSpec.makeMeasureSpec(listWidth, View.MeasureSpec.UNSPECIFIED);
        int totalHeight = 0;
        View item = null;
        for (int i = 0; i < listAdapter.getCount(); i++) {
            // The previous row view is passed back as the convertView, letting the adapter reuse
            // it while measuring.
            item = listAdapter.getView(i, item, listView);
            if (i == 0) {
                item.setLayoutParams(new ViewGroup.LayoutParams(desiredWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
            }

            item.measure(desiredWidth, View.MeasureSpec.UNSPECIFIED);
            totalHeight += item.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Rows of 40, 50 and 40 pixels with a 2-pixel divider give 130 + 2 * 2 = 134; Math.max
        // keeps an empty adapter at 0 rather than a negative divider count.
        params.height = totalHeight + (listView.getDividerHeight() * Math.max(0, listAdapter.getCount() - 1));
        listView.setLayoutParams(params);
        listView.requestLayout();
    }

    /**
     * Checks from the golden set down to set 1 and returns the first where either side has points,
     * so the latest started set wins; e.g. set 3 at 5:3 with sets 4, 5 and golden at 0 gives
     * SET_3. A match with no points reports set 1 and a null item gives 0.
     */
    public static int getCurrentSet(CEVMatchItem item) {
        if (item != null) {
            if (item.getSetGoldenHome() != 0 || item.getSetGoldenGuest() != 0) {
                return CEVConsts.SETS.GOLDEN_SET;
            }
            if (item.getSet5Home() != 0 || item.getSet5Guest() != 0) {
                return CEVConsts.SETS.SET_5;
            }
            if (item.getSet4Home() != 0 || item.getSet4Guest() != 0) {
                return CEVConsts.SETS.SET_4;
            }
            if (item.getSet3Home() != 0 || item.getSet3Guest() != 0) {
                return CEVConsts.SETS.SET_3;
            }
            if (item.getSet2Home() != 0 || item.getSet2Guest() != 0) {
                return CEVConsts.SETS.SET_2;
            }
            return CEVConsts.SETS.SET_1;
        }
        return 0;
    }

    public static String trimInvalidUrlCharacters(String urlString) {
        // Trims surrounding whitespace and percent-encodes only spaces and square brackets, e.g. "
        // a b[1] " becomes "a%20b%5B1%5D"; a null input throws.
        return urlString.trim().replaceAll(" ", "%20").replaceAll("\\[", "%5B").replaceAll("\\]", "%5D");
    }
}
