/*
 * Long-pressing an address records it as the activity's selectedAddress and opens a confirmation
 * dialog; its confirm button removes that address and its cancel button only dismisses the dialog.
 */
package com.renritor.yqq.activity;

import android.view.View;
import android.widget.AdapterView;

import com.renritor.yqq.R;
import com.renritor.yqq.app.CommonAlertDialog;

class AddressManagerItemLongClickListener implements AdapterView.OnItemLongClickListener {
	final PostAddressManagerActivity activity;
	AddressManagerItemLongClickListener(PostAddressManagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) 
	{
		// The address is stored on the activity because AddressDeleteConfirmListener reads it
		// later through this listener's activity field; it uses the same one-position shift as the
		// tap handler.
		activity.selectedAddress = activity.addressList . get(  position - 1 );
		final CommonAlertDialog dialog = new CommonAlertDialog(activity);
		// The dialog is shown first, so the title, message and button setters below act on a
		// dialog that is already visible.
		dialog.show();
		dialog.setCustomTitle(activity.getString(R.string.delete_address));
		dialog.setMessage(activity.getString(R.string.del_address_confirm
		), 0, 0);
		// Confirm is wired to the negative-button slot and cancel to the positive slot.
		dialog.setNegtiveButton(activity.getString(R.string.confirm),new AddressDeleteConfirmListener(this));
		dialog.setPositiveButton(activity.getString(R.string.cancel),new DialogDismissListener(this,dialog));
		// Returning false tells the AdapterView that the long press was not consumed.
		return false;
	}
}
