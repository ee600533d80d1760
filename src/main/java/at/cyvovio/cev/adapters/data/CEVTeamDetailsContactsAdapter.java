/*
 * Backs an AdapterView of a team's contact entries, reusing the item_team_details row layout that
 * the coaches list also inflates. Each row shows the prefix, a colon and a space, then the contact
 * value. Recycled rows carry a ContactHolder in their tag, so the text view lookup happens once
 * per inflated row. setData replaces the list and notifies the view.
 */
package at.cyvovio.cev.adapters.data;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import at.cyvovio.cev.R;
import at.cyvovio.cev.model.organization.CEVContactItem;

import java.util.ArrayList;

public class CEVTeamDetailsContactsAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<CEVContactItem> contacts;

    public CEVTeamDetailsContactsAdapter(Context context) {
        this.context = context;
    }

    public void setData(ArrayList<CEVContactItem> contacts) {
        this.contacts = contacts;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return contacts != null ? contacts.size() : 0;
    }

    @Override
    public CEVContactItem getItem(int position) {
        // Needs a list set through setData; before that, getCount returns 0.
        return contacts.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ContactHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_team_details, null);
            holder = new ContactHolder();
            holder.text = (TextView) convertView.findViewById(R.id.text);
            convertView.setTag(holder);
        } else {
            holder = (ContactHolder) convertView.getTag();
        }

        if (contacts != null) {
            CEVContactItem item = getItem(position);
            // Prefix and contact are joined as given, so a null part appears as the text "null".
            String text = item.getPrefix() + ": " + item.getContact();
            holder.text.setText(text);
        }

        return convertView;
    }

    class ContactHolder {
        TextView text = null;
    }
}
