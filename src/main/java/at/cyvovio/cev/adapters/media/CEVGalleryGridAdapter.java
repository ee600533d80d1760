/*
 * Feeds a grid of gallery pictures. Each cell is recycled and gets the picture's large URL loaded
 * with Picasso, scaled to fit and center-cropped. While the cell size is still unknown, the first
 * bound cell measures its own width after layout and stores it in galleryPicSize. Later cells use
 * that value as their height, so every cell comes out square.
 */
package at.cyvovio.cev.adapters.media;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import at.cyvovio.cev.R;
import at.cyvovio.cev.model.media.gallery.CEVGalleryPictureItem;
import at.cyvovio.cev.utils.CEVUtils;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class CEVGalleryGridAdapter extends BaseAdapter {

    private Context context = null;
    private ArrayList<CEVGalleryPictureItem> pictureItems = null;
    /**
     * Cell edge in pixels, shared by all cells. Zero or less means it has not been measured yet.
     */
    int galleryPicSize = 0;

    public CEVGalleryGridAdapter(Context context) {
        this.context = context;
    }

    public void setData(ArrayList<CEVGalleryPictureItem> pictureItems) {
        this.pictureItems = pictureItems;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the grid draws nothing before setData runs.
        return pictureItems != null ? pictureItems.size() : 0;
    }

    @Override
    public CEVGalleryPictureItem getItem(int position) {
        return pictureItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        CEVGalleryViewHolder vh = null;
        // A new cell inflates the layout and caches its ImageView in the view tag. A recycled cell
        // reads the ImageView back from the tag, so findViewById is not called on each bind.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_gallery, null);
            vh = new CEVGalleryViewHolder();
            vh.image = (ImageView) convertView.findViewById(R.id.image);
            convertView.setTag(vh);
        } else {
            vh = (CEVGalleryViewHolder) convertView.getTag();
        }

        if (pictureItems != null) {
            String imageUrl = CEVUtils.trimInvalidUrlCharacters(getItem(position).getUrlBig());
            // While the size is unmeasured, the picture loads at the layout's own height, and a
            // listener waits to record the width once layout is done.
            if (galleryPicSize <= 0) {
                Picasso.with(context).load(imageUrl).fit().centerCrop().placeholder(R.drawable.cev_placeholder).into(vh.image);
                final CEVGalleryViewHolder capturedHolder = vh;
                // measure the first laid out picture and make the cells square
                vh.image.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {

                        galleryPicSize = capturedHolder.image.getMeasuredWidth();
                        capturedHolder.image.getLayoutParams().height = galleryPicSize;
                        // Removing the listener stops it from running on every later layout pass.
                        capturedHolder.image.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                });
            } else {
                // Once the size is known, the height is set before loading, so the cell is already
                // square when the picture arrives.
                vh.image.getLayoutParams().height = galleryPicSize;
                Picasso.with(context).load(imageUrl).fit().centerCrop().placeholder(R.drawable.cev_placeholder).into(vh.image);
            }

        }
        return convertView;
    }

    private class CEVGalleryViewHolder {
        private ImageView image = null;
    }

}
