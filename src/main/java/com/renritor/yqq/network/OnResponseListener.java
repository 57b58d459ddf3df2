/*
 * Callback contract for one request outcome: onSucceed gets the parsed result and onError gets the
 * failure wrapped in a QError.
 */
package com.renritor.yqq.network;

import com.renritor.yqq.app.QError;

public interface OnResponseListener {

	void onSucceed(Object response);
	void onError(QError error);
	
}
