/*
 * Extends ExpandableListView with expand and collapse methods that forward directly to expandGroup
 * and collapseGroup, so groups open and close at once. Its nested adapter base routes the
 * framework's child calls to abstract getReal... methods and uses the group position as the group
 * id.
 */
package at.cyvovio.lib.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;

/**
 * ExpandableListView with expand and collapse calls for click handlers; they open and close the
 * group without an animation.
 */
public class LaolaAnimatedExpandableListView extends ExpandableListView {

    public LaolaAnimatedExpandableListView(Context context) {
        super(context);
    }

    public LaolaAnimatedExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Returns what expandGroup returns, which is false when the group was already expanded.
     */
    public boolean expandGroupWithAnimation(int groupPosition) {
        return expandGroup(groupPosition);
    }

    public boolean collapseGroupWithAnimation(int groupPosition) {
        return collapseGroup(groupPosition);
    }

    /**
     * Subclasses give their children through the getReal... methods.
     */
    public static abstract class AnimatedExpandableListAdapter extends BaseExpandableListAdapter {

        public abstract int getRealChildrenCount(int groupPosition);

        public abstract View getRealChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent);

        /**
         * Final, so every child count comes from getRealChildrenCount.
         */
        @Override
        public final int getChildrenCount(int groupPosition) {
            return getRealChildrenCount(groupPosition);
        }

        @Override
        public final View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            return getRealChildView(groupPosition, childPosition, isLastChild, convertView, parent);
        }

        /**
         * Ids equal positions, e.g. group 3 has id 3.
         */
        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }
    }
}
