/*
 * Holder that keeps a single PhotoView reference and adds no behaviour.
 */
package com.renritor.yqq.adapter;

import com.renritor.yqq.photoview.PhotoView;

class PhotoViewHolder {
	
	PhotoView photoView;

}
