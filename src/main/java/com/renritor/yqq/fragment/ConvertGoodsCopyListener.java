/*
 * Copies the text of contentText to the system clipboard on click and shows a short toast saying
 * the text was copied.
 */
package com.renritor.yqq.fragment;

import android.content.ClipboardManager;
import android.view.View;
import android.widget.Toast;

class ConvertGoodsCopyListener
		implements View.OnClickListener {
	final ConvertGoodsDetailFragment fragment;

	ConvertGoodsCopyListener(ConvertGoodsDetailFragment fragment) {
		this.fragment = fragment;

	}


	public void onClick(View view) {
		((ClipboardManager) this.fragment.getActivity().getSystemService("clipboard")).setText(this.fragment.contentText.getText().toString());
		Toast.makeText(this.fragment.getActivity(), "文字已复制到剪贴板", Toast.LENGTH_SHORT).show();
	}
}
