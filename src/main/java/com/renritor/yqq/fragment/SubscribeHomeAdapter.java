/*
 * Feeds the subscription home list from the fragment's items list, which mixes section headers,
 * monitor-key, channel and shop entries, and null placeholder rows. Each position maps to one of
 * three view types, and only item rows are enabled. Item rows reuse a holder kept in the view tag,
 * headers get a click listener for their explorer index, and placeholders show a loading layout.
 * Once more than one row exists, getView can also show the subscribe notice dialog, after which it
 * turns that dialog's preference off.
 */
package com.renritor.yqq.fragment;

import android.content.SharedPreferences;
import android.os.Parcelable;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.renritor.yqq.R;
import com.renritor.yqq.app.SettingsManager;
import com.renritor.yqq.app.SubscribeNoticeDialog;
import com.renritor.yqq.data.Channel;
import com.renritor.yqq.data.MonitorKey;
import com.renritor.yqq.data.Shop;
import com.renritor.yqq.network.UniversalImageLoader;

class SubscribeHomeAdapter extends BaseAdapter
{
	/**
	 * View type ids must lie between 0 and getViewTypeCount() - 1, because ListView uses them as
	 * indexes into its pools of recycled views.
	 */
	private final int	typeHeader	= 0;

	private final int	typeItem	= 1;

	private final int	typeEmpty	= 2;
	
	final SubscribeHomeFragment	fragment;
	
	SubscribeHomeAdapter(SubscribeHomeFragment f)
	{
		fragment = f;
	}

	@Override
	public Object getItem(int position)
	{
		return getItemAt(position);
	}

	@Override
	public int getCount()
	{
		return fragment.items == null ? 0 : fragment.items.size();
	}

	@Override
	public int getViewTypeCount()
	{
		return 3;
	}

	@Override
	public int getItemViewType(int position)
	{
		Parcelable obj = fragment.items.get(position);

		// A null entry is a placeholder row; any object that is not a header, whatever its class,
		// is treated as an item.
		if (obj == null)
		{
			return typeEmpty;
		}
		else
		{
			return (obj instanceof SubscribeHeaderItem) ? typeHeader : typeItem;
		}
	}

	@Override
	public boolean isEnabled(int position)
	{
		// Headers are disabled for list clicks but still respond through the listener that getView
		// sets on their view.
		return getItemViewType(position) == typeItem;
	}

	public Parcelable getItemAt(int position)
	{
		// Returns null past the end rather than throwing, so callers that offset positions by the
		// header view count can test for null.
		return (fragment.items != null) && (position < fragment.items.size()) ? fragment.items.get(position) : null;
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		int type = getItemViewType(position);

		if (type == typeItem)
		{
			SubscribeItemHolder titleHolder;

			// A row is inflated and its child views looked up only when no recycled view is passed
			// in.
			if (convertView == null)
			{
				convertView = fragment.inflater.inflate(R.layout.subscribe_home_item, parent, false);

				titleHolder = new SubscribeItemHolder();
				titleHolder.image = (ImageView) convertView.findViewById(R.id.item_image);
				titleHolder.title = (TextView) convertView.findViewById(R.id.item_title);
				titleHolder.subtitle = (TextView) convertView.findViewById(R.id.subscribe_item_subtitle);
				titleHolder.count = (TextView) convertView.findViewById(R.id.count);
				titleHolder.detail = (TextView) convertView.findViewById(R.id.detail);
				titleHolder.divider = convertView.findViewById(R.id.divider);
				convertView.setTag(titleHolder);
			}
			else
			{
				titleHolder = (SubscribeItemHolder) convertView.getTag();
			}

			Parcelable obj = getItemAt(position);

			if (obj instanceof MonitorKey)
			{
				MonitorKey mk = (MonitorKey) obj;

				// Key titles are wrapped in # signs, so a key named sale shows as #sale#.
				titleHolder.title.setText(String.format("#%s#", mk.name));
				titleHolder.subtitle.setText(mk.firstIntro);
				UniversalImageLoader.loadImage(titleHolder.image, mk.firstImage, R.drawable.default_item);
				titleHolder.count.setText(String.valueOf(mk.count));
			}
			else if (obj instanceof Channel)
			{
				Channel c = (Channel) obj;
				titleHolder.title.setText(c.dataBean.name);
				titleHolder.subtitle.setText(c.dataBean.intro);
				titleHolder.count.setText(String.valueOf(c.dataBean.valid_num));
				// Channels pick their placeholder image by channel id, while keys and shops use
				// default_item.
				UniversalImageLoader.loadImage(titleHolder.image, c.dataBean.first_image, Channel.getDefaultLoadingResId(c.dataBean.id));
			}
			else if (obj instanceof Shop)
			{
				Shop s = (Shop) obj;
				titleHolder.title.setText(s.dataBean.name);
				titleHolder.subtitle.setText(s.dataBean.intro);
				titleHolder.count.setText(String.valueOf(s.dataBean.valid_num));
				UniversalImageLoader.loadImage(titleHolder.image, s.dataBean.first_image, R.drawable.default_item);
			}
		}
		else if (type == typeHeader)
		{
			if (convertView == null)
			{
				// Headers keep no holder, so each bind repeats the four findViewById lookups.
				convertView = fragment.inflater.inflate(R.layout.subscribe_home_header, parent, false);
			}

			SubscribeHeaderItem obj = (SubscribeHeaderItem) getItemAt(position);
			View background = convertView.findViewById(R.id.background);
			TextView t = (TextView) convertView.findViewById(R.id.item_title);
			ImageView ic = (ImageView) convertView.findViewById(R.id.icon);
			TextView detailTextView = (TextView) convertView.findViewById(R.id.header_detail);
			detailTextView.setText(obj.detail);
			background.setBackgroundColor(obj.color);
			t.setText(obj.title);
			ic.setImageResource(obj.iconResId);

			// A new listener on every bind makes a recycled header open the explorer index of the
			// item it now shows.
			convertView.setOnClickListener(new SubscribeItemClickListener(this,obj));
		}
		else
		{
			if (convertView == null)
			{
				convertView = fragment.inflater.inflate(R.layout.loading_item, parent, false);
			}
		}

		// This check runs on every getView call; the default-preferences flag SHOW_NOTICE_KEY and
		// the settings flag OPEN_APP_KEY both default to true, and both must be true.
		if (fragment.items.size() > 1)
		{
			SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(fragment.getActivity());
			boolean showTip = pref.getBoolean(SubscribeHomeFragment.SHOW_NOTICE_KEY, true);
			boolean openTip = SettingsManager.getBoolean(fragment.getActivity(), "OPEN_APP_KEY", true);

			if (showTip && openTip)
			{
				SubscribeNoticeDialog noticeDialog = new SubscribeNoticeDialog(fragment.getActivity(), R.style.subscribe_notice);
				noticeDialog.show();
				noticeDialog.setImage1(R.drawable.subscribe_notice_01);
				noticeDialog.setImage2(R.drawable.subscribe_notice_02);
				// Storing false right after showing the dialog makes later binds skip it.
				pref.edit().putBoolean(SubscribeHomeFragment.SHOW_NOTICE_KEY, false).commit();
			}
		}

		return convertView;
	}
}
