/*
 * On a Volley success, casts the response to a List. If the list has items, it sends a local
 * broadcast with the stored action and the stored extras Bundle under "extra_data".
 */
package com.renritor.yqq.app;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

import com.android.volley.Response;

import java.util.List;

class DownloadDataResponseListener implements Response.Listener {
	final DownloadDataService service;
	final String action;
	final Bundle extras;
	
	DownloadDataResponseListener(DownloadDataService service, String action , Bundle extras){
		this.service = service;
		this.action = action;
		this.extras = extras;
	}

	@Override
	public void onResponse(Object response) {
		broadcastResult((List)response);
		
	}
	
	public void broadcastResult(List response){		
		
		// A null or empty result sends no broadcast; the list items themselves never go into the
		// intent.
		if(response == null || response.size() <=0) return ;
		

		Intent intent = new Intent(action);
		
		
		
		intent.putExtra("extra_data", extras);
		LocalBroadcastManager.getInstance(service).sendBroadcast(intent);
	}

}
