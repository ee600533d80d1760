/*
 * A top bar laid over an anchor ViewGroup, whose close button calls onBackPressed when the context
 * is an Activity. setAnchorView must run once before use: it builds the button, attaches the bar
 * to the anchor and makes each press on the anchor call show. show and hide share one hider
 * runnable: show restarts it, and hide or setShouldHide(false) cancel it.
 */
package at.cyvovio.l1videolibrary.ui.views;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;

/**
 * The bar over the top of the player with its close button (added when it is anchored). With
 * shouldHide it hides itself a few seconds after it was shown; a touch on the anchor shows it
 * again. L1VideoMediaControls hides the same way.
 */
public class L1VideoHeaderView extends FrameLayout {

    protected static final int HIDE_DELAY = 3000;

    protected boolean shouldHide = true;

    protected final Runnable hider = new Runnable() {
        @Override
        public void run() {
            hide();
        }
    };

    public L1VideoHeaderView(Context context) {
        super(context);
    }

    public void setAnchorView(View anchor) {
        ImageButton close = new ImageButton(getContext());
        close.setBackgroundColor(Color.TRANSPARENT);
        close.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getContext() instanceof Activity) {
                    ((Activity) getContext()).onBackPressed();
                }
            }
        });
        // A second call would add another button and then throw, because this bar already has a
        // parent.
        addView(close, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.END));
        ((ViewGroup) anchor).addView(this, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        anchor.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    show();
                }
                // Returning false leaves the event to the anchor's own handling, so the tap still
                // reaches it.
                return false;
            }
        });
    }

    public void show() {
        setVisibility(VISIBLE);
        // Cancelling first restarts the countdown: a tap at 2000 ms moves the hide from 3000 ms to
        // 5000 ms.
        removeCallbacks(hider);
        if (shouldHide) {
            postDelayed(hider, HIDE_DELAY);
        }
    }

    public void hide() {
        removeCallbacks(hider);
        setVisibility(GONE);
    }

    public void setShouldHide(boolean shouldHide) {
        this.shouldHide = shouldHide;
        // Turning it on again schedules nothing; the next show() posts the hide.
        if (!shouldHide) {
            removeCallbacks(hider);
        }
    }
}
