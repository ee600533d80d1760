/*
 * Stacks any number of child fragments vertically inside a scroll view, each in its own
 * FrameLayout created in code. initFragmentDetails builds the fragments from the page's sub
 * content keys and this fragment's arguments. onCreateView then inflates the layout, takes the
 * child fragment manager and calls buildLayout to add one container per fragment. rebuildLayout
 * swaps in a new fragment list by removing the old fragments and containers before building again,
 * and refresh and onReload pass through to every non-null child.
 */
package at.cyvovio.lib.fragments;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import at.cyvovio.lib.R;
import at.cyvovio.lib.config.utils.LaolaFragmentBuilder;
import at.cyvovio.lib.ui.LaolaScrollView;

import java.util.ArrayList;
import java.util.List;

public class LaolaMultiContentSwipeRefreshFragment extends LaolaBaseSwipeRefreshFragment {

    private FragmentManager manager = null;
    private LaolaScrollView scrollView = null;
    private LinearLayout fragmentContainer = null;

    private ArrayList<LaolaBaseFragment> subFragments = null;
    private List<String> mSubContentKeys = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        //create default view first
        ViewGroup root = (ViewGroup) super.onCreateView(inflater, container, savedInstanceState);
        //set fragment details
        initFragmentDetails();
        //and create fragment for multicontent-page
        ViewGroup multiContentFragmentLayout = (ViewGroup) inflater.inflate(R.layout.fragment_multi_content, root, true);
        scrollView = (LaolaScrollView) multiContentFragmentLayout.findViewById(R.id.scrollView);
        fragmentContainer = (LinearLayout) multiContentFragmentLayout.findViewById(R.id.fragmentContainer);
        // The child fragment manager ties the sub fragments to this fragment's lifecycle;
        // buildLayout needs it set first.
        manager = getChildFragmentManager();
        buildLayout();

        return root;
    }

    @Override
    public void initFragmentDetails() {
        super.initFragmentDetails();

        if (getContentPage() != null) {
            mSubContentKeys = getContentPage().getSubContentKeys(getResources().getBoolean(R.bool.configLibIsTablet));
            // The fragments are created here, before any view exists, so buildLayout in
            // onCreateView only has to place them.
            subFragments = LaolaFragmentBuilder.createFragmentsFromContentKeys(getActivityContext(), mSubContentKeys, getArguments());
        }
    }

    public LaolaScrollView getScrollView() {
        return scrollView;
    }

    public ArrayList<LaolaBaseFragment> getSubFragments() {
        return subFragments;
    }

    protected void rebuildLayout(ArrayList<LaolaBaseFragment> subFragments) {
        // The earlier sub fragments and their containers go first, so each id names one container.
        detachChildren();
        fragmentContainer.removeAllViews();
        // The new list replaces the field, so later refresh, onReload and getSubFragments calls
        // see it.
        this.subFragments = subFragments;
        buildLayout();
    }

    private void buildLayout() {
        if (subFragments != null) {
            for (int i = 0; i < subFragments.size(); i++) {
                LaolaBaseFragment f = subFragments.get(i);
                if (f != null) {
                    // The id depends only on the index, so position 0 hashes "subFrag0" and gets
                    // the same id on every build; null entries are skipped but still use up their
                    // index, so later fragments keep their ids.
                    int id = Math.abs(("subFrag" + i).hashCode());
                    Log.i(getClass().getName(), "FrameLayout id: " + id);
                    FrameLayout layout = new FrameLayout(getActivityContext());
                    layout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                    // Padding is only added to containers on a root page.
                    if (getContentPage() != null && getContentPage().isRootPage()) {
                        applyPaddingToView(layout, false);
                    }
                    layout.setId(id);
                    fragmentContainer.addView(layout);
                    // replace finds the target container by the id set above, which is why setId
                    // and addView must come before the transaction.
                    manager.beginTransaction().replace(id, f).commitAllowingStateLoss();
                }
            }
        }
    }

    private void refreshChildren() {
        if (subFragments != null) {
            for (LaolaBaseFragment f : subFragments) {
                if (f != null) {
                    f.refresh();
                }
            }
        }
    }

    @Override
    public void refresh() {
        super.refresh();
        refreshChildren();
        hideProgress();
    }

    @Override
    public void detachChildren() {
        if (subFragments != null) {
            for (LaolaBaseFragment f : subFragments) {
                if (f != null) {
                    manager.beginTransaction().remove(f).commitAllowingStateLoss();
                }
            }
        }
    }

    @Override
    public void parsingFinished(String requestKey, int parsingOrder) {
        // Progress is hidden for every finished request, whatever its key or order.
        hideProgress();
    }

    @Override
    protected void onReload() {
        // Like refreshChildren, this skips a null list and null entries.
        for (int i = 0; subFragments != null && i < subFragments.size(); i++) {
            if (subFragments.get(i) != null) {
                subFragments.get(i).refresh();
            }
        }
    }

}
