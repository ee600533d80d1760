/*
 * Swipe-refresh variant in which the inflated SwipeRefreshLayout itself is the base view, so the
 * parent's background, padding and progress circle are applied directly to it. Progress shows
 * through the swipe indicator after onViewCreated and through the parent's circle before then.
 */
package at.cyvovio.lib.fragments;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import at.cyvovio.lib.R;

/**
 * Fragment which is able to pull to update. The base view is a {@link SwipeRefreshLayout}
 * whose refresh gesture triggers the refresh()-function of this fragment.
 */

@SuppressWarnings("unused")
public abstract class LaolaBaseSwipeRefreshFragment extends LaolaBaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    private boolean isSwipeLayoutCreated = false;
    private SwipeRefreshLayout swipeRefreshLayout = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Assigned before super.onCreateView so the parent styles this view through
        // getBaseLayout(). Inflating with a null parent leaves it unattached until the fragment
        // machinery adds the returned view.
        swipeRefreshLayout = (SwipeRefreshLayout) inflater.inflate(R.layout.fragment_base_swiperefresh, null);
        swipeRefreshLayout.setOnRefreshListener(this);

        super.onCreateView(inflater, container, savedInstanceState);

        return swipeRefreshLayout;
    }

    @Override
    protected View getBaseLayout() {
        return swipeRefreshLayout;
    }

    public SwipeRefreshLayout getSwipeRefreshLayout() {
        return swipeRefreshLayout;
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

        // setRefreshing is posted to run on the view's message queue; before onViewCreated, the
        // parent's circle stands in.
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
        if (isSwipeLayoutCreated && swipeRefreshLayout != null) {
            swipeRefreshLayout.post(new Runnable() {
                public void run() {
                    swipeRefreshLayout.setRefreshing(false);
                }
            });
        }
        // Also hides the parent's circle in every case.
        super.hideProgress();
    }

    @Override
    public void onPause() {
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
        refresh();
    }

    /**
     * Unlike hideProgress, this clears the refreshing state at once instead of posting it. It also
     * clears the view's drawing cache and any running animation.
     */
    public void terminateRefreshing() {
        if(getSwipeRefreshLayout() != null) {
            getSwipeRefreshLayout().setRefreshing(false);
            getSwipeRefreshLayout().destroyDrawingCache();
            getSwipeRefreshLayout().clearAnimation();
        }
    }

    @Override
    public void onDestroyView() {
        // Runs before super so the indicator is stopped while the view is still in place.
        terminateRefreshing();
        super.onDestroyView();
    }
}
