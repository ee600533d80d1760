package at.cyvovio.l1videolibrary.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.Toast;
import android.widget.VideoView;

import at.cyvovio.l1videolibrary.L1ChromecastConnectionListener;
import at.cyvovio.l1videolibrary.L1VideoRemoteConnectionListener;
import at.cyvovio.l1videolibrary.L1VideoRemotePlayerInterface;
import at.cyvovio.l1videolibrary.R;
import at.cyvovio.l1videolibrary.akamaianalytics.L1AkamaiAnalyticsTracker;
import at.cyvovio.l1videolibrary.config.L1VideoConfiguration;
import at.cyvovio.l1videolibrary.exceptions.L1VideoPlaybackTerminateException;
import at.cyvovio.l1videolibrary.listeners.VideoListener;
import at.cyvovio.l1videolibrary.result.L1FreeWheelProcessResult;
import at.cyvovio.l1videolibrary.result.L1VastProcessResult;
import at.cyvovio.l1videolibrary.result.L1VideoAdverserveProcessResult;
import at.cyvovio.l1videolibrary.result.L1VideoOverlayProcessResult;
import at.cyvovio.l1videolibrary.result.L1VideoProcessResult;
import at.cyvovio.l1videolibrary.ui.views.L1VideoGoogleVastPlayer;
import at.cyvovio.l1videolibrary.ui.views.L1VideoHeaderView;
import at.cyvovio.l1videolibrary.utils.L1VideoUtils;

import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers itself as the remote player's status listener in setRemotePlayerInterface and
 * setupPlayingRemoteDevice, so the connection and player-state callbacks at the end of the class
 * drive the spinner, the toasts and the hand-over between local and remote controllers.
 */
public class L1VideoManager extends FrameLayout implements L1VideoRemoteConnectionListener {

    /**
     * Action of the broadcast that AdBroadcastReceiver reacts to; the receiver is registered in
     * onAttachedToWindow, so a broadcast sent while the view is detached resumes nothing.
     */
    public static final String ACTION_AD_CLOSED = "Ad closed";

    /**
     * Runs midroll items on the message queue of the thread that builds this view. A MIDROLL_START
     * either swaps the screen to the midroll controller and pauses the main video, or lays the
     * overlay controller over it; a MIDROLL_STOP, posted by the overlay timer, by
     * onMidrollComplete or by _unscheduleMidrolls, hands control back to the main controller.
     * Every message carries its result in obj.
     */
    private final class MidrollHandler extends Handler implements L1MidrollVideoController.OnMidrollCompleteListener {

        private static final int MIDROLL_START = 0;
        private static final int MIDROLL_STOP = 1;

        /**
         * True while a midroll or overlay is on screen. A START that arrives then is not shown,
         * and only a repeating item re-posts itself startTime ms later, so it keeps retrying until
         * the screen is free or the queued STARTs are removed.
         */
        private boolean isMidRollShowing = false;

        @Override
        public void handleMessage(Message msg) {
            L1VideoProcessResult result = (L1VideoProcessResult) msg.obj;
            // the controller that plays the main video, as _playVideo chose it
            L1VideoController main = Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN ? mainVideoController : exoVideoController;

            switch (msg.what) {
                case MIDROLL_START: {
                    if (isMidRollShowing) {
                        if (result instanceof L1VideoAdverserveProcessResult) {
                            L1VideoAdverserveProcessResult advResult = (L1VideoAdverserveProcessResult) result;
                            if (advResult.isRepeat()) {
                                // Message.obtain(msg) makes a copy with the same what and obj; the
                                // incoming msg is recycled by the Looper once handleMessage
                                // returns, so it cannot be re-sent itself.
                                sendMessageDelayed(Message.obtain(msg), advResult.getStartTime());
                            }
                        } else if (result instanceof L1VideoOverlayProcessResult) {
                            L1VideoOverlayProcessResult overResult = (L1VideoOverlayProcessResult) result;
                            if (overResult.isRepeat()) {
                                sendMessageDelayed(Message.obtain(msg), overResult.getStartTime());
                            }
                        }
                        return;
                    }
                    // An adverserve midroll takes over the screen: the main controller is paused
                    // and hidden and the midroll controller becomes currentController, so pause,
                    // resume and stop from outside reach the midroll until its STOP arrives.
                    if (result instanceof L1VideoAdverserveProcessResult) {
                        midrollVideoController.showYourself();
                        main.videoPause();
                        main.hideYourself();
                        overlayController.hideYourself();

                        midrollVideoController.videoStart(result);
                        midrollVideoController.setOnMidrollCompleteListener(this);
                        isMidRollShowing = true;
                        currentController = midrollVideoController;

                        L1VideoAdverserveProcessResult advResult = (L1VideoAdverserveProcessResult) result;
                        // Repeats are counted from this START, not from the main video's position;
                        // with startTime 300000 the next START is queued about five minutes later
                        // even if the main video was paused in between.
                        if (advResult.isRepeat()) {
                            sendMessageDelayed(Message.obtain(msg), advResult.getStartTime());
                        }
                    } else if (result instanceof L1VideoOverlayProcessResult) {
                        midrollVideoController.hideYourself();
                        overlayController.showYourself();

                        overlayController.videoStart(result);
                        overlayController.setOnMidrollCompleteListener(this);

                        currentController = overlayController;

                        isMidRollShowing = true;
                        L1VideoOverlayProcessResult overResult = (L1VideoOverlayProcessResult) result;
                        if (overResult.isRepeat()) {
                            sendMessageDelayed(Message.obtain(msg), overResult.getStartTime());
                        }
                        
                        // Overlays also end on a timer: a STOP for the same result is queued
                        // getShowTime ms later, so showTime 10000 hides it after ten seconds
                        // unless its completion ends it sooner.
                        Message msgstop = new Message();
                        msgstop.obj = msg.obj;
                        msgstop.what = MIDROLL_STOP;
                        sendMessageDelayed(Message.obtain(msgstop), overResult.getShowTime());
                    }
                    break;
                }
                case MIDROLL_STOP: {
                    // Only adverserve results paused the main video, so only they show and resume
                    // it here; an overlay STOP leaves main playback untouched.
                    isMidRollShowing = false;
                    if (result instanceof L1VideoAdverserveProcessResult) {
                        main.showYourself();
                        main.videoResume();
                    }
                    // Control goes back to the controller that plays the main video.
                    currentController = main;

                    // Both midroll views are hidden whatever the result type. _unscheduleMidrolls
                    // sends a STOP for every midroll, also ones never shown, and each adverserve
                    // STOP among them shows and resumes the main controller.
                    midrollVideoController.hideYourself();
                    overlayController.hideYourself();
                    break;
                }
            }
            super.handleMessage(msg);
        }

