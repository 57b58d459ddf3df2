/*
 * Caches the three text views of one contact row; ContactsAdapter stores it as the row view's tag.
 */
package com.renritor.yqq.activity;

import android.widget.TextView;

class ContactViewHolder{
    final ContactsAdapter adapter;
    TextView nameView;  // 姓名文本
    TextView timeView;
    TextView indexView;
    ContactViewHolder(ContactsAdapter a){
        adapter=a;
    }
}
