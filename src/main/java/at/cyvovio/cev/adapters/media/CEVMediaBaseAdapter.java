/*
 * Shared base for the media RecyclerView adapters. Subclasses supply their list through getData
 * and create their own holders. This class derives item count, id and item lookup from that list,
 * and fills the common title, date, teaser image and category views. Subclasses call
 * fillMediaViewHolder from onBindViewHolder with the fields of their own item type.
 */
package at.cyvovio.cev.adapters.media;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import at.cyvovio.cev.R;
import at.cyvovio.cev.adapters.viewholders.media.CEVMediaViewHolder;
import at.cyvovio.cev.utils.CEVUtils;
import at.laola1utils.misc.LaolaDateParser;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.Date;
import java.util.List;
import java.util.Locale;

public abstract class CEVMediaBaseAdapter extends RecyclerView.Adapter<CEVMediaViewHolder> {

    private Context ctx = null;

    public CEVMediaBaseAdapter(Context ctx) {
        this.ctx = ctx;
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows, which lets subclasses read their list in onBindViewHolder
        // without a null check.
        return getData() != null ? getData().size() : 0;
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they are not tied to an item and change when the list shifts.
        return position;
    }

    public Object getItem(int position) {
        return getData() != null ? getData().get(position) : null;
    }

    protected abstract List<?> getData();

    protected Context getContext() {
        return ctx;
    }

    protected void fillMediaViewHolder(CEVMediaViewHolder vh, String title, Date date, String thumbUrl) {
        // Passing null for the category leaves the category view untouched.
        fillMediaViewHolder(vh, title, date, thumbUrl, null);
    }

    /**
     * The title view is required. The date is set whenever its view exists: no date formats to
     * null, which empties the view of a reused row. Category and teaser image are filled only when
     * both the value and its view exist.
     */
    protected void fillMediaViewHolder(final CEVMediaViewHolder vh, String title, Date date, String thumbUrl, String category) {

        vh.getTitleTxtView().setText(title);

        if (vh.getDateTxtView() != null) {
            vh.getDateTxtView().setText(LaolaDateParser.getInstance().formatDateAsString(date,
                LaolaDateParser.LaolaOutputDateFormat.PATTERN_OUT_POSTINGS_EN.getPattern(),
                Locale.GERMANY));
        }

        // A null or empty URL skips loading, so a reused row keeps the image it showed before.
        if (thumbUrl != null && !thumbUrl.isEmpty()) {
            String imageUrl = CEVUtils.trimInvalidUrlCharacters(thumbUrl);
            Picasso.with(ctx).load(imageUrl).placeholder(R.drawable.cev_placeholder).fit().centerCrop().into(vh.getTeaserImgView(), new Callback() {
                @Override
                public void onSuccess() {
                    // keep the teaser image at a 16:9 ratio
                    int measuredWidth = vh.getTeaserImgView().getWidth();
                    // Integer division truncates first. A width of 1000 gives 1000 / 16 = 62, then
                    // 62 * 9 = 558 rather than 562.
                    vh.getTeaserImgView().getLayoutParams().height = measuredWidth / 16 * 9;
                }

                @Override
                public void onError() {

                }
            });
        }

        if (category != null && vh.getCategoryTxtView() != null) {
            vh.getCategoryTxtView().setText(category);
        }
    }
}
