/*
 * Opens the video player screen for one video item, combining the bundle built by CEVUtils with
 * drawable ids for the seek bar.
 */
package at.cyvovio.cev.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import at.cyvovio.cev.R;
import at.cyvovio.cev.activities.CEVVideoActivity;
import at.cyvovio.cev.model.media.CEVVideoItem;

public class CEVActivityHelper {

    public static void startVideoActivity(Context context, CEVVideoItem item) {
        Bundle videoActivityBundle = CEVUtils.getVideoActivityBundle(context, item);
        Intent videoActivityIntent = new Intent(context, CEVVideoActivity.class);
        videoActivityIntent.putExtras(videoActivityBundle);
        // These extras are added after putExtras, so they win on shared keys; seekerThumbId here
        // replaces the button_seeker value the bundle carries.
        videoActivityIntent.putExtra("seekerProgressColorId", R.drawable.video_progress);
        videoActivityIntent.putExtra("seekerThumbId", R.drawable.video_seeker);
        context.startActivity(videoActivityIntent);
    }
}
