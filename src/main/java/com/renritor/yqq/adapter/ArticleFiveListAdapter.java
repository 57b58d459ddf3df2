/*
 * Adapts a list of Article objects to rows with an image and a title, reusing row views through
 * ArticleFiveViewHolder. A title is grey when the article id appears in the app-wide
 * comma-separated read_article_id string; otherwise it uses the goods text color.
 */
package com.renritor.yqq.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.renritor.yqq.R;
import com.renritor.yqq.app.QApplication;
import com.renritor.yqq.data.Article;
import com.renritor.yqq.network.UniversalImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * The (up to five) articles of a channel page; read ones are grey.
 */
public class ArticleFiveListAdapter extends BaseAdapter {

	final Context context;
	/**
	 * Never null: setList swaps a null list for an empty one.
	 */
	List list;

	public ArticleFiveListAdapter(Context context, List list) {
		this.context = context;
		setList(list);
	}

	public void setList(List list) {
		this.list = list == null ? new ArrayList() : list;
	}

	public void setData(List list) {
		setList(list);
		// setData replaces the list and redraws; setList alone, as the constructor uses it, does
		// not notify.
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position serves as the id, so ids do not stay fixed across setData.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ArticleFiveViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.article_five_item, parent, false);
			holder = new ArticleFiveViewHolder(this);
			holder.image = (ImageView) convertView.findViewById(R.id.item_article_image);
			holder.titleText = (TextView) convertView.findViewById(R.id.item_article_title);
			convertView.setTag(holder);
		} else {
			holder = (ArticleFiveViewHolder) convertView.getTag();
		}
		Article article = (Article) list.get(position);
		holder.titleText.setText(article.article_title);
		// Example: read_article_id "12,34," becomes ",12,34,", which contains ",34," but not
		// ",3,"; an id matches only when a comma follows it in the stored string.
		boolean read = ("," + QApplication.getApp().read_article_id).contains("," + article.article_id + ",");
		holder.titleText.setTextColor(context.getResources().getColor(read ? R.color.text_gray_999999 : R.color.goods_text));
		// confirm_tag_bg is passed to the loader as the placeholder image.
		UniversalImageLoader.loadImage(holder.image, article.image, R.drawable.confirm_tag_bg);
		return convertView;
	}
}
