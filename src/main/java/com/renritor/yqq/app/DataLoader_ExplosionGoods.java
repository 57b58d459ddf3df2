package com.renritor.yqq.app;

/**
 * Pages through a tag's best sellers like DataLoader_Goods; a refresh starts again from the first
 * page and hands on the whole page (its loader replaces the list).
 */
public abstract class DataLoader_ExplosionGoods extends DataLoader_Goods {

	@Override
	public void refresh() {
		if (!isLoading()) {
			reset();
		}
		super.refresh();
	}
}
