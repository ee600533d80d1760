/*
 * Builds a semi-transparent control bar in code and binds it to an L1VideoManager found through
 * setAnchorView. User actions flow into the manager: pause, resume, toggleFullscreen, and
 * setVideoPosition followed by seekTo. A runnable that re-posts itself pulls the duration and
 * position from the manager once a second while the bar is visible. show() and hide() extend the
 * header's behaviour by refreshing the play icon and starting or stopping that loop. Without a
 * manager, the manager-driven actions do nothing and the icon shows play.
 */
package at.cyvovio.l1videolibrary.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import at.cyvovio.l1videolibrary.ui.views.L1VideoHeaderView;

import java.util.Locale;

/**
 * The player's control bar, laid over the bottom of its anchor (the L1VideoManager): title,
 * play/pause, position, seek bar, duration and the fullscreen button. It hides as the header does
 * (L1VideoHeaderView); a tap on the anchor shows it again.
 */
public class L1VideoMediaControls extends L1VideoHeaderView implements SeekBar.OnSeekBarChangeListener {

    /**
     * Set only by setAnchorView when the anchor is an L1VideoManager; it is null until then, and
     * every manager call checks it first.
     */
    private L1VideoManager manager = null;
    /**
     * An optional extra listener that receives every seek-bar event after this bar has handled it.
     */
    private SeekBar.OnSeekBarChangeListener seekListener = null;

    private final TextView title;
    private final ImageButton playPause;
    private final ImageButton fullscreen;
    private final TextView position;
    private final TextView duration;
    private final SeekBar seekBar;

    /**
     * Refreshes the seek bar and time labels from the manager, then re-posts itself after 1000 ms
     * only while the bar is visible, so hiding the bar ends the loop.
     */
    private final Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            if (manager != null) {
                int max = (int) manager.getVideoDuration();
                int pos = (int) manager.getCurrentVideoPosition();
                // A duration of 0 disables dragging, and both labels then read 0:00.
                seekBar.setEnabled(max > 0);
                seekBar.setMax(max);
                // Updates made here reach onProgressChanged with fromUser false, so they are not
                // sent back to the manager as seeks.
                seekBar.setProgress(pos);
                position.setText(formatTime(pos));
                duration.setText(formatTime(max));
            }
            if (getVisibility() == VISIBLE) {
                postDelayed(this, 1000);
            }
        }
    };

    public L1VideoMediaControls(Context context) {
        super(context);
        // In ARGB this is black with 0x99 alpha, so the video stays visible behind the bar.
        setBackgroundColor(0x99000000);
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        title = new TextView(context);
        title.setTextColor(Color.WHITE);
        title.setPadding(16, 8, 16, 0);
        column.addView(title);

        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER_VERTICAL);
        playPause = new ImageButton(context);
        playPause.setBackgroundColor(Color.TRANSPARENT);
        playPause.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (manager != null) {
                    // Toggles according to the manager's current state; show() then refreshes the
                    // icon and restarts the progress loop.
                    if (isPlaying()) {
                        manager.pause();
                    } else {
                        manager.resume();
                    }
                }
                show();
            }
        });
        position = new TextView(context);
        duration = new TextView(context);
        position.setTextColor(Color.WHITE);
        duration.setTextColor(Color.WHITE);
        seekBar = new SeekBar(context);
        seekBar.setOnSeekBarChangeListener(this);
        fullscreen = new ImageButton(context);
        fullscreen.setBackgroundColor(Color.TRANSPARENT);
        fullscreen.setImageResource(android.R.drawable.ic_menu_crop);
        fullscreen.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (manager != null) {
                    manager.toggleFullscreen();
                }
            }
        });
        row.addView(playPause);
        row.addView(position);
        // A width of 0 with weight 1 lets the seek bar take all the space the labels and buttons
        // leave.
        row.addView(seekBar, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        row.addView(duration);
        row.addView(fullscreen);
        column.addView(row);
        addView(column);
        // No manager is set yet, so isPlaying() is false and the bar starts with the play icon.
        updatePausePlay();
    }

    /**
     * Clamps negative values to 0 and leaves out the hours field below one hour: 65000 ms gives
     * 1:05 and 3725000 ms gives 1:02:05; Locale.US keeps the digits ASCII.
     */
    private static String formatTime(int ms) {
        int s = Math.max(ms, 0) / 1000;
        return s >= 3600 ? String.format(Locale.US, "%d:%02d:%02d", s / 3600, s / 60 % 60, s % 60)
                : String.format(Locale.US, "%d:%02d", s / 60, s % 60);
    }

    /**
     * Lays the controls over the bottom of anchor, which must be a FrameLayout (an L1VideoManager
     * is also the one the controls drive).
     */
    @Override
    public void setAnchorView(View anchor) {
        // Any other anchor only hosts the bar and drives nothing. The anchor's own click listener
        // is replaced, so a tap anywhere on it brings the bar back.
        if (anchor instanceof L1VideoManager) {
            manager = (L1VideoManager) anchor;
        }
        ((ViewGroup) anchor).addView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        anchor.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                show();
            }
        });
    }

    public void setTitle(String text) {
        title.setText(text);
        // Null or empty text collapses the title row instead of leaving a blank line.
        title.setVisibility(text == null || text.isEmpty() ? GONE : VISIBLE);
    }

    public boolean isPlaying() {
        return manager != null && manager.isPlaying();
    }

    public void updatePausePlay() {
        playPause.setImageResource(isPlaying() ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
    }

    public void setOnSeekBarChangeListener(SeekBar.OnSeekBarChangeListener listener) {
        seekListener = listener;
    }

    public void setSeekerThumb(Drawable drawable) {
        seekBar.setThumb(drawable);
    }

    public void setSeekerProgressDrawable(Drawable drawable) {
        seekBar.setProgressDrawable(drawable);
    }

    @Override
    public void show() {
        super.show();
        updatePausePlay();
        // Removing the runnable first keeps repeated show() calls from starting a second loop in
        // parallel.
        removeCallbacks(progressUpdater);
        post(progressUpdater);
    }

    @Override
    public void hide() {
        super.hide();
        // Stops the loop at once instead of waiting for its own visibility check.
        removeCallbacks(progressUpdater);
    }

    public void setShowsFullscreenButton(boolean shows) {
        fullscreen.setVisibility(shows ? VISIBLE : GONE);
    }

    @Override
    public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
        // Only user drags move the video: each change sends its position to the manager, and
        // manager.seekTo() runs once, when the drag ends in onStopTrackingTouch.
        if (fromUser && manager != null) {
            manager.setVideoPosition(progress);
        }
        if (seekListener != null) {
            seekListener.onProgressChanged(bar, progress, fromUser);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar bar) {
        // Cancels any pending hider while the user drags; onStopTrackingTouch posts it again after
        // HIDE_DELAY when shouldHide is set.
        removeCallbacks(hider);
        if (seekListener != null) {
            seekListener.onStartTrackingTouch(bar);
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar bar) {
        if (manager != null) {
            manager.seekTo();
        }
        if (shouldHide) {
            postDelayed(hider, HIDE_DELAY);
        }
        if (seekListener != null) {
            seekListener.onStopTrackingTouch(bar);
        }
    }
}
