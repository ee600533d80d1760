package at.cyvovio.lib.ui;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.ViewGroup;

/**
 * Pulls to refresh only while the given view (a list deeper in the layout) is scrolled to its top.
 */
public class LaolaSwipeRefreshLayout extends SwipeRefreshLayout {

    private ViewGroup viewGroup = null;

    public LaolaSwipeRefreshLayout(Context context) {
        super(context);
    }

    public LaolaSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewGroup(ViewGroup viewGroup) {
        this.viewGroup = viewGroup;
    }

    @Override
    public boolean canChildScrollUp() {
        if (viewGroup != null) {
            return viewGroup.canScrollVertically(-1);
        }
        return super.canChildScrollUp();
    }
}
