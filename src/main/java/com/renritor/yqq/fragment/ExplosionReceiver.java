/*
 * Broadcast receiver bound at construction to one SimpleExplosionGoodsListFragment, which it keeps
 * in a final field.
 */
package com.renritor.yqq.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ExplosionReceiver extends BroadcastReceiver {

	final SimpleExplosionGoodsListFragment fragment;
	ExplosionReceiver(SimpleExplosionGoodsListFragment fragment){
		this.fragment = fragment;
	}
	@Override
	public void onReceive(Context context, Intent intent) {
	}

}
