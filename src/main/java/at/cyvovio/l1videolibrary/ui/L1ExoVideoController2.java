/*
 * Owns one MediaPlayer per item. videoStart releases any previous player, builds a new one with
 * this controller as every listener, and prepares it asynchronously. onPrepared then seeks to the
 * stored position, starts, and lets the base class mark the item prepared and notify the manager.
 * The render surface can become ready before or after videoStart, so videoStart and the
 * surface-created callbacks both call attachSurface, and the destroy callbacks detach it. The
 * prepared flag guards the playback queries and controls, so none of them touches the player
 * before it is ready.
 */
package at.cyvovio.l1videolibrary.ui;

import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;

import at.cyvovio.l1videolibrary.result.L1VideoProcessResult;
import at.cyvovio.l1videolibrary.ui.views.L1VideoHeaderView;

import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;

/**
 * The main player from API 16 on: plays the result's media URL with the platform's MediaPlayer
 * into the render view (a TextureView, or a SurfaceView before Lollipop), keeping the video's
 * aspect ratio in playerView.
 */
public class L1ExoVideoController2 extends L1AbstractVideoController implements MediaPlayer.OnPreparedListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, MediaPlayer.OnVideoSizeChangedListener,
        TextureView.SurfaceTextureListener, SurfaceHolder.Callback {

    private final AspectRatioFrameLayout playerView;
    private final View renderView;
    private final L1VideoMediaControls mediaControls;

    private MediaPlayer player = null;

    public L1ExoVideoController2(L1VideoManager manager, AspectRatioFrameLayout playerView, View renderView, L1VideoMediaControls mediaControls, L1VideoHeaderView headerView) {
        super(manager);
        this.playerView = playerView;
        this.renderView = renderView;
        this.mediaControls = mediaControls;
        // Any render view that is not a TextureView is cast to a SurfaceView.
        if (renderView instanceof TextureView) {
            ((TextureView) renderView).setSurfaceTextureListener(this);
        } else {
            ((SurfaceView) renderView).getHolder().addCallback(this);
        }
    }

    @Override
    public void videoStart(L1VideoProcessResult result) {
        // Releases the previous item's player first, so this controller holds one MediaPlayer at a
        // time and prepared starts out false.
        videoStop();
        this.result = result;
        player = new MediaPlayer();
        player.setOnPreparedListener(this);
        player.setOnCompletionListener(this);
        player.setOnErrorListener(this);
        player.setOnVideoSizeChangedListener(this);
        try {
            player.setDataSource(result.getMediaUrl());
            // Attaches the surface now if it is ready; otherwise the surface callbacks attach it
            // once it exists.
            attachSurface();
            // This call returns at once, and onPrepared or onError follows through the listeners
            // set above.
            player.prepareAsync();
        } catch (Exception e) {
            // If setDataSource or prepareAsync throws, the half-built player is released and the
            // failure is reported the same way as a playback error.
            videoStop();
            manager.hideProgress();
            manager.onError(e, result);
        }
    }

    private void attachSurface() {
        if (player == null) {
            return;
        }
        if (renderView instanceof TextureView) {
            TextureView textureView = (TextureView) renderView;
            if (textureView.isAvailable()) {
                player.setSurface(new Surface(textureView.getSurfaceTexture()));
            }
        } else {
            SurfaceHolder holder = ((SurfaceView) renderView).getHolder();
            if (holder.getSurface() != null && holder.getSurface().isValid()) {
                player.setDisplay(holder);
            }
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // Resumes at a position carried over from another player, such as 42000 ms; a value of 0
        // starts from the beginning.
        if (result.getCurrentPlayPosition() > 0) {
            mp.seekTo(result.getCurrentPlayPosition());
        }
        mp.start();
        // The base class runs after start(), so prepared becomes true only once playback is
        // running.
        super.onPrepared(mp);
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        // Sizes of 0, which are reported while the size is still unknown, are skipped; 1280x720
        // gives a ratio of about 1.78.
        if (width > 0 && height > 0) {
            playerView.setAspectRatio((float) width / height);
        }
    }

    @Override
    public void videoResume() {
        // If prepared is true, player is non-null, because videoStop clears both together.
        if (prepared && !player.isPlaying()) {
            player.start();
            mediaControls.updatePausePlay();
        }
    }

    @Override
    public void videoPause() {
        if (isPlaying()) {
            player.pause();
            mediaControls.updatePausePlay();
        }
    }

    @Override
    public void videoStop() {
        if (player != null) {
            player.release();
            player = null;
        }
        prepared = false;
    }

    @Override
    public boolean isPlaying() {
        // The prepared check also keeps this method from calling into a released, null player.
        return prepared && player.isPlaying();
    }

    @Override
    public void showYourself() {
        playerView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideYourself() {
        playerView.setVisibility(View.GONE);
    }

    @Override
    public int getCurrentPosition() {
        return prepared ? player.getCurrentPosition() : 0;
    }

    @Override
    public void seekTo(int position) {
        // Seeks made before preparation are ignored; a start position travels through the result's
        // current play position instead.
        if (prepared) {
            player.seekTo(position);
        }
    }

    public int getDuration() {
        return prepared ? player.getDuration() : 0;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        attachSurface();
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // Detaches the player so it stops drawing into the texture; returning true lets the
        // TextureView release the SurfaceTexture itself.
        if (player != null) {
            player.setSurface(null);
        }
        return true;
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        attachSurface();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The holder's surface is gone, so the display is cleared; surfaceCreated attaches it
        // again.
        if (player != null) {
            player.setDisplay(null);
        }
    }
}
