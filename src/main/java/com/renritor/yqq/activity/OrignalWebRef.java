/*
 * Holds a fixed reference to an OrignalWebActivity and nothing else.
 */
package com.renritor.yqq.activity;

class OrignalWebRef {
	final OrignalWebActivity activity;
	OrignalWebRef(OrignalWebActivity activity) {
		this.activity = activity;
	}
}
