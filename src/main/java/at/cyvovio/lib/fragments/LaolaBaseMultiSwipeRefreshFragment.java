/*
 * Base-fragment variant whose base view is a layout holding a multi-child swipe-refresh layout and
 * a frame container for subclass content. It builds that view before calling the parent's
 * onCreateView, so the parent's background, padding and progress circle land on it. Once the view
 * exists, progress goes to the swipe indicator; before that, the parent's circle is used.
 */
package at.cyvovio.lib.fragments;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import at.cyvovio.lib.R;
import at.cyvovio.lib.ui.LaolaMultiSwipeRefreshLayout;

public abstract class LaolaBaseMultiSwipeRefreshFragment extends LaolaBaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    private LaolaMultiSwipeRefreshLayout swipeRefreshLayout = null;
    private FrameLayout contentContainer = null;
    private View baseLayout = null;

    private boolean isSwipeLayoutCreated = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Must be set before super.onCreateView, which styles getBaseLayout(); the parent's return
        // value is ignored.
        baseLayout = inflater.inflate(R.layout.fragment_base_multi_swiperefresh, null);
        swipeRefreshLayout = (LaolaMultiSwipeRefreshLayout) baseLayout.findViewById(R.id.swipeRefreshLayout);
        contentContainer = (FrameLayout) baseLayout.findViewById(R.id.swipeContainer);
        swipeRefreshLayout.setOnRefreshListener(this);

        super.onCreateView(inflater, container, savedInstanceState);

        return baseLayout;
    }

    @Override
    protected View getBaseLayout() {
        return baseLayout;
    }

    public SwipeRefreshLayout getSwipeRefreshLayout() {
        return swipeRefreshLayout;
    }

    public FrameLayout getContentContainer() {
        return contentContainer;
    }

    public void setSwipeableChildren(int... viewIds) {
        swipeRefreshLayout.setSwipeableChildren(viewIds);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // the progress circle isn't needed, the swipeRefreshLayout shows its own progress
        super.hideProgress();

        isSwipeLayoutCreated = true;
    }

    @Override
    public void showProgress() {

        // Posting defers setRefreshing to the view's message queue on the UI thread; before
        // onViewCreated, the parent's circle stands in.
        if (isSwipeLayoutCreated) {
            swipeRefreshLayout.post(new Runnable() {
                public void run() {
                    swipeRefreshLayout.setRefreshing(true);
                }
            });
        } else {
            super.showProgress();
        }
    }

    @Override
    public void hideProgress() {
        if (isSwipeLayoutCreated) {
            swipeRefreshLayout.post(new Runnable() {
                public void run() {
                    swipeRefreshLayout.setRefreshing(false);
                }
            });
        }
        // Also hides the parent's circle in every case, since it may have been shown before the
        // swipe layout was ready.
        super.hideProgress();
    }

    @Override
    public void onPause() {
        // Hides the indicator before the parent stops the reload timer.
        hideProgress();
        super.onPause();
    }

    public void enableSwiping() {
        // Throws NullPointerException before onCreateView, since the swipe layout is not yet
        // inflated.
        swipeRefreshLayout.setEnabled(true);
    }

    public void disableSwiping() {
        swipeRefreshLayout.setEnabled(false);
    }

    @Override
    public void onRefresh() {
        // A pull gesture runs the parent's refresh, which shows the swipe indicator when progress
        // at parsing is enabled.
        refresh();
    }
}
