/*
 * Serves as the shared base for media list holders. It looks up the title, date, category and
 * teaser views by id once per holder and exposes them through getters, so the binders of
 * subclasses can fill them. The sized constructor fixes the teaser image to the given size and
 * makes the title exactly as wide as the teaser.
 */
package at.cyvovio.cev.adapters.viewholders.media;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import at.cyvovio.cev.R;

public abstract class CEVMediaViewHolder extends RecyclerView.ViewHolder {

    private TextView titleTxtView;
    private TextView dateTxtView;
    private TextView categoryTxtView;
    private ImageView teaserImgView;

    public CEVMediaViewHolder(View itemView) {
        super(itemView);
        initializeViewComponents(itemView);
    }

    /**
     * Views are looked up first because the size lines below dereference teaserImgView and
     * titleTxtView.
     */
    public CEVMediaViewHolder(View itemView, int width, int height) {
        super(itemView);
        initializeViewComponents(itemView);

        // Changes the existing layout params in place instead of setting new ones. Both views must
        // be present in the inflated layout for these lines to work.
        teaserImgView.getLayoutParams().width = width;
        teaserImgView.getLayoutParams().height = height;

        titleTxtView.getLayoutParams().width = width;
    }

    /**
     * Called from both constructors before anything touches the views. An id that is missing from
     * the layout leaves its field null.
     */
    private void initializeViewComponents(View itemView) {
        titleTxtView = (TextView) itemView.findViewById(R.id.title);
        dateTxtView = (TextView) itemView.findViewById(R.id.date);
        categoryTxtView = (TextView) itemView.findViewById(R.id.category);
        teaserImgView = (ImageView) itemView.findViewById(R.id.teaser);
    }

    public TextView getTitleTxtView() {
        return titleTxtView;
    }

    public TextView getDateTxtView() {
        return dateTxtView;
    }

    public TextView getCategoryTxtView() {
        return categoryTxtView;
    }

    public ImageView getTeaserImgView() {
        return teaserImgView;
    }

}
