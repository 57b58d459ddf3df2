/*
 * Starts a third-party login for the login type chosen in SelectLoginDialog.
 */
package com.renritor.yqq.fragment;

import com.renritor.yqq.data.Account;

class LoginSelectListener implements SelectLoginDialog.OnSelectLoginListener {

	final SettingsFragment fragment;

	LoginSelectListener(SettingsFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSelectLogin(int loginType) {
		// Type 1 starts a Sina login and type 2 a QQ login; other types do nothing.
		if (loginType == 1) {
			Account.get().loginSina(fragment.getActivity(),
					new SinaLoginListener(this),
					null, null, 0, null, 0);
		} else if (loginType == 2) {
			Account.get().loginQQ(fragment.getActivity(),
					new QqLoginListener(this),
					null, null, 2, null, 0);
		}
	}

}
