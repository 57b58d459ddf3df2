/*
 * Binds the activity's contacts list to rows that show a 1-based index, the contact name and a
 * relative time parsed from the contact's remarks.
 */
package com.renritor.yqq.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renritor.yqq.R;
import com.renritor.yqq.app.Utils;
import com.renritor.yqq.data.Contact;

class ContactsAdapter extends BaseAdapter {
    final ContactsActivity activity;
    ContactsAdapter(ContactsActivity a){
        activity=a;
    }
    @Override
    public int getCount() {
        // A null list is shown as empty instead of failing.
        return activity.contacts==null?0:activity.contacts.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the position itself, not the Contact; code that needs the contact reads
        // activity.contacts directly.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ContactViewHolder holder = new ContactViewHolder(this);
        if(convertView==null||i<activity.contacts.size()){
            convertView= activity.getLayoutInflater().inflate(R.layout.item_contacts_mine, null);
            holder.nameView=(TextView)convertView.findViewById(R.id.name);
            holder.timeView=(TextView)convertView.findViewById(R.id.remarks);
            holder.indexView=(TextView)convertView.findViewById(R.id.number);
            convertView.setTag(holder);
        }
        holder=(ContactViewHolder)convertView.getTag();
        // The index is shifted by one, so position 0 shows "1. ".
        holder.indexView.setText(i + 1 + ". ");
        holder.nameView.setText(((Contact) activity.contacts.get(i)).getName());
        // The suffix is stripped by length: "1700000000_qiang" minus its 6 characters leaves
        // "1700000000" for Long.parseLong, which throws NumberFormatException if what remains is
        // not a number.
        String remarks = ((Contact) activity.contacts.get(i)).getRemarks();
        // remarks hold a timestamp followed by the "_qiang" suffix
        String str = Utils.timeToNow(Long.parseLong(remarks.substring(0, remarks.length() - "_qiang".length())));
        holder.timeView.setText(str);
        return convertView;
    }
}
