/*
 * Builds a channel from the server's JSON and carries it between screens as a Parcelable. fromJson
 * fills a DataBean, copies its id and name into the inherited tag fields, and calls itself for
 * each entry of "subs", so sub-channels of any depth become Channel objects. The parcel holds the
 * Tag part, then the DataBean, then the sub list, and CREATOR reads them back in that order.
 */
package com.renritor.yqq.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.renritor.yqq.R;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A goods channel: a tag (its tag_id is the channel id) with the channel's data and whether the
 * user follows it; subs are its sub-channels.
 */
public class Channel extends Tag {

	public DataBean dataBean = new DataBean();
	public List subs = new ArrayList();

	public static Channel fromJson(JSONObject object) {
		Channel channel = new Channel();
		channel.dataBean = DataBean.fromJson(object);
		// The long id is narrowed to int, which keeps only its low 32 bits.
		channel.tag_id = (int) channel.dataBean.id;
		channel.tag_name = channel.dataBean.name;
		JSONArray subs = object.optJSONArray("subs");
		// A missing "subs" array leaves subs empty.
		for (int i = 0; subs != null && i < subs.length(); i++) {
			channel.subs.add(fromJson(subs.optJSONObject(i)));
		}
		return channel;
	}

	public int subsCount() {
		return subs == null ? 0 : subs.size();
	}

	public boolean isFollowed() {
		return dataBean.is_followed;
	}

	public void setStatus(boolean followed) {
		dataBean.is_followed = followed;
	}

	public int getIconResId() {
		return getDefaultLoadingResId(dataBean.id);
	}

	/** The picture shown while a channel's image loads. */
	public static int getDefaultLoadingResId(long id) {
		// Returns the same drawable whatever the id.
		return R.drawable.confirm_tag_bg;
	}

	public void writeToParcel(Parcel out, int flags) {
		super.writeToParcel(out, flags);
		dataBean.writeToParcel(out, flags);
		out.writeList(subs);
	}

	public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
		public Object createFromParcel(Parcel in) {
			Channel channel = new Channel();
			channel.readFromParcel(in);
			// Must come after readFromParcel, in the same order that writeToParcel wrote the
			// parts.
			channel.dataBean.readFromParcel(in);
			in.readList(channel.subs, Channel.class.getClassLoader());
			return channel;
		}

		public Object[] newArray(int size) {
			return new Channel[size];
		}
	};
}
