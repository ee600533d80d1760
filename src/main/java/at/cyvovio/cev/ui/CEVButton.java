/*
 * A Button that, when inflated from layout XML outside the layout editor, takes the app typeface
 * with id 1 from the application object; setFontId can switch to another typeface later.
 */
package at.cyvovio.cev.ui;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.Button;

import at.cyvovio.cev.CEVApp;

public class CEVButton extends Button {

    public CEVButton(Context context) {
        super(context);
    }

    public CEVButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!isInEditMode()) {
            setFontId(1);
        }
    }

    public CEVButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (!isInEditMode()) {
            setFontId(1);
        }
    }

    public void setFontId(int fontId) {
        if (getContext() != null) {
            // The application context must be a CEVApp or this cast throws; a null typeface leaves
            // the current one in place.
            Typeface tf = ((CEVApp) getContext().getApplicationContext()).getFont(fontId);
            if (tf != null) {
                setTypeface(tf);
            }
        }
    }
}
