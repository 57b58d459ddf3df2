/*
 * Thread that fills the first progress bar from the fragment's shared progress counter, advancing
 * one step every 10 ms.
 */
package com.renritor.yqq.fragment;

/**
 * 每10毫秒把第一个进度条推进一格，直到最大值
 */
class ProgressThread extends Thread {
	final SimpleStareAtGoodsListFragment fragment;
	final int maxProgress;
	ProgressThread(SimpleStareAtGoodsListFragment fragment,int maxProgress){
		this.fragment = fragment;
		this.maxProgress = maxProgress;
	}
	@Override
	public void run() {
		try {
			// Starting at 0 with maxProgress 80, it sets 81 values in about 810 ms. Any exception,
			// interrupts included, ends the loop quietly.
			while (fragment.progress <= maxProgress){
				fragment.progressBar.setProgress(fragment.progress++);
				sleep(10);
			}
		} catch (Exception e) {
		}
	}
}
