/*
 * Supplies the rows of a navigation menu list, showing each LaolaMenuItem as an icon and a title
 * in an item_menu view. getView inflates a row only when no recycled view is passed in and stores
 * a holder for the row's icon and title views in the view's tag. fillMenuViewHolder then looks up
 * the item's icon key and title key by name as drawable and string resources. The entry whose
 * content key is "live" gets its own icon and a red title while isSomethingLive is set.
 * setSomethingLive changes that flag and asks the list to redraw.
 */
package at.cyvovio.cev.adapters;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import at.cyvovio.cev.R;
import at.cyvovio.lib.config.model.LaolaMenuItem;

import com.squareup.picasso.Picasso;

import java.util.List;

public class CEVMenuAdapter extends BaseAdapter {

    /**
     * Red used for the live entry's title, resolved once in the constructor from
     * cev_red_live_light so binding does not look it up again.
     */
    int liveColor = 0;

    private Context ctx = null;
    private List<LaolaMenuItem> menuItems = null;
    /**
     * Decides whether the "live" entry is drawn with the live icon and red title; read on every
     * bind.
     */
    private boolean isSomethingLive = false;

    public CEVMenuAdapter(Context ctx,List<LaolaMenuItem> menuItems, boolean isSomethingLive) {

        this.ctx = ctx;
        this.menuItems = menuItems;
        this.isSomethingLive = isSomethingLive;
        liveColor = ctx.getResources().getColor(R.color.cev_red_live_light);
    }

    public void setSomethingLive(boolean somethingLive) {

        this.isSomethingLive = somethingLive;
        // Without this notification, rows already on screen would keep the old live styling until
        // they are rebound.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {

        if (menuItems == null)
            return 0;
        return menuItems.size();
    }

    @Override
    public Object getItem(int position) {

        if (menuItems == null)
            return 0;

        return menuItems.get(position);
    }

    @Override
    public long getItemId(int position) {

        return position;
    }

    /**
     * Compares each item's content key with key and returns the first matching index. If nothing
     * matches it returns 0, which is also the index of the first row.
     */
    public int getItemPositionByKey(String key){

        for (int i=0;i<menuItems.size();i++){

            if (menuItems.get(i).getContentKey().equals(key)){
                Log.i("", "Position: " + i);
                return i;
            }

        }

        return 0;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // A recycled view already carries its holder in the tag, so inflation and findViewById run
        // only for new rows.
        if (convertView == null)
            convertView = generateNewMenuItemView(parent);

        // The cast holds because every row view comes from generateNewMenuItemView, which sets
        // this tag.
        MenuItemViewHolder viewHolder = (MenuItemViewHolder)convertView.getTag();

        fillMenuViewHolder(viewHolder, menuItems.get(position));

        return convertView;
    }

    private View generateNewMenuItemView(ViewGroup parent){
        // Passing parent with attachToRoot false applies the parent's layout params to the root
        // view, while the list attaches the view itself.
        View itemView = LayoutInflater.from(ctx).inflate(R.layout.item_menu, parent, false);

        MenuItemViewHolder viewHolder =  new MenuItemViewHolder();
        viewHolder.icon = (ImageView)itemView.findViewById(R.id.icon);
        viewHolder.title = (TextView)itemView.findViewById(R.id.title);

        itemView.setTag(viewHolder);

        return itemView;
    }

    private void fillMenuViewHolder(MenuItemViewHolder holder, LaolaMenuItem menuItem){

        if (menuItem != null){

            String iconName = "";

            // An item with an empty icon key falls back to its content key as the drawable name.
            // For example, content key "news" with no icon key looks up the drawable "news".
            if (menuItem.getIconKey().isEmpty())
                iconName = menuItem.getContentKey();
            else
                iconName = menuItem.getIconKey();

            String titleName = menuItem.getTitleKey();

            // getIdentifier returns 0 when the app package has no resource of that name and type,
            // and the branches below test for that 0.
            int draw = ctx.getResources().getIdentifier(iconName, "drawable", ctx.getPackageName());
            int titleID = ctx.getResources().getIdentifier(titleName, "string", ctx.getPackageName());

            // If no string resource matches, the raw title key is shown as the text.
            if (titleID != 0) {
                holder.title.setText(titleID);
            }

            else {
                holder.title.setText(titleName);
            }

            // Every entry sets its text colour and its icon, so a recycled row never keeps the
            // red or the icon of another entry.
            if(menuItem.getContentKey().equals("live")){

                if(isSomethingLive){
                    Picasso.with(ctx).load(R.drawable.livescores_live).into(holder.icon);
                    holder.title.setTextColor(liveColor);
                }
                else{
                    if(draw != 0)
                        Picasso.with(ctx).load(draw).into(holder.icon);
                    else
                        holder.icon.setImageDrawable(null);
                    holder.title.setTextColor(Color.WHITE);
                }
            }
            else {

                if(draw != 0)
                    Picasso.with(ctx).load(draw).into(holder.icon);
                else
                    holder.icon.setImageDrawable(null);
                holder.title.setTextColor(Color.WHITE);
            }
        }
    }

    /**
     * Caches the two child views of one row so that binding avoids repeated view lookups.
     */
    private class MenuItemViewHolder{
        ImageView icon;
        TextView title;
    }
}
