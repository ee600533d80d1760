/*
 * Abstract fragment base that turns a "contentKey" argument into a content page from the system
 * config singleton. It sends that page's parsing requests through the application's parsing
 * preprocessor and gets the results back through the parsing-listener callbacks. onCreateView
 * first resolves the page and merges its layout with the global layout. It then inflates the base
 * view and a progress circle and applies the background and the orientation-dependent padding;
 * onViewCreated adds the circle into the base view. Subclasses that override getBaseLayout and set
 * their own view before calling super get this styling on that view, and onResume and onPause
 * start and stop a one-second Handler tick that calls onReload each time the page's reload
 * interval has elapsed.
 */
package at.cyvovio.lib.fragments;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import at.cyvovio.lib.LaolaApp;
import at.cyvovio.lib.R;
import at.cyvovio.lib.config.consts.LaolaConfigConsts;
import at.cyvovio.lib.config.model.LaolaContentPage;
import at.cyvovio.lib.config.model.LaolaContentPageLayout;
import at.cyvovio.lib.config.model.LaolaContentParsingInfo;
import at.cyvovio.lib.config.model.LaolaContentParsingRequest;
import at.cyvovio.lib.config.provider.LaolaSystemConfigData;
import at.cyvovio.lib.interfaces.ILaolaBackButtonPressedListener;
import at.cyvovio.lib.interfaces.ILaolaRefreshCallback;
import at.cyvovio.lib.parsing.dataprocessing.configuration.ILaolaParsingFinishedListener;
import at.cyvovio.lib.parsing.dataprocessing.filetypes.xml.LaolaXMLParserEventHandler;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class LaolaBaseFragment extends Fragment implements ILaolaParsingFinishedListener,
        LaolaConfigConsts.EXTRAS_KEYS, ILaolaBackButtonPressedListener {

    /**
     * Set in onAttach and null before it; refresh and the parse helpers do nothing while it is
     * null.
     */
    private Context context = null;
    private String pixelCategory = null;
    private String followingKey = null;

    private View progressCircle = null;

    private View baseLayout = null;

    private boolean showProgressCircleAtParsing = true;
    /**
     * Set by initFragmentDetails so that getContentPage skips a second lookup when an earlier call
     * found no page.
     */
    private boolean fragmentDetailsInited = false;

    private HashMap<LaolaContentParsingInfo, LaolaXMLParserEventHandler> parserHandlers = null;

    private LaolaContentPage contentPage = null;
    /**
     * Result of mergePageLayouts. It is null when neither a page layout nor a global layout
     * exists; then padding and background are left untouched and getTotalHorizontalPadding returns
     * 0.
     */
    private LaolaContentPageLayout mergedPageLayout = null;

    private String contentKey = null;

    private String name = "";

    /**
     * Reload period, compared against elapsedTime, which counts milliseconds in steps of 1000. A
     * value of 0 or less keeps startTimer from ever starting the tick.
     */
    private int reloadInterval = 0;
    private int elapsedTime = 0;

    private Handler handler = null;

    private ILaolaRefreshCallback refreshCallbackListener = null;

    private boolean containsReloadInterval = false;
    /**
     * Guards reloadRunnable: once this is cleared, a run that still reaches the handler posts no
     * further tick.
     */
    private boolean isReloadRunning = false;
    private boolean isViewCreated = false;
    private boolean isViewDestroyed = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The Handler binds to the looper of the thread running onCreate, so reloadRunnable and
        // the reload hooks run on that thread. startTimer and stopTimer do nothing before this
        // line has run.
        handler = new Handler();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Must come before the steps below, because evaluateAppConfig and setBaseViewPadding read
        // mergedPageLayout, which this call fills.
        initFragmentDetails();

        // Subclasses that override getBaseLayout leave this inflated view unused, since everything
        // below styles and returns getBaseLayout() instead.
        baseLayout = inflater.inflate(R.layout.fragment_base, container, false);

        progressCircle = inflater.inflate(R.layout.progress_circle, container, false);
        ProgressBar progressBar = (ProgressBar) progressCircle.findViewById(R.id.progressCircle);
        // -1 is the default from getProgressCircleColor and keeps the spinner's own colour; any
        // other value tints the indeterminate drawable with SRC_ATOP.
        if (getProgressCircleColor() != -1) {
            progressBar.getIndeterminateDrawable().setColorFilter(getProgressCircleColor(), PorterDuff.Mode.SRC_ATOP);
        }

        evaluateAppConfig();
        setBaseViewPadding();

        return getBaseLayout();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Done here rather than in onCreateView so the circle joins the finished base view. If the
        // base view is not a ViewGroup, the circle is never attached.
        setProgressCircle();

        isViewCreated = true;
    }

    private void setProgressCircle() {
        // set progress Circle
        if (getBaseLayout() instanceof ViewGroup && progressCircle != null) {
            ((ViewGroup) getBaseLayout()).addView(progressCircle);
        }
    }

    private void evaluateAppConfig() {
        // evaluate appconfig
        String backgroundResourceName = null;
        if (mergedPageLayout != null) {
            backgroundResourceName = mergedPageLayout.getBackgroundResource();
        }

        // The name is tried first as a drawable, then as a colour, both in the activity's package.
        // getIdentifier returns 0 when a name is missing, so a drawable wins when both exist, and
        // a name that matches neither leaves the background unchanged.
        if (backgroundResourceName != null) {
            int backgroundResId = getResources().getIdentifier(backgroundResourceName, "drawable", getActivityContext().getPackageName());
            if (backgroundResId == 0) {
                int backgroundColorId = getResources().getIdentifier(backgroundResourceName, "color", getActivityContext().getPackageName());
                if (backgroundColorId != 0) {
                    getBaseLayout().setBackgroundColor(getResources().getColor(backgroundColorId));
                }
            } else {
                getBaseLayout().setBackgroundResource(backgroundResId);
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Padding values depend on orientation, so they are applied again after a configuration
        // change.
        setBaseViewPadding();
    }

    protected void setBaseViewPadding() {
        if (getBaseLayout() != null) {
            applyPaddingToView(getBaseLayout(), true);
        }
    }

    protected View getBaseLayout() {
        return baseLayout;
    }

    /**
     * Sum of the left and right padding for the current orientation; for example, a landscape left
     * of 24 and right of 24 give 48.
     */
    protected int getTotalHorizontalPadding() {
        if (mergedPageLayout == null)
            return 0;
        int padding;
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            padding = mergedPageLayout.getLandscapePaddingLeft() + mergedPageLayout.getLandscapePaddingRight();
        } else {
            padding = mergedPageLayout.getPaddingLeft() + mergedPageLayout.getPaddingRight();
        }
        return padding;
    }

    /**
     * With top_bottom false, only left and right receive the configured values and top and bottom
     * are set to 0, which overwrites any padding the view had.
     */
    protected void applyPaddingToView(View view, boolean top_bottom) {
        if (mergedPageLayout != null) {
            // Turning off padding clipping lets child content draw into the padded area, for
            // example a list that scrolls under the padding.
            if(view instanceof ViewGroup){
                ((ViewGroup)view).setClipToPadding(false);
            }
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                view.setPadding(mergedPageLayout.getLandscapePaddingLeft(),
                        top_bottom ? mergedPageLayout.getLandscapePaddingTop() : 0,
                        mergedPageLayout.getLandscapePaddingRight(),
                        top_bottom ? mergedPageLayout.getLandscapePaddingBottom() : 0);
            } else {
                view.setPadding(mergedPageLayout.getPaddingLeft(),
                        top_bottom ? mergedPageLayout.getPaddingTop() : 0,
                        mergedPageLayout.getPaddingRight(),
                        top_bottom ? mergedPageLayout.getPaddingBottom() : 0);
            }
        }
    }

    protected void removeBaseViewPadding() {
        if (getBaseLayout() != null) {
            getBaseLayout().setPadding(0,0,0,0);
        }
    }

    /**
     * Reads the content key from the arguments and, when the config has a page for it, fills the
     * page, merged layout, pixel category and reload interval. It runs on every onCreateView, so
     * these fields are reloaded from config each time; a missing key or page leaves them as they
     * were, except that contentKey itself is overwritten.
     */
    public void initFragmentDetails() {
        fragmentDetailsInited = true;
        contentKey = getContentKeyFromExtras();
        if (contentKey != null) {
            contentPage = LaolaSystemConfigData.getInstance().getContentPageByContentKey(contentKey);
            if (contentPage != null) {
                // Runs before any parse starts, so a subclass override can change the request list
                // that refresh later passes on.
                makeStartUrlReplacements(contentPage.getParsingRequests());
                mergePageLayouts(contentPage.getPageLayout(), LaolaSystemConfigData.getInstance().getGlobalLayout());
                pixelCategory = contentPage.getPixelCategory();
                reloadInterval = contentPage.getReloadInterval();
                if (reloadInterval > 0) {
                    containsReloadInterval = true;
                }
            }
        }
    }

    public String getContentKeyFromExtras() {
        String contentKey = null;
        Bundle extras = getArguments();
        if (extras != null) {
            contentKey = extras.getString("contentKey");
        }
        return contentKey;
    }

    /**
     * Each page padding value of 0, and a null page background, falls back to the global value: a
     * page left of 0 with a global left of 16 gives 16, and a page left of 8 gives 8. With only
     * one layout present, that object itself is used; with neither, the result is null.
     */
    private void mergePageLayouts(LaolaContentPageLayout pageLayout, LaolaContentPageLayout globalLayout) {
        if (pageLayout != null && globalLayout != null) {
            mergedPageLayout = new LaolaContentPageLayout();

            // if local padding is zero we take global padding
            mergedPageLayout.setPaddingTop(pageLayout.getPaddingTop() == 0 ? globalLayout.getPaddingTop() : pageLayout.getPaddingTop());
            mergedPageLayout.setPaddingBottom(pageLayout.getPaddingBottom() == 0 ? globalLayout.getPaddingBottom() : pageLayout.getPaddingBottom());

            mergedPageLayout.setPaddingLeft(pageLayout.getPaddingLeft() == 0 ? globalLayout.getPaddingLeft() : pageLayout.getPaddingLeft());
            mergedPageLayout.setPaddingRight(pageLayout.getPaddingRight() == 0 ? globalLayout.getPaddingRight() : pageLayout.getPaddingRight());

            // if local landscape padding is zero we take global landscape padding
            mergedPageLayout.setLandscapePaddingTop(pageLayout.getLandscapePaddingTop() == 0 ? globalLayout.getLandscapePaddingTop() : pageLayout.getLandscapePaddingTop());
            mergedPageLayout.setLandscapePaddingBottom(pageLayout.getLandscapePaddingBottom() == 0 ? globalLayout.getLandscapePaddingBottom() : pageLayout.getLandscapePaddingBottom());

            mergedPageLayout.setLandscapePaddingLeft(pageLayout.getLandscapePaddingLeft() == 0 ? globalLayout.getLandscapePaddingLeft() : pageLayout.getLandscapePaddingLeft());
            mergedPageLayout.setLandscapePaddingRight(pageLayout.getLandscapePaddingRight() == 0 ? globalLayout.getLandscapePaddingRight() : pageLayout.getLandscapePaddingRight());

            mergedPageLayout.setBackgroundResource(pageLayout.getBackgroundResource() == null ? globalLayout.getBackgroundResource() : pageLayout.getBackgroundResource());

        } else if(pageLayout != null){
            mergedPageLayout = pageLayout;
        } else {
            mergedPageLayout = globalLayout;
        }
    }

    protected LaolaContentPageLayout getPageLayout() {
        return mergedPageLayout;
    }

    /**
     * Subclasses get each finished request here, identified by its key and parsing order. The base
     * class hides no progress on success; it does so only in parsingError.
     */
    abstract public void parsingFinished(String requestKey, int parsingOrder);

    public Context getActivityContext() {
        return context;
    }

    /**
     * Throws NullPointerException before onAttach, since context is still null.
     */
    public Context getApplicationContext() {
        return context.getApplicationContext();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts the reload tick from zero on every resume; onPause stops it.
        startTimer();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    public void showProgress() {
        if (progressCircle != null) {
            progressCircle.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Notifies the refresh listener even when the page has no parsing requests, then passes all
     * requests to the preprocessor with this fragment as the listener. The application object must
     * be a LaolaApp, or the cast throws ClassCastException.
     */
    public void refresh() {
        if (context != null) {

            if(refreshCallbackListener != null) {
                refreshCallbackListener.fragmentRefreshTriggered();
            }

            if (contentPage != null && contentPage.getParsingRequests() != null) {

                if(showProgressCircleAtParsing) {
                    showProgress();
                }

                List<LaolaContentParsingRequest> parsingRequests = contentPage.getParsingRequests();
                ((LaolaApp) context.getApplicationContext())
                        .getParsingPreprocessor().parseContentRequests(parsingRequests, this, true);

                Log.i(this.getClass().getName(), "Refresh Fragment!");
            }
        }
    }

    protected void parseSingleParsingRequest(LaolaContentParsingRequest parsingRequest) {
        parseSingleParsingRequest(parsingRequest, null);
    }

    protected void parseSingleParsingRequest(LaolaContentParsingRequest parsingRequest, @Nullable Map<String, String> replacementMap, @Nullable Map<String, String> postParameterMap) {
        if(parsingRequest != null && context != null) {

            if(showProgressCircleAtParsing) {
                showProgress();
            }

            ((LaolaApp) context.getApplicationContext())
                    .getParsingPreprocessor().parseSingleContentParsingRequest(parsingRequest, replacementMap, postParameterMap, this);
        }
    }

    protected void parseSingleParsingRequest(LaolaContentParsingRequest parsingRequest, @Nullable Map<String, String> replacementMap) {
        parseSingleParsingRequest(parsingRequest, replacementMap, null);
    }

    /**
     * Unlike parseSingleParsingRequest, this path never shows the progress indicator.
     */
    protected void parseSingleParsingInfo(LaolaContentParsingInfo parsingInfo, @Nullable Map<String, String> replacementMap) {
        if(context != null) {
            ((LaolaApp) context.getApplicationContext())
                    .getParsingPreprocessor().parseSingleContentParsingInfo(parsingInfo, replacementMap, this);
        }
    }

    protected void parseSingleParsingInfo(LaolaContentParsingInfo parsingInfo, @Nullable Map<String, String> replacementMap, Map<String, String> postParameterMap) {
        if(context != null) {
            ((LaolaApp) context.getApplicationContext())
                    .getParsingPreprocessor().parseSingleContentParsingInfo(parsingInfo, replacementMap, postParameterMap, this);
        }
    }

    /**
     * Hook for subclasses that does nothing here. initFragmentDetails calls it with the page's
     * request list, which may be null.
     */
    protected void makeStartUrlReplacements(List<LaolaContentParsingRequest> parsingRequests) {
        // make custom URL Replacements
    }

    public void hideProgress() {
        if (progressCircle != null) {
            progressCircle.setVisibility(View.GONE);
        }
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setToolbarTitle(String title) {
        if (getActivityContext() != null && getActivityContext() instanceof AppCompatActivity) {
            ActionBar actionBar = ((AppCompatActivity) getActivityContext()).getSupportActionBar();
            if (actionBar != null) {
                actionBar.setTitle(title);
            }
        }
    }

    public List<LaolaContentParsingRequest> getContentParsingRequests() {
        if (contentPage != null) {
            return contentPage.getParsingRequests();
        }
        return null;
    }

    /**
     * Returns the first request whose parsing order matches, or null when none matches or no page
     * is loaded.
     */
    public LaolaContentParsingRequest getContentParsingRequestByParsingOrder(int parsingOrder) {
        if (contentPage != null && contentPage.getParsingRequests() != null) {
            List<LaolaContentParsingRequest> parsingRequests = contentPage.getParsingRequests();

            for (LaolaContentParsingRequest contentParsingRequest : parsingRequests) {
                if (contentParsingRequest.getParsingOrder() == parsingOrder) {
                    return contentParsingRequest;
                }
            }
        }
        return null;
    }

    public LaolaContentParsingRequest getContentParsingRequestByRequestKey(String requestKey) {
        if (contentPage != null && contentPage.getParsingRequests() != null) {
            List<LaolaContentParsingRequest> parsingRequests = contentPage.getParsingRequests();

            for (LaolaContentParsingRequest contentParsingRequest : parsingRequests) {
                if (contentParsingRequest.getRequestKey().equals(requestKey)) {
                    return contentParsingRequest;
                }
            }
        }
        return null;
    }

    public LaolaXMLParserEventHandler getHandlerForDetails(LaolaContentParsingInfo details) {
        if (details != null && parserHandlers != null && parserHandlers.containsKey(details)) {
            return parserHandlers.get(details);
        }
        return null;
    }

    public LaolaContentPage getContentPage() {
        // Lazy path for callers that run before onCreateView; the flag stops a repeat lookup after
        // one that found no page.
        if(contentPage == null && !fragmentDetailsInited) {
            initFragmentDetails();
        }
        return contentPage;
    }

    public String getContentKey() {
        return contentKey;
    }

    public void setContentKey(String contentKey) {
        this.contentKey = contentKey;
    }

    public void setFollowingKey(String followingKey) {
        this.followingKey = followingKey;
    }

    public String getFollowKey() {
        return followingKey;
    }

    protected int getProgressCircleColor() {
        return -1;
    }

    public String getPixelCategory() {
        return pixelCategory;
    }

    public void setPixelCategory(String pixelCategory) {
        this.pixelCategory = pixelCategory;
    }

    public boolean containsReloadInterval() {
        return containsReloadInterval;
    }

    /**
     * Shows progress at the start of each parse when enabled; parsingError hides it again.
     */
    public void parsingStarted(String requestKey, int parsingOrder) {
        if(showProgressCircleAtParsing) {
            showProgress();
        }
    }

    public void parsingError(Exception e, String requestKey, int parsingOrder) {
        hideProgress();
    }

    /**
     * Restarts the count so the next onReload comes a full interval from now, provided the tick is
     * running.
     */
    protected void resetTimer() {
        elapsedTime = 0;
    }

    protected void onReload() {
    }

    /**
     * Called on each tick with the interval and the milliseconds counted so far; for an interval
     * of 3000 it receives 0, 1000, 2000, then 0 again after the reload.
     */
    protected void onReloadProgress(int reloadInterval, int timeOffset) {
    }

    protected void onReloadProgressStopped() {
    }

    // ticks once per second and triggers onReload() when the reload interval has elapsed
    private Runnable reloadRunnable = new Runnable() {
        @Override
        public void run() {
            if (isReloadRunning) {
                // Trace with an interval of 3000: the first three runs see 0, 1000 and 2000. The
                // fourth run, about three seconds after the start, sees 3000, calls onReload and
                // resets to 0 before it reports progress.
                if (elapsedTime == reloadInterval) {
                    onReload();
                    elapsedTime = 0;
                }
                onReloadProgress(reloadInterval, elapsedTime);
                elapsedTime = elapsedTime + 1000;
                // Posts itself again for the next tick; stopTimer removes the pending post and
                // clears isReloadRunning.
                handler.postDelayed(this, 1000);
            }
        }
    };

    protected void startTimer() {
        elapsedTime = 0;

        if (reloadInterval > 0 && handler != null) {
            // Removing any pending run first keeps repeated starts from running two tick chains at
            // once.
            handler.removeCallbacks(reloadRunnable);
            isReloadRunning = true;
            // The first tick runs without delay and reports 0 elapsed.
            handler.post(reloadRunnable);
        }
    }

    protected void stopTimer() {
        elapsedTime = 0;
        if (handler != null) {
            isReloadRunning = false;
            handler.removeCallbacks(reloadRunnable);
            // Subclasses get this after every stop, even when no reload interval is set, as long
            // as onCreate has run.
            onReloadProgressStopped();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        stopTimer();
    }

    public void setRefreshCallbackListener(ILaolaRefreshCallback refreshCallbackListener) {
        this.refreshCallbackListener = refreshCallbackListener;
    }

    public void detachChildren(){}

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This flag and isViewCreated are set only here and in onViewCreated, and nothing in this
        // class resets either one.
        isViewDestroyed = true;
    }

    public boolean isViewDestroyed() {
        return isViewDestroyed;
    }

    public boolean isViewCreated() {
        return isViewCreated;
    }

    public void setShowProgressCircleAtParsing(boolean showProgressCircleAtParsing) {
        this.showProgressCircleAtParsing = showProgressCircleAtParsing;
    }

    @Override
    public boolean backWasPressed() {
        return false;
    }
}
