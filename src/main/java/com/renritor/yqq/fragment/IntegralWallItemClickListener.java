/*
 * Forwards a tap on the integral wall list to the fragment's onItemClicked with the raw adapter
 * position, unadjusted for any header rows.
 */
package com.renritor.yqq.fragment;

import android.view.View;
import android.widget.AdapterView;

class IntegralWallItemClickListener implements AdapterView.OnItemClickListener {
    final IntegralWallFragment fragment;

    IntegralWallItemClickListener(IntegralWallFragment integralwallfragment) {
        fragment = integralwallfragment;
    }

    public void onItemClick(AdapterView adapterview, View view, int position, long l) {
        fragment.onItemClicked(position);
    }
}