        @Override
        public void onMidrollComplete(L1VideoProcessResult result) {
            Message m = new Message();
            m.what = MIDROLL_STOP;
            m.obj = result;
            isMidRollShowing = false;
            handleMessage(m);
        }
    }

    private Context ctx;
    /**
     * Playlist played in order and indexed by currentVideo. setVideos keeps the caller's list
     * object and setupPlayingRemoteDevice appends to it, so changes made on either side are seen
     * by the other.
     */
    private List<L1VideoProcessResult> videos = null;
    /**
     * Items timed against the start of local main playback; _scheduleMidrolls queues only
     * adverserve and overlay results and skips every other type.
     */
    private List<L1VideoProcessResult> midrolls = null;
    /**
     * Primary listener: besides the events the observers get, it answers isFullscreen and
     * toggleFullscreen, receives onError, onVideoSeeked and onAllCompleted, and its presence
     * decides whether some end-of-playback state is reset.
     */
    private VideoListener mVideoListener = null;
    /**
     * Secondary listeners, created empty in init; they get start, complete, pause, resume and stop
     * events but no errors, seeks or onAllCompleted.
     */
    private List<VideoListener> mVideoObservers = null;

    private AdClickListener mAdClickListener = null;

    private View progress = null;

    private L1VideoMediaControls mediaControls = null;
    private L1VideoHeaderView headerView = null;

    /**
     * Set by start and setupPlayingRemoteDevice, cleared by stop and at the end of the playlist.
     * While it is false _advance only bumps the index, and onConnected and startVideoAtPosition
     * move nothing.
     */
    private boolean started = false;
    /**
     * Set while falling back from a remote device, so _playCurrent picks local playback even if
     * remoteInterface still reports connected; the local branch clears it after one start.
     */
    private boolean isRemoteDeviceDisconnecting = false;
    private boolean fullscreenBtnEnabled = true;
    /**
     * Index into videos of the item playing or about to play; start, stop, _advance and
     * setupPlayingRemoteDevice move it.
     */
    private int currentVideo = 0;
    private boolean mainVideoStarted = false;

    private MidrollHandler midrollHandler = new MidrollHandler();
    /**
     * Holds only the playFor countdown posted in videoStartedPlaying;
     * removeCallbacksAndMessages(null) in stop and _startVideo cancels it.
     */
    private Handler playForHandler = new Handler();

    private L1MainVideoController mainVideoController = null;
    private L1MidrollVideoController midrollVideoController = null;
    private L1OverlayVideoController overlayController = null;
    private L1VastVideoController vastController = null;
    private L1FreewheelVideoController freewheelController = null;
    private L1RemoteVideoController remoteVideoController = null;
    private L1ExoVideoController2 exoVideoController = null;
    /**
     * Controllers added through addOwnVideoController, searched in insertion order before any
     * built-in type in _playCurrent; stop also stops each of them.
     */
    private ArrayList<L1AbstractVideoController> externalVideoControllers = null;

    /**
     * The controller whose view is showing and which receives pause, resume, stop and position
     * calls. Every _setup*View method, the midroll handler and setupPlayingRemoteDevice reassign
     * it; it is null until the first item plays.
     */
    private L1VideoController currentController = null;
    /**
     * The item last passed to _startVideo or setupPlayingRemoteDevice; the remote callbacks
     * restart it and videoStartedPlaying reads its playFor.
     */
    private L1VideoProcessResult currentItem = null;

    private View logo;

    private AdBroadcastReceiver adReceiver = new AdBroadcastReceiver();

