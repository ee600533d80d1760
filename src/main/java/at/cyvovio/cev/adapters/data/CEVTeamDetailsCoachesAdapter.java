/*
 * Backs an AdapterView of a team's coaches; each row is a single text from item_team_details
 * reading the name, " - ", then the position. Recycled rows keep a CoachHolder in their tag so the
 * text view is looked up only when the row is first inflated. setData swaps the list and notifies
 * the view.
 */
package at.cyvovio.cev.adapters.data;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import at.cyvovio.cev.R;
import at.cyvovio.cev.model.team.CEVTeamCoachItem;

import java.util.ArrayList;

public class CEVTeamDetailsCoachesAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<CEVTeamCoachItem> coaches;

    public CEVTeamDetailsCoachesAdapter(Context context) {
        this.context = context;
    }

    public void setData(ArrayList<CEVTeamCoachItem> coaches) {
        this.coaches = coaches;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return coaches != null ? coaches.size() : 0;
    }

    @Override
    public CEVTeamCoachItem getItem(int position) {
        // Needs a non-null list; getCount returns 0 until setData supplies one.
        return coaches.get(position);
    }

    @Override
    public long getItemId(int position) {
        // All rows share id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CoachHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_team_details, null);
            holder = new CoachHolder();
            holder.text = (TextView) convertView.findViewById(R.id.text);
            convertView.setTag(holder);
        } else {
            holder = (CoachHolder) convertView.getTag();
        }

        // This guard covers a null list, which getCount already reports as zero rows.
        if (coaches != null) {
            CEVTeamCoachItem item = getItem(position);
            String text = item.getName() + " - " + item.getPosition();
            holder.text.setText(text);
        }

        return convertView;
    }

    class CoachHolder {
        TextView text = null;
    }
}
