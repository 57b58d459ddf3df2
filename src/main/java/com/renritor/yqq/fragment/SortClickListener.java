/*
 * Click listener that keeps the SimpleSortFragment passed at construction in a final field.
 */
package com.renritor.yqq.fragment;

import android.view.View;

class SortClickListener implements View.OnClickListener {


	final SimpleSortFragment fragment;
	SortClickListener(SimpleSortFragment fragment){
		this.fragment = fragment;
	}
	@Override
	public void onClick(View view) {
	}
}
