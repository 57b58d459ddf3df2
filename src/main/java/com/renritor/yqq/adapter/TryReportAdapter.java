/*
 * Lists try reports, one tryreport_item row each, showing the author's avatar and nickname, the
 * description, up to three images and how long ago the report was made. getView builds a
 * TryReportViewHolder the first time a row is inflated and takes it back from the tag for recycled
 * rows. The size of imgs decides which image slots are loaded and which are hidden. setData only
 * swaps the list and does not call notifyDataSetChanged.
 */
package com.renritor.yqq.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.renritor.android.R;
import com.renritor.yqq.app.Utils;
import com.renritor.yqq.data.TryReportData;
import com.renritor.yqq.network.UniversalImageLoader;

import java.util.ArrayList;
import java.util.List;

public class TryReportAdapter extends BaseAdapter {

	private Context context;
	private List reports;

	public TryReportAdapter(Context context, List reports) {
		this.context = context;
		this.reports = reports;
	}

	public void setData(List reports) {
		this.reports = reports;
	}

	@Override
	public int getCount() {
		// A null list counts as empty.
		return reports == null ? 0 : reports.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TryReportViewHolder viewHolder;
		if (convertView == null) {
			LayoutInflater layoutInflater = LayoutInflater.from(context);
			viewHolder = new TryReportViewHolder(this);
			// Inflating with a null parent means the root's layout params from the XML are not
			// applied.
			convertView = layoutInflater.inflate(R.layout.tryreport_item, null);
			viewHolder.avatarImage = (ImageView) convertView
					.findViewById(R.id.avatar_image);
			viewHolder.image1 = (ImageView) convertView
					.findViewById(R.id.image1);
			viewHolder.image2 = (ImageView) convertView
					.findViewById(R.id.image2);
			viewHolder.image3 = (ImageView) convertView
					.findViewById(R.id.image3);
			viewHolder.nameText = (TextView) convertView
					.findViewById(R.id.name_text);
			viewHolder.titleText = (TextView) convertView
					.findViewById(R.id.report_title_text);
			viewHolder.descText = (TextView) convertView
					.findViewById(R.id.desc_text);
			viewHolder.timeText = (TextView) convertView
					.findViewById(R.id.report_time_text);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (TryReportViewHolder) convertView.getTag();
		}
		// The avatar drawable is the placeholder while the avatar URL loads.
		UniversalImageLoader.loadImage(viewHolder.avatarImage,
				((TryReportData) reports.get(position)).user.avatar_url,
				R.drawable.avatar);
		viewHolder.nameText.setText(((TryReportData) reports.get(position)).user.nickname);
		viewHolder.descText.setText(((TryReportData) reports.get(position)).desc);

		List imageStrings = new ArrayList();
		// One image fills slot 1 and hides slots 2 and 3. image1's visibility is never set here.
		// With zero images, or more than three, no branch runs, so a recycled row keeps the images
		// and visibility of the item it showed before.
		if (((TryReportData) reports.get(position)).imgs.size() == 1) {
			UniversalImageLoader.loadImage(viewHolder.image1,
					(String) ((TryReportData) reports.get(position)).imgs.get(0),
					R.drawable.cameragreen);
			imageStrings.add(((TryReportData) reports.get(position)).imgs.get(0));
			viewHolder.image2.setVisibility(View.GONE);
			viewHolder.image3.setVisibility(View.GONE);
		} else if (((TryReportData) reports.get(position)).imgs.size() == 2) {
			UniversalImageLoader.loadImage(viewHolder.image1,
					(String) ((TryReportData) reports.get(position)).imgs.get(0),
					R.drawable.cameragreen);
			UniversalImageLoader.loadImage(viewHolder.image2,
					(String) ((TryReportData) reports.get(position)).imgs.get(1),
					R.drawable.cameragreen);
			imageStrings.add(((TryReportData) reports.get(position)).imgs.get(0));
			imageStrings.add(((TryReportData) reports.get(position)).imgs.get(1));
			viewHolder.image2.setVisibility(View.VISIBLE);
			viewHolder.image3.setVisibility(View.GONE);
		} else if (((TryReportData) reports.get(position)).imgs.size() == 3) {
			UniversalImageLoader.loadImage(viewHolder.image1,
					(String) ((TryReportData) reports.get(position)).imgs.get(0),
					R.drawable.cameragreen);
			UniversalImageLoader.loadImage(viewHolder.image2,
					(String) ((TryReportData) reports.get(position)).imgs.get(1),
					R.drawable.cameragreen);
			UniversalImageLoader.loadImage(viewHolder.image3,
					(String) ((TryReportData) reports.get(position)).imgs.get(2),
					R.drawable.cameragreen);
			imageStrings.add(((TryReportData) reports.get(position)).imgs.get(0));
			imageStrings.add(((TryReportData) reports.get(position)).imgs.get(1));
			imageStrings.add(((TryReportData) reports.get(position)).imgs.get(2));
			viewHolder.image2.setVisibility(View.VISIBLE);
			viewHolder.image3.setVisibility(View.VISIBLE);
		}
		
		// The relative time is computed at bind time and only changes when the row is rebound.
		viewHolder.timeText.setText(Utils.timeToNow(((TryReportData) reports.get(position)).create_time));
		return convertView;
	}

	

}
