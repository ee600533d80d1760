/*
 * A TextView whose typeface comes from a fontId attribute in its layout XML and is looked up
 * through the application object. When the attribute is absent, or the view is built in code or in
 * the layout editor, the default typeface stays.
 */
package at.cyvovio.cev.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import at.cyvovio.cev.CEVApp;
import at.cyvovio.cev.R;

public class CEVTextView extends TextView {

    public CEVTextView(Context context) {
        super(context);
    }

    public CEVTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!isInEditMode()) {
            init(context, attrs);
        }
    }

    public CEVTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (!isInEditMode()) {
            init(context, attrs);
        }
    }

    private void init(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FontTextView);
        // -1 marks a missing attribute, which setFontId then ignores.
        int fontId = a.getInt(R.styleable.FontTextView_fontId, -1);
        // The TypedArray is returned to the system as soon as the one value is read.
        a.recycle();
        setFontId(fontId);
    }

    public void setFontId(int fontId) {
        if (getContext() != null && fontId != -1) {
            // Requires the application context to be a CEVApp; an id the app has no typeface for
            // keeps the current one.
            Typeface tf = ((CEVApp) getContext().getApplicationContext()).getFont(fontId);
            if (tf != null) {
                setTypeface(tf);
            }
        }
    }
}
