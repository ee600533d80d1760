package at.laola1utils.misc;

import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * LaolaUtils
 * Helpers for views.
 */
public class LaolaUtils {

    /**
     * Returns the height the list view needs to show every row of the adapter without scrolling:
     * the measured rows plus the dividers between them (0 for an empty adapter).
     */
    public static int getMasuredListViewHeight(ListView listView, ListAdapter adapter) {
        int count = adapter.getCount();
        if (count == 0) return 0;
        int widthSpec = listView.getWidth() > 0
                ? View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.EXACTLY)
                : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int height = 0;
        for (int i = 0; i < count; i++) {
            View row = adapter.getView(i, null, listView);
            row.measure(widthSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            height += row.getMeasuredHeight();
        }
        return height + listView.getDividerHeight() * (count - 1);
    }
}
