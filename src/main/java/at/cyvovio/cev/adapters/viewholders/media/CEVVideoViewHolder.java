/*
 * Makes a video tile in a RecyclerView. It uses only the shared title, date, category and teaser
 * views of CEVMediaViewHolder and adds a tap on the whole item. The binder records the shown video
 * with setCurrentItem, and onClick forwards that item to the listener passed at construction.
 */
package at.cyvovio.cev.adapters.viewholders.media;

import android.view.View;

import at.cyvovio.cev.model.media.CEVVideoItem;

public class CEVVideoViewHolder extends CEVMediaViewHolder implements View.OnClickListener {

    /**
     * Null until bound, and overwritten on every rebind of a recycled holder.
     */
    private CEVVideoItem currentItem;

    private ICEVVideoViewHolderClicks listener;

    private int teaserWidth;
    private int teaserHeight;

    public CEVVideoViewHolder(final View itemView,
                              final ICEVVideoViewHolderClicks listener) {
        super(itemView);
        itemView.setOnClickListener(this);
        this.listener = listener;
    }

    /**
     * Takes the listener before the size, like the news holder. The parent applies the size to the
     * teaser and title layout params.
     */
    public CEVVideoViewHolder(final View itemView,
                              final ICEVVideoViewHolderClicks listener,
                              final int teaserWidth, final int teaserHeight) {
        super(itemView, teaserWidth, teaserHeight);
        itemView.setOnClickListener(this);
        this.listener = listener;
        this.teaserWidth = teaserWidth;
        this.teaserHeight = teaserHeight;
    }

    public void setCurrentItem(CEVVideoItem currentItem) {
        this.currentItem = currentItem;
    }

    //-----------------------------------------------------
    // Click listener
    //-----------------------------------------------------

    @Override
    public void onClick(View v) {
        // Skipped when no listener was given. The item sent is whatever setCurrentItem stored
        // last.
        if(listener != null) {
            listener.onVideoItemClicked(currentItem);
        }
    }

    //-----------------------------------------------------
    // Listener interface
    //-----------------------------------------------------

    public interface ICEVVideoViewHolderClicks {

        public void onVideoItemClicked(CEVVideoItem item);

    }

}
