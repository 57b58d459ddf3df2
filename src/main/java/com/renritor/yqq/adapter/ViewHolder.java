/*
 * Finds a child view by id once per parent and caches it in a SparseArray stored as the parent's
 * tag. The tag must be empty or already this SparseArray. An id that is not found is cached as
 * null and searched for again on the next call.
 */
package com.renritor.yqq.adapter;

import android.util.SparseArray;
import android.view.View;

/**
 * Convenience class for ViewHolder design pattern
 */
public class ViewHolder {

    @SuppressWarnings("unchecked")
    public static <T extends View> T get(View view, int id) {
        SparseArray<View> holder;

        holder = (SparseArray<View>) view.getTag();
        if (holder == null) {
            holder = new SparseArray<View>();
            view.setTag(holder);
        }

        View child = holder.get(id);
        if (child == null) {
            child = view.findViewById(id);
            holder.put(id, child);
        }

        return (T) child;
    }
}
