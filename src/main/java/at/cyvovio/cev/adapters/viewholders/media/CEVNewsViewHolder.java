/*
 * Makes a news tile in a RecyclerView. It is built on the shared views of CEVMediaViewHolder plus
 * a top_news text view, which getTopNews exposes for the binder to fill or hide. Each constructor
 * finds that view after the parent has found its own, then makes the whole item clickable. The
 * binder stores the shown news item with setCurrentItem, and onClick passes that stored item on to
 * the listener.
 */
package at.cyvovio.cev.adapters.viewholders.media;

import android.view.View;
import android.widget.TextView;

import at.cyvovio.cev.R;
import at.cyvovio.cev.model.media.CEVNewsItem;

public class CEVNewsViewHolder extends CEVMediaViewHolder implements View.OnClickListener {

    /**
     * Found separately because the base class only knows the four shared media views.
     */
    private TextView topNews;

    private CEVNewsItem currentItem;

    private ICEVNewsViewHolderClicks listener;

    private int teaserWidth;
    private int teaserHeight;

    /**
     * Uses the parent's plain constructor, so the teaser keeps its size from the layout.
     */
    public CEVNewsViewHolder(final View itemView,
                             final ICEVNewsViewHolderClicks listener) {
        super(itemView);

        topNews = (TextView) itemView.findViewById(R.id.top_news);

        itemView.setOnClickListener(this);
        this.listener = listener;
    }

    /**
     * Unlike the gallery holder, this constructor takes the listener before width and height. The
     * size goes to the parent, which applies it to the teaser and the title.
     */
    public CEVNewsViewHolder(final View itemView,
                             final ICEVNewsViewHolderClicks listener,
                             final int teaserWidth, final int teaserHeight) {
        super(itemView, teaserWidth, teaserHeight);

        topNews = (TextView) itemView.findViewById(R.id.top_news);

        itemView.setOnClickListener(this);
        this.listener = listener;

        this.teaserWidth = teaserWidth;
        this.teaserHeight = teaserHeight;
    }

    public void setCurrentItem(CEVNewsItem currentItem) {
        this.currentItem = currentItem;
    }

    //-----------------------------------------------------
    // Click listener
    //-----------------------------------------------------

    @Override
    public void onClick(View v) {
        // A null listener turns taps off. A tap before any bind hands null to the listener.
        if(listener != null) {
            listener.onNewsItemClicked(currentItem);
        }
    }

    //-----------------------------------------------------
    // Getter / Setter
    //-----------------------------------------------------

    public TextView getTopNews() {
        return topNews;
    }

    //-----------------------------------------------------
    // Listener interface
    //-----------------------------------------------------

    public interface ICEVNewsViewHolderClicks {

        public void onNewsItemClicked(CEVNewsItem item);

    }

}
