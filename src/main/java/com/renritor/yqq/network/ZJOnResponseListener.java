/*
 * Has the same callback shape as OnResponseListener but is a separate type, so an implementation
 * of one cannot be passed where the other is expected.
 */
package com.renritor.yqq.network;

import com.renritor.yqq.app.QError;

public interface ZJOnResponseListener {

	void onSucceed(Object response);
	void onError(QError error);
	
}
