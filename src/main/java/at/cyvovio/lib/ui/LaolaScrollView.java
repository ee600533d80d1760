/*
 * A ScrollView with the two usual constructors and no behaviour of its own.
 */
package at.cyvovio.lib.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class LaolaScrollView extends ScrollView {

    public LaolaScrollView(Context context) {
        super(context);
    }

    public LaolaScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
