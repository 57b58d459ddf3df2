/*
 * Turns the add screen into an edit screen by overriding the hooks that
 * PostAddressAddActivity.onCreate calls. Its initViews runs after the wheels, adapters and region
 * tables exist. That lets it point to them, load the address named by "address_id" from
 * AddressHelper, fill the form and move the wheels to the stored region. Saving goes through the
 * base form check with the stored address_id, and a delete button asks for confirmation first.
 */
package com.renritor.yqq.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.renritor.yqq.R;
import com.renritor.yqq.adapter.WheelAdapter;
import com.renritor.yqq.app.CommonAlertDialog;
import com.renritor.yqq.data.AddressAttribute;
import com.renritor.yqq.data.AddressHelper;

import kankan.wheel.widget.WheelView;

/**
 * Edits or deletes one postal address: the add screen's form, filled with the address.
 */
public class PostAddressUpdateActivity extends PostAddressAddActivity {

	AddressAttribute currentAddress;
	Dialog areaDialog;
	TextView areaText;
	WheelView districtWheel;
	WheelAdapter districtAdapter;
	String[][] cityData;
	String[][][] districtData;

	public static void startActivity(Activity activity, String addressId) {
		activity.startActivity(new Intent(activity, PostAddressUpdateActivity.class).putExtra("address_id", addressId));
	}

	@Override
	void initViews() {
		// These fields refer to the same objects as the base fields and are set once here;
		// districtAdapter is the one kept current afterwards, by updateAreas.
		areaDialog = pickerDialog;
		areaText = addressText;
		districtWheel = areaWheel;
		cityData = cities;
		districtData = areas;
		titleView.setTitleText(getString(R.string.edit_post_address));
		titleView.setOnTitleEventListener(new PostAddressTitleListener(this));
		provinceWheel.addChangingListener(new PostAddressWheelChangedListener(this));
		provinceWheel.addScrollingListener(new PostAddressWheelScrollListener(this));
		cityWheel.addChangingListener(new PostAddressWheelChangedGuard(this));
		cityWheel.addScrollingListener(new PostAddressAreaWheelScrollListener(this));
		areaDialog.findViewById(R.id.confirm_btn).setOnClickListener(new PostAddressConfirmClickListener(this));
		areaDialog.findViewById(R.id.cancel_btn).setOnClickListener(new PostAddressCancelClickListener(this));
		// Set before the base onCreate registers receiver, so this receiver takes the place of the
		// add screen's.
		receiver = new AddressUpdateChangeReceiver(this);
		// The id must name an address that AddressHelper holds, since the fields below are read
		// without a null check.
		currentAddress = AddressHelper.getInstance(this).getAddressByUid(getIntent().getStringExtra("address_id"));
		nameEdit.setText(currentAddress.name);
		mobileEdit.setText(currentAddress.mobile);
		detailEdit.setText(currentAddress.address);
		// selectRegion needs provinceAdapter and the region tables, which the base onCreate builds
		// before it calls initViews.
		selectRegion(currentAddress.province, currentAddress.city, currentAddress.area);
		// The three parts are joined with no separator; for example, "A", "B" and "C" give "ABC".
		areaText.setText(currentAddress.province + currentAddress.city + currentAddress.area);
		View delete = findViewById(R.id.delete_btn);
		delete.setVisibility(View.VISIBLE);
		delete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				CommonAlertDialog dialog = new CommonAlertDialog(PostAddressUpdateActivity.this);
				dialog.show();
				dialog.setCustomTitle(getString(R.string.delete_address));
				dialog.setMessage(getString(R.string.del_address_confirm), 0, 0);
				dialog.setNegtiveButton(getString(R.string.cancel), new AddressUpdateDialogDismissListener(PostAddressUpdateActivity.this, dialog));
				dialog.setPositiveButton(getString(R.string.confirm), new PostAddressDeleteClickListener(PostAddressUpdateActivity.this));
			}
		});
	}

	void updateDistricts(WheelView wheel, String[][][] districts, int province, int city) {
		updateAreas(wheel, districts, province, city);
	}

	@Override
	void updateAreas(WheelView wheel, String[][][] areas, int province, int city) {
		super.updateAreas(wheel, areas, province, city);
		districtAdapter = areaAdapter;
	}

	@Override
	void saveAddress() {
		// Passes the stored id so the base saveAddress sends address_id and updates this address
		// instead of adding one.
		saveAddress(currentAddress.address_id);
	}
}
