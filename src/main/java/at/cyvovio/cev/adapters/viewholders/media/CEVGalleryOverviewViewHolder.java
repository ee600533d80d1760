/*
 * Makes a gallery tile in a RecyclerView. It reuses the title, date, category and teaser views
 * found by CEVMediaViewHolder and adds a tap on the whole tile. Both constructors make the holder
 * the click listener of the item view. The second also passes a teaser size to the parent, which
 * resizes the image and the title width. The binder must call setCurrentItem so that onClick
 * forwards the right gallery item.
 */
package at.cyvovio.cev.adapters.viewholders.media;

import android.view.View;

import at.cyvovio.cev.model.media.gallery.CEVGalleryItem;

public class CEVGalleryOverviewViewHolder extends CEVMediaViewHolder implements View.OnClickListener {

    /**
     * Null until the first setCurrentItem call, and replaced on each later bind.
     */
    private CEVGalleryItem currentItem;

    private int teaserHeight;
    private int teaserWidth;

    private ICEVGalleryOverviewViewHolderClicks listener;

    public CEVGalleryOverviewViewHolder(final View itemView,
                                        final ICEVGalleryOverviewViewHolderClicks listener) {
        super(itemView);
        itemView.setOnClickListener(this);
        this.listener = listener;
    }

    /**
     * Width and height go straight to the parent constructor, which writes them into the teaser
     * and title layout params. The order here is width, height, then listener.
     */
    public CEVGalleryOverviewViewHolder(final View itemView,
                                        final int teaserWidth, final int teaserHeight,
                                        final ICEVGalleryOverviewViewHolderClicks listener) {
        super(itemView, teaserWidth, teaserHeight);
        itemView.setOnClickListener(this);
        this.listener = listener;
    }

    public void setCurrentItem(CEVGalleryItem currentItem) {
        this.currentItem = currentItem;
    }

    //-----------------------------------------------------
    // Click listener
    //-----------------------------------------------------

    @Override
    public void onClick(View v) {
        // With no listener set, taps are ignored.
        if(listener != null) {
            listener.onGalleryOverviewItemClicked(currentItem);
        }
    }

    //-----------------------------------------------------
    // Listener interface
    //-----------------------------------------------------

    public interface ICEVGalleryOverviewViewHolderClicks {

        public void onGalleryOverviewItemClicked(CEVGalleryItem item);

    }

}
