/*
 * Binds news items into RecyclerView rows built from a layout the caller chooses. It fills
 * headline, date, thumbnail and short text through the base adapter, and shows or hides a top-news
 * marker depending on whether the item is highlighted. The adapter is handed to each holder as its
 * click target, so a tapped row comes back here and opens CEVDummyConfigActivity on the news
 * detail for that item's id.
 */
package at.cyvovio.cev.adapters.media;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import at.cyvovio.cev.activities.CEVDummyConfigActivity;
import at.cyvovio.cev.adapters.viewholders.media.CEVMediaViewHolder;
import at.cyvovio.cev.adapters.viewholders.media.CEVNewsViewHolder;
import at.cyvovio.cev.model.media.CEVNewsItem;

import java.util.List;

public class CEVNewsListAdapter extends CEVMediaBaseAdapter implements CEVNewsViewHolder.ICEVNewsViewHolderClicks {

    private List<CEVNewsItem> data = null;
    /**
     * Inflated for every row, and both constructors set it.
     */
    private int layoutResourceId = -1;

    private int teaserWidth;
    private int teaserHeight;

    /**
     * Leaves both teaser sizes at zero, which selects the holder without a size.
     */
    public CEVNewsListAdapter(Context context, int layoutResourceId) {
        super(context);
        this.layoutResourceId = layoutResourceId;

    }

    public CEVNewsListAdapter(Context context, int layoutResourceId, int teaserWidth, int teaserHeight) {
        super(context);
        this.teaserWidth = teaserWidth;
        this.teaserHeight = teaserHeight;
        this.layoutResourceId = layoutResourceId;
    }

    @Override
    protected List<?> getData() {
        return data;
    }

    public void setData(List<CEVNewsItem> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public CEVMediaViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(getContext()).inflate(layoutResourceId, parent, false);

        // Only when both sizes are zero is the default holder used. Any other pair, including one
        // where only one size is zero, goes to the sized holder.
        if(teaserHeight == 0 && teaserWidth == 0)
            return new CEVNewsViewHolder(v, this);

        return new CEVNewsViewHolder(v, this, teaserWidth, teaserHeight);
    }

    @Override
    public void onBindViewHolder(CEVMediaViewHolder holder, int position) {
        CEVNewsItem item = data.get(position);
        CEVNewsViewHolder iHolder = (CEVNewsViewHolder) holder;

        iHolder.setCurrentItem(item);
        // The short text goes into the category slot, so it shows only in layouts that have a
        // category view.
        fillMediaViewHolder(holder, item.getHeadline(), item.getDateTime(), item.getThumb(), item.getTextShort());

        TextView topView = iHolder.getTopNews();
        // One of the two branches runs whenever the view exists, so a recycled row never keeps the
        // marker from a previous item.
        if(item.isHighlighted() && topView != null){
            topView.setVisibility(View.VISIBLE);
        } else if(topView != null) {
            topView.setVisibility(View.GONE);
        }
    }



    @Override
    public void onNewsItemClicked(CEVNewsItem item) {
        Bundle params = new Bundle();

        params.putInt("ID", item.getId());

        params.putString("contentKey", "newsDetail");

        Intent intent = new Intent(getContext(), CEVDummyConfigActivity.class);

        // add params to intent, to serve them to CEVDummyConfigActivity
        intent.putExtras(params);

        // start new detail view ...
        getContext().startActivity(intent);
    }
}