    private class AdBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (ACTION_AD_CLOSED.equals(intent.getAction()) && (currentController != null)) {
                currentController.videoResume();
            }
        }
    }

    private L1VideoRemotePlayerInterface remoteInterface = null;
    private L1ChromecastConnectionListener mChromecastConnectionListener;
    /**
     * One LayoutParams instance, MATCH_PARENT both ways and centered, shared by all full-size
     * children including external anchors.
     */
    private LayoutParams childLayoutParams = null;

    /**
     * Fetched from the tracker's getInstance() each time a main item starts; null before that,
     * which is why every send checks it.
     */
    private L1AkamaiAnalyticsTracker akaTracker;

    private Activity act = null;

    public L1VideoManager(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    public L1VideoManager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, -1);
    }

    public L1VideoManager(Context context) {
        super(context);
        init(context, null, -1);
    }

    /**
     * Completion callback for an item. The primary listener and then each observer get
     * onCompleted; when a main item ends its midrolls are cancelled before _advance starts the
     * next item, so a midroll cannot fire over the following one.
     */
    public void onComplete(L1VideoProcessResult result) {
        if (mVideoListener != null) {
            mVideoListener.onCompleted(result);
            // The reset and the finished event happen only when mVideoListener is set, because they sit
            // inside its null check.
            if(result.getPlayTime() == L1VideoConfiguration.PlayTime.PLAY_MAIN) {
                mainVideoStarted = false;
                if(akaTracker != null) {
                    akaTracker.sendPlayerEvent(L1AkamaiAnalyticsTracker.EVENT_TYPE_FINISHED);
                }
            }
        }

        for (VideoListener l : mVideoObservers) {
            l.onCompleted(result);
        }

        if(result.getPlayTime() == L1VideoConfiguration.PlayTime.PLAY_MAIN) {
            _unscheduleMidrolls();
        }

        _advance();
    }

    /**
     * Error callback for an item. start() calls it with null for both arguments when the playlist
     * is empty, so listeners must accept nulls. An L1VideoPlaybackTerminateException only prints
     * its trace and leaves playback on the failing item; any other error, or none, skips ahead
     * through _advance.
     */
    public void onError(Exception exception, L1VideoProcessResult item) {
        if (mVideoListener != null) {
            mVideoListener.onError(item, exception);
            if(akaTracker != null) {
                akaTracker.sendPlayerError(exception != null ? exception.getMessage() : null);
            }
        }
        if (exception != null && exception instanceof L1VideoPlaybackTerminateException) {
            exception.printStackTrace();
        } else {
            _advance();
        }
    }

    public Activity getActivity() {
        return act;
    }

    public void setActivity(Activity act) {
        this.act = act;
    }

    public void setVideoListener(VideoListener listener) {
        this.mVideoListener = listener;
    }

    public void setTitle(String title) {
        mediaControls.setTitle(title);
    }

    public void setChromecastConnectionListener(L1ChromecastConnectionListener listener) {
        this.mChromecastConnectionListener = listener;
    }

    /**
     * The listener is registered before the interface is stored, and the remote controller gets
     * the interface with false, unlike the true passed in setupPlayingRemoteDevice.
     */
    public void setRemotePlayerInterface(L1VideoRemotePlayerInterface remote) {
        if (remote != null) {
            remote.setOnRemoteStatusChangedListener(this);
        }
        this.remoteInterface = remote;
        if (remoteVideoController != null) {
            remoteVideoController.setRemotePlayerInterface(remote, false);
        }
    }

    public void setAdClickListener(AdClickListener listener) {
        mAdClickListener = listener;
    }

    /**
     * Builds every child view and controller once. The addView order sets the default stacking,
     * later children drawn above earlier ones, so the spinner ends on top; external controllers
     * added later can be inserted at any index.
     */
    private void init(Context context, AttributeSet attrs, int defStyle) {
        this.ctx = context;
        setBackgroundColor(Color.BLACK);

        childLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER);
        externalVideoControllers = new ArrayList<>();
        mVideoObservers = new ArrayList<>();

        VideoView videoView = new VideoView(context);
        videoView.setLayoutParams(childLayoutParams);

        VideoView midrollView = new VideoView(context);
        midrollView.setLayoutParams(childLayoutParams);

        FrameLayout overlay = new FrameLayout(context);
        overlay.setLayoutParams(childLayoutParams);

        L1VideoGoogleVastPlayer vast = new L1VideoGoogleVastPlayer(context);
        vast.setLayoutParams(childLayoutParams);

        FrameLayout freewheelContainer = new FrameLayout(context);
        freewheelContainer.setBackgroundColor(Color.BLACK);
        freewheelContainer.setClickable(true);
        freewheelContainer.setLayoutParams(childLayoutParams);

        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated without attaching, so that the addView order below fixes where it sits in the
        // stack.
        AspectRatioFrameLayout playerView = (AspectRatioFrameLayout) inflater.inflate(R.layout.exoplayer_controllerview, L1VideoManager.this, false);

        FrameLayout.LayoutParams p = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        View renderView;
        // From Lollipop on, the ExoPlayer frame renders into a TextureView; on older versions into
        // a SurfaceView.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            renderView = new TextureView(getContext());
        } else {
            renderView = new SurfaceView(getContext());
        }
        renderView.setLayoutParams(p);
        playerView.addView(renderView);
        playerView.setLayoutParams(childLayoutParams);

        View remView = inflater.inflate(R.layout.player_chromecast_active, L1VideoManager.this, false);

        // createMediaControls and createProgressView are overridable hooks called during
        // construction, so a subclass override runs before that subclass's own fields are
        // initialised.
        mediaControls = createMediaControls();
        headerView = new L1VideoHeaderView(context);

        mainVideoController = new L1MainVideoController(this, videoView, mediaControls, headerView);
        exoVideoController = new L1ExoVideoController2(this, playerView, renderView, mediaControls, headerView);
        midrollVideoController = new L1MidrollVideoController(this, midrollView);
        vastController = new L1VastVideoController(this, vast);
        freewheelController = new L1FreewheelVideoController(this, freewheelContainer);
        overlayController = new L1OverlayVideoController(this, overlay);
        remoteVideoController = new L1RemoteVideoController(this, mediaControls, remView);
        remoteVideoController.hideYourself();

        progress = createProgressView();
        // On Lollipop and later, elevation lifts these four children above their siblings
        // regardless of addView order, so ads, midrolls and the spinner draw over the main video
        // views.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            progress.setElevation(4f);
            vast.setElevation(4f);
            freewheelContainer.setElevation(4f);
            midrollView.setElevation(4f);
        }

        addView(videoView);
        addView(playerView);
        addView(remView);
        addView(overlay);
        addView(vast);
        addView(freewheelContainer);
        addView(midrollView);
        addView(progress);

        mediaControls.setAnchorView(this);
        headerView.setAnchorView(this);
    }

    /**
     * The spinner is tinted only when getProgressCircleColor returns something other than -1.
     * Color.WHITE is also -1, so a subclass returning it keeps the default tint.
     */
    protected View createProgressView() {
        ProgressBar pb = new ProgressBar(ctx);
        if(getProgressCircleColor() != -1) {
            pb.getIndeterminateDrawable().setColorFilter(getProgressCircleColor(), PorterDuff.Mode.SRC_ATOP);
        }
        FrameLayout.LayoutParams pbParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        pb.setLayoutParams(pbParams);
        return pb;
    }

    public int getProgressCircleColor() {
        return -1;
    }

    /**
     * position is the child index in this frame, so a lower value draws the anchor beneath the
     * built-in views. _playCurrent matches controllers in the order they were added here.
     */
    public void addOwnVideoController(L1AbstractVideoController controller, View anchor, int position) {
        externalVideoControllers.add(controller);
        anchor.setLayoutParams(childLayoutParams);
        addView(anchor, position);
    }

    /**
     * type 1 to 4 pins the logo to a corner; 0 keeps the reference without adding the view; any
     * other value adds it with FrameLayout's default gravity, top start. _playCurrent hides the
     * logo for ad items and shows it for local playback.
     */
    public void addLogo(View view, int type) {
        logo = view;
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        switch (type) {
            case 1: {
                lp.gravity = Gravity.TOP | Gravity.LEFT;
                break;
            }
            case 2: {
                lp.gravity = Gravity.TOP | Gravity.RIGHT;
                break;
            }
            case 3: {
                lp.gravity = Gravity.BOTTOM | Gravity.LEFT;
                break;
            }
            case 4: {
                lp.gravity = Gravity.BOTTOM | Gravity.RIGHT;
                break;
            }
        }

        view.setLayoutParams(lp);
        // type 0 means no logo is shown
        if (type != 0) {
            addView(view);
        }
    }

    public void setFullscreenButtonEnabled(boolean enabled) {
        fullscreenBtnEnabled = enabled;
    }

    /**
     * Starts the item at currentVideo. An index past the end restarts from 0, so with three items
     * and currentVideo 3 the first item plays; an empty or missing list reports an error instead.
     * onStarted is not sent for this first item, only for those _advance reaches.
     */
    public void start() {
        if (videos == null || videos.size() == 0) {
            Log.e(getClass().getName(), "start: no videos provided");
            onError(null, null);
            return;
        } else if (videos.size() <= currentVideo) {
            start(0);
            return;
        }
        started = true;
        _startVideo(videos.get(currentVideo));
    }

    /**
     * Only indexes at or past the end are redirected to 0; a negative index reaches videos.get
     * unchecked.
     */
    public void start(int startIndex) {
        currentVideo = startIndex;
        start();
    }

    /**
     * Observers hear of the resume even when no controller exists yet; L1FreeWheelProcessResult
     * items are left out of the observer events, as in pause.
     */
    public void resume() {
        if (currentController != null) {
            currentController.videoResume();
            if(akaTracker != null) {
                akaTracker.sendPlayerEvent(L1AkamaiAnalyticsTracker.EVENT_TYPE_RESUME);
            }
        }
        if (!(currentItem instanceof L1FreeWheelProcessResult)) {
            for (VideoListener l : mVideoObservers) {
                l.onVideoResumed();
            }
        }
    }

    public void pause() {
        // send pause only if we are already playing
        if (getMediaControls().isPlaying() && !(currentItem instanceof L1FreeWheelProcessResult)) {
            for (VideoListener l : mVideoObservers) {
                l.onVideoPaused();
            }
        }

        // The playing check above reads the state before videoPause changes it, so observers are
        // only told about a pause that interrupts playback.
        if (currentController != null) {
            currentController.videoPause();
            if(akaTracker != null) {
                akaTracker.sendPlayerEvent(L1AkamaiAnalyticsTracker.EVENT_TYPE_PAUSE);
            }
        }
    }

    /**
     * Stops the current controller and, only if one exists, every external controller, and sends
     * the finished event. Observers are told in all cases, and currentVideo returns to 0 so the
     * next start() begins at the first item.
     */
    public void stop() {
        started = false;
        playForHandler.removeCallbacksAndMessages(null);
        if (currentController != null) {
            currentController.videoStop();
            for (L1AbstractVideoController controller : externalVideoControllers) {
                controller.videoStop();
            }
            if(akaTracker != null) {
                akaTracker.sendPlayerEvent(L1AkamaiAnalyticsTracker.EVENT_TYPE_FINISHED);
            }
        }
        for (VideoListener l : mVideoObservers) {
            l.onVideoStopped();
        }
        currentVideo = 0;
    }

    public boolean isStarted() {
        return started;
    }

    public boolean isFullscreen() {
        if (mVideoListener != null) {
            return mVideoListener.isFullscreen();
        }
        return false;
    }

    public void toggleFullscreen() {
        if (mVideoListener != null) {
            mVideoListener.toggleFullscreen();
        }
    }

    /**
     * The position goes to the static L1VideoUtils.SavedVideoTime, one slot shared by every
     * instance, and is skipped for livestreams on the main controller so restoreSavedPosition
     * never seeks inside a live stream. Controllers that are not L1AbstractVideoController are
     * ignored.
     */
    public void saveCurrentPosition() {
        if (currentController instanceof L1AbstractVideoController) {
            if (currentController instanceof L1MainVideoController) {
                if (((L1MainVideoController) currentController).isCurrentVideoLivestream()) {
                    return;
                }
            }
            L1VideoUtils.SavedVideoTime = ((L1AbstractVideoController) currentController).getCurrentPosition();
        }
    }

    /**
     * Seeks to whatever the static slot holds, which may have been saved by another instance or
     * for an earlier item.
     */
    public void restoreSavedPosition() {
        if (currentController instanceof L1AbstractVideoController) {
            if (currentController instanceof L1MainVideoController) {
                if (((L1MainVideoController) currentController).isCurrentVideoLivestream()) {
                    return;
                }
            }
            ((L1AbstractVideoController) currentController).seekTo(L1VideoUtils.SavedVideoTime);
        }
    }

    /**
     * Unlike pause(), this only reports; it calls no controller and makes no exception for
     * L1FreeWheelProcessResult items.
     */
    public void videoPaused() {
        if (mVideoListener != null) {
            mVideoListener.onVideoPaused();
        }

        for (VideoListener listener : mVideoObservers) {
            listener.onVideoPaused();
        }
    }

    /**
     * A start is reported to listeners as onVideoResumed; there is no separate started event here.
     */
    public void videoStarted() {
        if (mVideoListener != null) {
            Log.i(getClass().getName(), "Video started!");
            mVideoListener.onVideoResumed();
        }

        for (VideoListener listener : mVideoObservers) {
            listener.onVideoResumed();
        }
    }

    /**
     * Only notifies the primary listener; the seek itself goes through setVideoPosition.
     */
    public void seekTo() {
        if (mVideoListener != null) {
            mVideoListener.onVideoSeeked();
        }
    }

    /**
     * Ignored when currentController is null or not an L1AbstractVideoController, such as before
     * the first item.
     */
    public void setVideoPosition(int pos) {
        if (currentController instanceof L1AbstractVideoController) {
            ((L1AbstractVideoController) currentController).seekTo(pos);
        }
    }

    public void setSeekListener(SeekBar.OnSeekBarChangeListener listener) {
        if (mediaControls != null) {
            mediaControls.setOnSeekBarChangeListener(listener);
        }
    }

    public void setSeekerThumb(Drawable drawable) {
        if (mediaControls != null) {
            mediaControls.setSeekerThumb(drawable);
        }
    }

    public void setSeekerProgressDrawable(Drawable drawable) {
        mediaControls.setSeekerProgressDrawable(drawable);
    }

    public L1VideoMediaControls createMediaControls() {
        return new L1VideoMediaControls(ctx);
    }

    public L1VideoMediaControls getMediaControls() {
        return mediaControls;
    }

    /**
     * Only this reference changes: the controllers were built in init with the earlier instance,
     * and no anchor is set on the new one.
     */
    public void setMediaControls(L1VideoMediaControls mediaControls) {
        this.mediaControls = mediaControls;
    }

    /**
     * Hands an item already playing elsewhere to the remote controller without starting it here:
     * the item is appended, currentVideo is bumped, and the remote view becomes current with
     * started set.
     */
    public void setupPlayingRemoteDevice(L1VideoRemotePlayerInterface deviceInterface, L1VideoProcessResult item) {
        if (remoteVideoController != null) {
            deviceInterface.setOnRemoteStatusChangedListener(this);
            // currentVideo lands on the appended item only when it pointed at the last one: with
            // two items and currentVideo 1 it becomes 2, the index the add below fills.
            currentVideo++;
            if (videos == null) {
                videos = new ArrayList<>();
            }
            videos.add(item);
            currentItem = item;
            remoteVideoController.setRemotePlayerInterface(deviceInterface, true);
            currentController = remoteVideoController;
            _setupRemoteVideoView();
            started = true;
        }
    }

    /**
     * Moves on after a completion or a non-fatal error. The index is bumped even when stopped;
     * past the end onAllCompleted fires, e.g. finishing index 2 of three items makes it 3.
     */
    private void _advance() {
        Log.d("AKADEBUG", "advance()");
        currentVideo++;
        if (!isStarted()) {
            return;
        }
        if (currentVideo < videos.size()) {
            L1VideoProcessResult result = videos.get(currentVideo);
            _startVideo(result);
            if (mVideoListener != null) {
                mVideoListener.onStarted(currentVideo, result);
            }

            for (VideoListener l : mVideoObservers) {
                l.onStarted(currentVideo, result);
            }
        } else {
            // The reset to index 0 and started false sit inside the listener check, so without a
            // primary listener started stays true and the next start() wraps to 0 through its
            // range check.
            if (mVideoListener != null) {
                mVideoListener.onAllCompleted();
                currentVideo = 0;
                started = false;
            }
        }
    }

    public void videoStartedPlaying() {
        // Refreshes the play/pause button for the new state.
        mediaControls.updatePausePlay();

        // getPlayFor is in seconds: 90 stops playback and reports onAllCompleted 90000 ms after
        // playback begins. stop() and the start of another item cancel it.
        if (currentItem != null && currentItem.getPlayFor() > 0) {
            Log.i(getClass().getName(), "Video countdown started!");
            playForHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    stop();
                    if (mVideoListener != null) {
                        mVideoListener.onAllCompleted();
                        Log.i(getClass().getName(), "Video stopped!");
                    }
                }
            }, currentItem.getPlayFor() * 1000);
        }
    }

    /**
     * True between onDetachedFromWindow and onAttachedToWindow; while set, _startVideo starts
     * nothing, though _advance still moves the index.
     */
    private boolean isViewDetached = false;

    /**
     * The spinner is shown and any earlier playFor countdown cancelled before currentItem changes,
     * so a timer from the previous item cannot stop this one.
     */
    private void _startVideo(L1VideoProcessResult result) {
        if (!isViewDetached) {
            showProgress();
            playForHandler.removeCallbacksAndMessages(null);
            currentItem = result;
            _playCurrent(result);
        }
    }

    /**
     * Chooses the controller for an item: external match first, then the three ad types, which
     * hide the logo, then a connected remote device, else local playback, which shows the logo.
     * Starting a main item also sends the analytics PLAY event.
     */
    private void _playCurrent(L1VideoProcessResult result) {
        // an external controller registered for this result type takes precedence
        for (int i = 0; i < externalVideoControllers.size(); i++) {
            L1AbstractVideoController c = externalVideoControllers.get(i);
            // Class.equals is identity, so this matches only when getResultClassName returns the
            // result's exact class; a subclass of a registered class falls through to the built-in
            // types.
            if (result.getClass().equals(c.getResultClassName())) {
                _playExternal(result, i);
                return;
            }
        }

        if (result instanceof L1VideoAdverserveProcessResult) {
            _playAdverserve((L1VideoAdverserveProcessResult) result);
            if (logo != null) {
                logo.setVisibility(View.GONE);
            }
        } else if (result instanceof L1VastProcessResult) {
            _playVast((L1VastProcessResult) result);
            if (logo != null) {
                logo.setVisibility(View.GONE);
            }
        } else if (result instanceof L1FreeWheelProcessResult) {
            _playFreewheel((L1FreeWheelProcessResult) result);
            if (logo != null) {
                logo.setVisibility(View.GONE);
            }
        } else if (remoteInterface != null && remoteInterface.isConnected() 
                && !isRemoteDeviceDisconnecting) {
            // Remote playback leaves the logo's visibility and the midroll schedule as they are;
            // only _playVideo queues midrolls.
            _playOnRemoteDevice(result);
        } else {
            _playVideo(result);
            // Clearing the flag after one local start lets later items go to the remote device
            // again if it is still connected.
            isRemoteDeviceDisconnecting = false;
            if(logo != null) {
                logo.setVisibility(View.VISIBLE);
            }
        }

        // Runs for every start of a main item, including the restart after a remote fallback, so
        // the tracker is fetched and PLAY sent again each time.
        if(result.getPlayTime() == L1VideoConfiguration.PlayTime.PLAY_MAIN) {
            mainVideoStarted = true;
            akaTracker = L1AkamaiAnalyticsTracker.getInstance();
            if(akaTracker != null) {
                akaTracker.sendPlayerEvent(L1AkamaiAnalyticsTracker.EVENT_TYPE_PLAY);
            }
        }
    }

    /**
     * Adverserve items are played by vastController, the same controller as L1VastProcessResult
     * items; _setupAdverserveView hides the same set of views as _setupVastView.
     */
    private void _playAdverserve(L1VideoAdverserveProcessResult result) {
        _setupAdverserveView();
        vastController.videoStart(result);
    }

    private void _playVast(L1VastProcessResult result) {
        _setupVastView();
        vastController.videoStart(result);
    }

    private void _playFreewheel(L1FreeWheelProcessResult result) {
        _setupFreeWheelView();
        freewheelController.videoStart(result);
    }

    /**
     * Below JELLY_BEAN the VideoView-based controller plays, otherwise the ExoPlayer one;
     * MidrollHandler chooses with the same test, so it addresses the controller started here.
     */
    private void _playVideo(L1VideoProcessResult result) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            _setupVideoView();
            mainVideoController.videoStart(result);
        } else {
            _setupExoPlayerView();
            exoVideoController.videoStart(result);
        }
        // Midrolls are queued at each local start whatever the item's play time, so a restart
        // after a remote fallback queues them again with delays counted from now.
        _scheduleMidrolls();
    }

    private void _playOnRemoteDevice(L1VideoProcessResult result) {
        if (remoteInterface != null) {
            remoteVideoController.setRemotePlayerInterface(remoteInterface, false);
        }

        _setupRemoteVideoView();
        remoteVideoController.videoStart(result);
    }

    private void _playExternal(L1VideoProcessResult result, int position) {
        _setupExternalVideoView(position);
        externalVideoControllers.get(position).videoStart(result);
    }

    private void _setupAdverserveView() {
        mediaControls.hide();
        headerView.hide();
        // Hiding currentController first covers an external controller, which the fixed list below
        // does not include.
        if (currentController != null) {
            currentController.hideYourself();
        }
        mainVideoController.hideYourself();
        exoVideoController.hideYourself();
        midrollVideoController.hideYourself();
        overlayController.hideYourself();
        remoteVideoController.hideYourself();
        freewheelController.hideYourself();
        vastController.showYourself();
        currentController = vastController;
    }

    private void _setupVastView() {
        if (currentController != null) {
            currentController.hideYourself();
        }
        midrollVideoController.hideYourself();
        overlayController.hideYourself();
        exoVideoController.hideYourself();
        mediaControls.hide();
        headerView.hide();
        mainVideoController.hideYourself();
        remoteVideoController.hideYourself();
        freewheelController.hideYourself();
        vastController.showYourself();
        currentController = vastController;
    }

    private void _setupFreeWheelView() {
        if (currentController != null) {
            currentController.hideYourself();
        }
        midrollVideoController.hideYourself();
        overlayController.hideYourself();
        exoVideoController.hideYourself();
        mediaControls.hide();
        headerView.hide();
        mainVideoController.hideYourself();
        remoteVideoController.hideYourself();
        freewheelController.showYourself();
        vastController.hideYourself();
        currentController = freewheelController;
    }

    private void _setupVideoView() {
        if (currentController != null) {
            currentController.hideYourself();
        }
        midrollVideoController.hideYourself();
        overlayController.hideYourself();
        vastController.hideYourself();
        freewheelController.hideYourself();
        exoVideoController.hideYourself();
        remoteVideoController.hideYourself();
        // Local playback passes true to setShouldHide, remote playback false, and ad and external
        // views hide the controls outright.
        mediaControls.setShouldHide(true);
        mediaControls.show();
        // The full-screen button follows setFullscreenButtonEnabled for local playback; remote
        // playback always turns it off.
        mediaControls.setShowsFullscreenButton(fullscreenBtnEnabled);
        headerView.setShouldHide(true);
        headerView.show();
        mainVideoController.showYourself();
        currentController = mainVideoController;
    }

    private void _setupExoPlayerView() {
        if (currentController != null) {
            currentController.hideYourself();
        }
        midrollVideoController.hideYourself();
        overlayController.hideYourself();
        vastController.hideYourself();
        freewheelController.hideYourself();
        remoteVideoController.hideYourself();
        mediaControls.setShouldHide(true);
        mediaControls.show();
        mediaControls.setShowsFullscreenButton(fullscreenBtnEnabled);
        headerView.setShouldHide(true);
        headerView.show();
        exoVideoController.showYourself();
        currentController = exoVideoController;
    }

    private void _setupRemoteVideoView() {
        if (currentController != null) {
            currentController.hideYourself();
        }
        midrollVideoController.hideYourself();
        overlayController.hideYourself();
        vastController.hideYourself();
        freewheelController.hideYourself();
        mainVideoController.hideYourself();
        exoVideoController.hideYourself();

        mediaControls.setShouldHide(false);
        mediaControls.show();
        mediaControls.setShowsFullscreenButton(false);
        headerView.setShouldHide(false);
        headerView.show();

        remoteVideoController.showYourself();
        currentController = remoteVideoController;
    }

    /**
     * Used only for controllers from addOwnVideoController; media controls and header are hidden,
     * as for ads.
     */
    private void _setupExternalVideoView(int position) {
        if (currentController != null) {
            currentController.hideYourself();
        }
        midrollVideoController.hideYourself();
        overlayController.hideYourself();
        vastController.hideYourself();
        freewheelController.hideYourself();
        mainVideoController.hideYourself();
        exoVideoController.hideYourself();
        mediaControls.hide();
        mediaControls.setShouldHide(true);
        headerView.hide();
        remoteVideoController.hideYourself();

        externalVideoControllers.get(position).showYourself();
        currentController = externalVideoControllers.get(position);
    }

    /**
     * Only the reference changes; the controllers keep the header view from init, and no anchor is
     * set on this one.
     */
    public void setHeaderView(L1VideoHeaderView view) {
        headerView = view;
    }

    /**
     * Duplicates are allowed and each copy receives every event; List.remove drops only the first
     * copy.
     */
    public void addVideoObserver(VideoListener obs) {
        if (mVideoObservers != null) {
            mVideoObservers.add(obs);
        }
    }

    public void removeVideoObserver(VideoListener obs) {
        if (mVideoObservers != null) {
            mVideoObservers.remove(obs);
        }
    }

    /**
     * Each midroll gets a START delayed by its startTime in ms, counted from this call on the
     * handler's uptime clock rather than the playback position: with startTime 60000 it fires a
     * minute after the local start even if the video sat paused for half of that.
     */
    private void _scheduleMidrolls() {
        if (midrolls != null && midrolls.size() > 0) {
            for (L1VideoProcessResult result : midrolls) {
                if (result instanceof L1VideoAdverserveProcessResult) {
                    Message m = new Message();
                    m.obj = result;
                    m.what = MidrollHandler.MIDROLL_START;
                    midrollHandler.sendMessageDelayed(m, ((L1VideoAdverserveProcessResult) result).getStartTime());
                } else if (result instanceof L1VideoOverlayProcessResult) {
                    Message m = new Message();
                    m.obj = result;
                    m.what = MidrollHandler.MIDROLL_START;
                    midrollHandler.sendMessageDelayed(m, ((L1VideoOverlayProcessResult) result).getStartTime());
                }
            }
        }
    }

    /**
     * Removes every queued START, repeats included, then queues an immediate STOP for each
     * midroll; the STOPs run after the current message, in list order, and tear down whatever is
     * showing.
     */
    private void _unscheduleMidrolls() {
        if (midrolls != null && midrolls.size() > 0) {
            if (midrollHandler.hasMessages(MidrollHandler.MIDROLL_START)) {
                midrollHandler.removeMessages(MidrollHandler.MIDROLL_START);
            }

            for (L1VideoProcessResult result : midrolls) {
                Message m = new Message();
                m.obj = result;
                m.what = MidrollHandler.MIDROLL_STOP;
                midrollHandler.sendMessage(m);
            }

        }
    }

    /**
     * Returns the stored list itself, the one setupPlayingRemoteDevice may append to.
     */
    public List<L1VideoProcessResult> getVideos() {
        return videos;
    }

    public void setVideos(List<L1VideoProcessResult> videos) {
        this.videos = videos;
    }

    public void setMidrolls(List<L1VideoProcessResult> midrolls) {
        this.midrolls = midrolls;
    }

    public void onDestroy() {
    }

    /**
     * 0 when nothing has played yet or the current controller is not an L1AbstractVideoController.
     */
    public long getCurrentVideoPosition() {
        if (currentController instanceof L1AbstractVideoController) {
            return ((L1AbstractVideoController) currentController).getCurrentPosition();
        }
        return 0;
    }

    public boolean isPlaying() {
        if (currentController != null) {
            return currentController.isPlaying();
        }
        return false;
    }

    /**
     * Only the main, ExoPlayer and remote controllers report a duration; other controllers give 0.
     */
    public long getVideoDuration() {
        if (currentController instanceof L1MainVideoController) {
            return ((L1MainVideoController) currentController).getDuration();
        } else if (currentController instanceof L1ExoVideoController2) {
            return ((L1ExoVideoController2) currentController).getDuration();
        } else if (currentController instanceof L1RemoteVideoController) {
            return ((L1RemoteVideoController) currentController).getDuration();
        }
        return 0;
    }

    public void showProgress() {
        progress.setVisibility(View.VISIBLE);
    }

    public void hideProgress() {
        progress.setVisibility(View.GONE);
    }

    /**
     * unregisterReceiver throws IllegalArgumentException when the receiver is not registered, for
     * instance if attach never ran; catching it keeps detaching from failing.
     */
    @Override
    protected void onDetachedFromWindow() {
        try {
            getContext().unregisterReceiver(adReceiver);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        isViewDetached = true;
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        isViewDetached = false;
        // Registered on each attach and unregistered on each detach, so the receiver only exists
        // while the view is in a window.
        getContext().registerReceiver(adReceiver, new IntentFilter(ACTION_AD_CLOSED));
        super.onAttachedToWindow();
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only the overlay is resized; the other children follow their MATCH_PARENT layout params.
        overlayController.resize();
    }

    public void onAdClicked(L1VideoProcessResult result) {
    }

    /**
     * The spinner shown here is hidden again by onConnected or onConnectionError.
     */
    @Override
    public void onDeviceSelected() {
        showProgress();
    }

    /**
     * When a remote device connects during playback, the current non-ad item moves to it: its
     * position is stored on the item, e.g. 42000 read from the local controller, the local
     * controller is stopped if playing, and _playOnRemoteDevice starts it there. Adverserve and
     * L1VastProcessResult items keep playing locally.
     */
    @Override
    public void onConnected() {
        hideProgress();
        if (isStarted()) {
            if (!(currentItem instanceof L1VideoAdverserveProcessResult) &&
                    !(currentItem instanceof L1VastProcessResult)) {
                if (currentController != null) {
                    if (currentController instanceof L1AbstractVideoController) {
                        int pos = ((L1AbstractVideoController) currentController).getCurrentPosition();
                        currentItem.setCurrentPlayPosition(pos);
                    }
                    if (currentController.isPlaying()) {
                        currentController.videoStop();
                    }
                }
                _playOnRemoteDevice(currentItem);
            }
        }
        if (mChromecastConnectionListener != null) {
            mChromecastConnectionListener.onChromecastConnected();
        }
    }

    /**
     * The listener is told first, then startVideoAtPosition resumes locally from the reported
     * position.
     */
    @Override
    public void onDisconnected(long position) {
        hideProgress();
        if (mChromecastConnectionListener != null) {
            mChromecastConnectionListener.onChromecastDisconnected(position);
        }
        startVideoAtPosition(position);
    }

    /**
     * @param position The current position for restarting the video or 0 if
     *                 starting from first
     */
    public void startVideoAtPosition(long position) {
        // Acts only while started and the remote controller is current. A position of 0 keeps
        // whatever position the item already holds.
        if (isStarted() && currentController instanceof L1RemoteVideoController) {
            // The cast to int keeps positions up to Integer.MAX_VALUE; larger values wrap around.
            if (position > 0) {
                currentItem.setCurrentPlayPosition((int) position);
            }
            // Both the flag and the cleared remoteInterface make _playCurrent choose local
            // playback for the restart.
            isRemoteDeviceDisconnecting = true;
            remoteVideoController.removeRemotePlayerInterface();
            remoteInterface = null;
            _startVideo(currentItem);
        }
    }

    /**
     * Falls back to local playback from the item's last stored position; unlike
     * startVideoAtPosition it keeps remoteInterface, so only the disconnecting flag steers
     * _playCurrent away from the remote branch.
     */
    @Override
    public void onConnectionError() {
        hideProgress();
        Toast.makeText(getContext(), R.string.remote_device_connection_lost, Toast.LENGTH_SHORT)
                .show();
        if (currentController instanceof L1RemoteVideoController) {
            if (remoteInterface != null) {
                remoteInterface.stop();
                remoteVideoController.removeRemotePlayerInterface();
            }
            isRemoteDeviceDisconnecting = true;
            _startVideo(currentItem);
        }
    }

    /**
     * Only refreshes the play/pause button while the remote controller is current.
     */
    @Override
    public void onRemoteStatusChanged() {
        if (currentController instanceof L1RemoteVideoController) {
            mediaControls.updatePausePlay();
        }
    }

    /**
     * The spinner stays until onConnectionRecovered or another callback hides it.
     */
    @Override
    public void onConnectionSuspended() {
        showProgress();
        Toast.makeText(getContext(), R.string.remote_device_connection_suspended,
                Toast.LENGTH_SHORT).show();
    }

    /**
     * The recovered message is a template whose ###device### placeholder is replaced by the device
     * name, using a string resource when no interface is set and a fixed text when the name is
     * null.
     */
    @Override
    public void onConnectionRecovered() {
        hideProgress();
        String reconnectingTextBase =
                getContext().getString(R.string.remote_device_connection_recovered);
        String deviceName;
        if (remoteInterface == null) {
            deviceName = getContext().getString(R.string.remote_device);
        } else {
            deviceName = remoteInterface.getDeviceName();
        }
        reconnectingTextBase = reconnectingTextBase.replace("###device###",
                deviceName != null ? deviceName : "Remote Device");
        Toast.makeText(getContext(), reconnectingTextBase, Toast.LENGTH_SHORT).show();
    }

    /**
     * The spinner follows the remote player state: shown while buffering, hidden when playing,
     * paused or idle.
     */
    @Override
    public void onRemotePlayerBuffering() {
        showProgress();
    }

    @Override
    public void onRemotePlayerPlaying() {
        hideProgress();
    }

    @Override
    public void onRemotePlayerPaused() {
        hideProgress();
    }

    @Override
    public void onRemotePlayerIdle() {
        hideProgress();
    }

    /**
     * Receives an ad's result and a url string; an instance is stored through setAdClickListener.
     */
    public interface AdClickListener {
        void onAdClicked(L1VideoProcessResult result, String url);
    }
}
