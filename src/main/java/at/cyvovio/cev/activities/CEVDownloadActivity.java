/*
 * Downloads one image off the UI thread and reports the outcome as a toast before closing itself.
 * onCreate reads the two extras and hands them to saveImage on a new thread, then posts the toast
 * and finish back to the UI thread, so the activity stays open until the download has ended.
 * saveImage builds the target name from the url's last path segment and the optional description.
 * It streams the response body into the app-specific Pictures directory and returns null on any
 * failure.
 */
package at.cyvovio.cev.activities;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.widget.Toast;

import at.cyvovio.cev.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * The "Save" entry of the photo share chooser: downloads the image at the "url" extra into the
 * app's Pictures folder, named after the "description" extra, says so and finishes. It has no UI.
 */
public class CEVDownloadActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Either extra may be null; saveImage turns a null or empty url into a failed save, and a
        // null description keeps the url's own file name.
        final String url = getIntent().getStringExtra("url");
        final String description = getIntent().getStringExtra("description");

        new Thread(new Runnable() {
            @Override
            public void run() {
                final File file = saveImage(url, description);
                // The toast and finish must run on the main thread, so the worker thread posts
                // them back instead of calling them itself.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String message = file != null ? getString(R.string.image_saved, file.getName()) : getString(R.string.image_save_failed);
                        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
                        finish();
                    }
                });
            }
        }).start();
    }

    /**
     * Returns the saved file, or null when the url is missing or the download fails.
     */
    private File saveImage(String url, String description) {
        if (url == null || url.isEmpty()) {
            return null;
        }
        File dir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // mkdirs is tried only when the folder is not already a directory; a null folder or a
        // failed creation ends the save before any network access.
        if (dir == null || (!dir.isDirectory() && !dir.mkdirs())) {
            return null;
        }

        String fileName = Uri.parse(url).getLastPathSegment();
        if (fileName == null) {
            fileName = "image.jpg";
        }
        // The description becomes the name; the url's file extension is kept.
        if (description != null && !description.trim().isEmpty()) {
            int dot = fileName.lastIndexOf('.');
            // Example: url ".../pics/a1.png" with description " Final: Win! " trims to "Final:
            // Win!", becomes "Final_ Win_" and keeps ".png", giving "Final_ Win_.png"; a segment
            // without a dot gets ".jpg".
            fileName = description.trim().replaceAll("[^\\w .-]", "_") + (dot >= 0 ? fileName.substring(dot) : ".jpg");
        }
        File file = new File(dir, fileName);

        HttpURLConnection connection = null;
        OutputStream out = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            // A non-200 answer returns before the output file is opened, so nothing is written to
            // disk.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            InputStream in = connection.getInputStream();
            out = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            // Closing here lets a failed flush land in the catch and delete the file; nulling out
            // keeps the finally block from closing it a second time.
            out.close();
            out = null;
            return file;
        } catch (Exception e) {
            // Removes a partly written file so a failed download leaves no truncated image behind.
            file.delete();
            return null;
        } finally {
            try {
                if (out != null) {
                    out.close();
                }
            } catch (Exception ignored) {
            }
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
