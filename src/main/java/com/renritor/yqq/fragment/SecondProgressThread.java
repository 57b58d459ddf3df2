/*
 * Steps like ProgressThread but on secondProgressBar. Both threads advance the same
 * fragment.progress field, so this thread starts wherever that counter was left.
 */
package com.renritor.yqq.fragment;

/**
 * 每10毫秒把第二个进度条推进一格，直到最大值
 */
class SecondProgressThread extends Thread {
	final SimpleStareAtGoodsListFragment fragment;
	final int maxProgress;
	SecondProgressThread(SimpleStareAtGoodsListFragment fragment,int maxProgress){
		this.fragment=fragment;
		this.maxProgress = maxProgress;
	}
	@Override
	public void run() {
		try {
			while (fragment.progress <= maxProgress) {
				fragment.secondProgressBar.setProgress(fragment.progress++);
				sleep(10);
			}
		}catch (Exception e){
		}
	}
}
