/*
 * Supplies one ViewPager page per gallery picture. Each page is inflated and its image view gets
 * the picture's large URL through Picasso. Pages are built on demand in instantiateItem and
 * removed again in destroyItem. The page view itself is the key the pager tracks, and
 * isViewFromObject checks it by identity. An optional long-click listener is attached to each page
 * as it is built.
 */
package at.cyvovio.cev.adapters.media;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import at.cyvovio.cev.R;
import at.cyvovio.cev.model.media.gallery.CEVGalleryPictureItem;
import at.cyvovio.cev.utils.CEVUtils;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class CEVGalleryPagerAdapter extends PagerAdapter {

    private Context context;
    private ArrayList<CEVGalleryPictureItem> pictureItems = null;

    private View.OnLongClickListener mLongClickListener;

    public CEVGalleryPagerAdapter(Context context) {
        this.context = context;
    }

    public void setData(ArrayList<CEVGalleryPictureItem> pictureItems) {
        this.pictureItems = pictureItems;
        notifyDataSetChanged();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view==object;
    }

    @Override
    public int getCount() {
        return pictureItems != null ? pictureItems.size() : 0;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the view returned by instantiateItem, so the cast holds.
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View rowView = LayoutInflater.from(context).inflate(R.layout.item_gallery_pager, null);
        ImageView imgView = (ImageView) rowView.findViewById(R.id.image);

        if (pictureItems != null) {
            String imageUrl = CEVUtils.trimInvalidUrlCharacters(pictureItems.get(position).getUrlBig());
            Picasso.with(context).load(imageUrl).placeholder(R.drawable.cev_placeholder).into(imgView);
        }

        // The listener is read only when a page is built, so a listener set later reaches only the
        // pages built after that call.
        if (mLongClickListener != null) {
            rowView.setOnLongClickListener(mLongClickListener);
        }
        container.addView(rowView);
        return rowView;
    }

    public void setOnItemLongClickListener(View.OnLongClickListener listener) {
        this.mLongClickListener = listener;

    }


}
