/*
 * Feeds comment pages for the discussion named by activity.bbsId into the activity's comments
 * list, replacing the list on a fresh load and appending to it otherwise. After a page is merged,
 * it refreshes the adapter and hides the loading overlay once the loader is idle.
 */
package com.renritor.yqq.activity;

import android.view.View;

import com.renritor.yqq.app.DataLoader_comments;
import com.renritor.yqq.app.QError;
import com.renritor.yqq.utils.ListUtils;

import java.util.List;
import java.util.Map;

//评论的数据加载实体类
class DiscussCommentsLoader extends DataLoader_comments {

	final DiscussDetailActivity activity;

	DiscussCommentsLoader(DiscussDetailActivity act) {
		this.activity = act;
	}

	@Override
	protected String getRequstUrl() {
		return "http://api.example/index.php/Mobile/Tuan/getBbsReplyList";
	}

	@Override
	protected Map getRequstParams(Map map) {
		return null;
	}

	@Override
	protected void onReceiveData(boolean isFresh, boolean isFromCache,
			List datas) {
		// For an empty page, a fresh load clears the list, while a later page sets
		// activity.isLoading to false and keeps the list.
		if (datas == null || datas.size() == 0) {
			if (!isFresh) {
				activity.isLoading = false;
			} else {
				activity.comments.clear();
			}
			if (activity.comments != null && activity.comments.size() == 0) {
			}
		} else {
			// Any non-empty page sets activity.isLoading to true. For example, a fresh page of 10
			// rows replaces the list with those 10.
			if (isFresh) {
				activity.comments.clear();
				activity.comments.addAll(datas);
				activity.isLoading = true;
			} else {
				if (!ListUtils.isEmpty(datas)) {
					activity.comments.addAll(datas);
					activity.isLoading = true;
				}
			}
		}
		// the rows need the thread (its lock flag): replies that come first are loaded again once
		// the thread is in (handler msg 1)
		if (activity.discussInfo == null) {
			activity.repliesWaiting = true;
			return;
		}
		if (activity.comments != null) {
			activity.initCommentList();
			activity.commentsAdapter.notifyDataSetChanged();
		}

		// The shadow and progress views stay up while commentsLoader still reports a load in
		// progress.
		if (!activity.commentsLoader.isLoading()) {
			activity.onFinishLoadData();
			activity.shadow.setVisibility(View.GONE);
			activity.disProcess.setVisibility(View.GONE);
		}

		activity.scrollLayout.onRefreshComplete();
	}

	@Override
	protected void onError(boolean isFresh, QError error) {

	}

	@Override
	protected String get_bbs_id() {
		return activity.bbsId;
	}

	@Override
	protected String getType() {
		return null;
	}

}
