/*
 * Base for the list pages of one championship: it builds a swipe-to-refresh layout around a
 * vertical RecyclerView and leaves the adapter and the data reload to subclasses. The championship
 * and method IDs come from the fragment arguments, so the arguments must be set before the view is
 * created. A swipe is passed on to an optional listener instead of reloading here.
 */
package at.cyvovio.cev.fragments.data.championships;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import at.cyvovio.cev.R;
import at.cyvovio.cev.interfaces.ICEVChampionshipSwipeRefreshListener;

public abstract class CEVChampionshipRecyclerViewFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    private SwipeRefreshLayout layout;
    private Context activityContext;
    private ICEVChampionshipSwipeRefreshListener listener;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // getArguments() must not be null here, and a missing key reads as 0.
        int championshipId = getArguments().getInt("championshipID");
        int methodId = getArguments().getInt("methodID");
        layout = (SwipeRefreshLayout) inflater.inflate(R.layout.fragment_recycler_swiperefresh, container, false);
        layout.setOnRefreshListener(this);

        RecyclerView recyclerView = (RecyclerView) layout.findViewById(R.id.listView);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(getAdapter(championshipId, methodId));

        return layout;
    }

    @SuppressWarnings("WeakerAccess")
    public void setChampionshipsSwipeRefreshListener(ICEVChampionshipSwipeRefreshListener listener) {
        this.listener = listener;
    }

    @Override
    public void onRefresh() {
        if (listener != null) {
            listener.onRefresh();
        }
        // The spinner is cleared at once, because the loading runs in the listener and is not
        // awaited here.
        layout.setRefreshing(false);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Stored on attach, so getActivityContext() returns null before this point.
        this.activityContext = activity;
    }

    protected Context getActivityContext() {
        return activityContext;
    }

    /**
     * The pager calls this when new data arrives, passing the same IDs it reads from this page's
     * arguments.
     */
    protected abstract void refresh(int championshipId, int methodId);

    protected abstract RecyclerView.Adapter<RecyclerView.ViewHolder> getAdapter(int championshipId, int methodId);
}
