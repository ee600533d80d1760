/*
 * Binds video items into RecyclerView rows whose layout depends on the screen and the position. On
 * a home screen every row uses the home layout. Otherwise the leading rows use a teaser layout and
 * the rest use the normal one. getItemViewType picks the type, onCreateViewHolder inflates the
 * matching layout and picks a sized or default holder, and onBindViewHolder fills title, publish
 * time and image through the base adapter. Row clicks go to the listener given at construction.
 */
package at.cyvovio.cev.adapters.media;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import at.cyvovio.cev.R;
import at.cyvovio.cev.adapters.viewholders.media.CEVMediaViewHolder;
import at.cyvovio.cev.adapters.viewholders.media.CEVVideoViewHolder;
import at.cyvovio.cev.model.media.CEVVideoItem;

import java.util.List;

public class CEVVideoListAdapter extends CEVMediaBaseAdapter {

    /**
     * Row types returned by getItemViewType. RecyclerView keeps a separate pool of holders for
     * each type.
     */
    private static final int VIEW_TYPE_HOME = 0;
    private static final int VIEW_TYPE_TEASER = 1;
    private static final int VIEW_TYPE_NORMAL = 2;

    private boolean isHome = false;
    private List<CEVVideoItem> data = null;
    private CEVVideoViewHolder.ICEVVideoViewHolderClicks listener;

    private int teaserWidth;
    private int teaserHeight;

    public CEVVideoListAdapter(Context context, boolean isHomeScreen, CEVVideoViewHolder.ICEVVideoViewHolderClicks listener) {
        this(context, -1, -1, isHomeScreen, listener);
    }

    public CEVVideoListAdapter(Context context, int teaserWidth, int teaserHeight, boolean isHomeScreen, CEVVideoViewHolder.ICEVVideoViewHolderClicks listener) {
        super(context);
        this.teaserWidth = teaserWidth;
        this.teaserHeight = teaserHeight;
        this.isHome = isHomeScreen;
        this.listener = listener;
    }

    @Override
    protected List<?> getData() {
        return data;
    }

    public void setData(List<CEVVideoItem> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public CEVMediaViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = null;

        if(viewType == VIEW_TYPE_NORMAL) {
            v = LayoutInflater.from(getContext()).inflate(R.layout.item_video, parent, false);
        }else if(viewType==VIEW_TYPE_HOME){
            v = LayoutInflater.from(getContext()).inflate(R.layout.item_video_home, parent, false);
        }else {
            v = LayoutInflater.from(getContext()).inflate(R.layout.item_video_teaser, parent, false);
        }

        // Teaser rows always use the default holder. Other rows get the sized holder whenever
        // either dimension is given (-1 means no size).
        if(viewType != VIEW_TYPE_TEASER && (teaserHeight > 0 || teaserWidth > 0))
            return new CEVVideoViewHolder(v, listener, teaserWidth, teaserHeight);

        return new CEVVideoViewHolder(v, listener);
    }

    @Override
    public void onBindViewHolder(CEVMediaViewHolder holder, int position) {
        CEVVideoItem item = data.get(position);

        CEVVideoViewHolder iHolder = (CEVVideoViewHolder) holder;
        iHolder.setCurrentItem(item);
        // No category is passed, so the category view of a video row is never filled here.
        fillMediaViewHolder(holder, item.getTitle(), item.getPublishTime(), item.getImageUrl());
    }

    @Override
    public int getItemViewType(int position) {
        // The first else pairs with the tablet check and the second with the home check.
        if (!isHome)
            if(getContext().getResources().getBoolean(R.bool.isTablet)){
                if (position == 0 || position == 1)
                    return VIEW_TYPE_TEASER;
                return VIEW_TYPE_NORMAL;
            }
            else
            {
                if(position == 0)
                    return VIEW_TYPE_TEASER;
                return VIEW_TYPE_NORMAL;
            }
        else
            return VIEW_TYPE_HOME;
    }


}
