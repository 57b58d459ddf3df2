/*
 * Handles taps on the address-manager list by opening the edit screen for the tapped address, or
 * by showing a hint when no network connection is available.
 */
package com.renritor.yqq.activity;

import android.view.View;
import android.widget.AdapterView;

import com.renritor.yqq.R;
import com.renritor.yqq.data.AddressAttribute;
import com.renritor.yqq.network.NetWorkHelper;

class AddressManagerItemClickListener implements AdapterView.OnItemClickListener {
	final PostAddressManagerActivity activity;
	AddressManagerItemClickListener(PostAddressManagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) 
	{
		if(! NetWorkHelper.IsHaveInternet(activity.getApplicationContext())){
			activity.showHint(activity.getString(R.string.result_null));
		}else{
			// Adapter positions run one ahead of addressList indexes, so tapping position 1 edits
			// addressList index 0.
			AddressAttribute data = activity.addressList . get(  position - 1 );
			PostAddressUpdateActivity.startActivity(activity,data.address_id);
		}
	}
}
