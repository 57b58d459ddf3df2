/*
 * Supplies the strings of an array to a wheel widget, each shown in the od_wheel_layout_text view
 * of od_wheel_text_layout. The item count is the array length, and each item's text is the element
 * at that index. getItem only passes the call on to the base class.
 */
package com.renritor.yqq.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.renritor.android.R;

import kankan.wheel.widget.adapters.AbstractWheelTextAdapter;

/**
 * 滚轮控件显示字符串数组的adapter
 */
public class WheelAdapter extends AbstractWheelTextAdapter {

        public String[] name;
        public WheelAdapter(Context context, String[] name) {
        	super(context, R.layout.od_wheel_text_layout, NO_RESOURCE);
            this.name = name;
        	setItemTextResource(R.id.od_wheel_layout_text);
        }
        
        @Override 
        public View getItem(int index, View cachedView, ViewGroup parent) {
        	return super.getItem(index, cachedView, parent);
        }

        @Override
        public int getItemsCount() {
            return name.length;
        }

        @Override
        public CharSequence getItemText(int index) {
        	 return name[index];
            
        }
        
        
        
}
