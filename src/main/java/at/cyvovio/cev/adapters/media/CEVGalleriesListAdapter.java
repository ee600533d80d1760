/*
 * Binds a list of gallery items into RecyclerView rows that reuse the news row layout, and fills
 * each row's title, date and main picture through the shared base adapter fill routine. The
 * adapter is also the click listener given to each row holder, so a tapped row comes back here and
 * opens CEVDummyConfigActivity on the grid for that gallery.
 */
package at.cyvovio.cev.adapters.media;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import at.cyvovio.cev.R;
import at.cyvovio.cev.activities.CEVDummyConfigActivity;
import at.cyvovio.cev.adapters.viewholders.media.CEVGalleryOverviewViewHolder;
import at.cyvovio.cev.adapters.viewholders.media.CEVMediaViewHolder;
import at.cyvovio.cev.model.media.gallery.CEVGalleryItem;

import java.util.List;

public class CEVGalleriesListAdapter extends CEVMediaBaseAdapter implements CEVGalleryOverviewViewHolder.ICEVGalleryOverviewViewHolderClicks {

    /**
     * Null until setData runs. The base item count then reports zero, so onBindViewHolder is not
     * reached with a null list.
     */
    private List<CEVGalleryItem> data = null;

    private int teaserWidth;
    private int teaserHeight;

    public CEVGalleriesListAdapter(Context context, int teaserWidth, int teaserHeight) {
        super(context);
        this.teaserWidth = teaserWidth;
        this.teaserHeight = teaserHeight;
    }

    /**
     * Passing -1 for both sizes makes onCreateViewHolder pick the holder without a teaser size.
     */
    public CEVGalleriesListAdapter(Context context) {
        this(context, -1, -1);
    }

    @Override
    protected List<?> getData() {
        return data;
    }

    public void setData(List<CEVGalleryItem> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public CEVMediaViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(getContext()).inflate(R.layout.item_news, parent, false);
        // Both sizes must be set. If one is given and the other is -1, the default holder is still
        // used.
        if(teaserWidth != -1 && teaserHeight != -1)
        {
            return new CEVGalleryOverviewViewHolder(v, teaserWidth, teaserHeight, this);
        }

        return new CEVGalleryOverviewViewHolder(v, this);
    }

    @Override
    public void onBindViewHolder(CEVMediaViewHolder holder, int position) {
        CEVGalleryItem item = data.get(position);

        ((CEVGalleryOverviewViewHolder)holder).setCurrentItem(item);
        fillMediaViewHolder(holder, item.getTitle(), item.getDate(), item.getMainPictureUrl());
    }

    @Override
    public void onGalleryOverviewItemClicked(CEVGalleryItem item) {
        int id = item.getId();

        Intent intent = new Intent(getContext(), CEVDummyConfigActivity.class);
        intent.putExtra("ID", id);
        intent.putExtra("contentKey", "galleryGrid");
        getContext().startActivity(intent);
    }
}
