/*
 * Lets a SwipeRefreshLayout start a refresh only when every listed child that is shown sits at its
 * top; ids are looked up again on each check.
 */
package at.cyvovio.lib.ui;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.View;

/**
 * Pulls to refresh only while none of the given (visible) children can scroll up.
 */
public class LaolaMultiSwipeRefreshLayout extends SwipeRefreshLayout {

    private int[] swipeableChildren = new int[0];

    public LaolaMultiSwipeRefreshLayout(Context context) {
        super(context);
    }

    public LaolaMultiSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSwipeableChildren(int... viewIds) {
        swipeableChildren = viewIds;
    }

    @Override
    public boolean canChildScrollUp() {
        // True as soon as one shown child can still scroll up; ids not found and hidden views are
        // skipped, so with no ids set a refresh can always start.
        for (int id : swipeableChildren) {
            View view = findViewById(id);
            if (view != null && view.isShown() && view.canScrollVertically(-1)) {
                return true;
            }
        }
        return false;
    }
}
