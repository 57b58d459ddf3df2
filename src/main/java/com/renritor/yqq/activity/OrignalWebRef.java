package com.renritor.yqq.activity;

/**
 * Holds an `OrignalWebActivity` reference and nothing else.
 */
class OrignalWebRef {
	final OrignalWebActivity activity;
	OrignalWebRef(OrignalWebActivity p1) {
		this.activity = p1;
	}
}
