package kankan.wheel.widget.adapters;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Replacement for the kankan wheel library's text adapter (the library is not served). Each item
 * is the item layout (or a plain TextView when the item resource is TEXT_VIEW_ITEM_RESOURCE); its
 * text goes into the view with the item text id (or into the item itself when that id is
 * NO_RESOURCE and the item is a TextView).
 */
public abstract class AbstractWheelTextAdapter implements WheelViewAdapter {

	public static final int TEXT_VIEW_ITEM_RESOURCE = -1;

	protected static final int NO_RESOURCE = 0;

	protected Context context;

	protected LayoutInflater inflater;

	protected int itemResourceId;

	protected int itemTextResourceId;

	protected AbstractWheelTextAdapter(Context context) {
		this(context, TEXT_VIEW_ITEM_RESOURCE);
	}

	protected AbstractWheelTextAdapter(Context context, int itemResource) {
		this(context, itemResource, NO_RESOURCE);
	}

	protected AbstractWheelTextAdapter(Context context, int itemResource, int itemTextResource) {
		this.context = context;
		itemResourceId = itemResource;
		itemTextResourceId = itemTextResource;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public void setItemTextResource(int itemTextResourceId) {
		this.itemTextResourceId = itemTextResourceId;
	}

	protected abstract CharSequence getItemText(int index);

	public View getItem(int index, View convertView, ViewGroup parent) {
		if (index < 0 || index >= getItemsCount()) {
			return null;
		}
		if (convertView == null) {
			if (itemResourceId == TEXT_VIEW_ITEM_RESOURCE) {
				TextView text = new TextView(context);
				text.setGravity(Gravity.CENTER);
				text.setTextColor(0xFF101010);
				text.setTextSize(18);
				text.setPadding(0, 8, 0, 8);
				convertView = text;
			} else {
				convertView = inflater.inflate(itemResourceId, parent, false);
			}
		}
		TextView textView = null;
		if (itemTextResourceId == NO_RESOURCE && convertView instanceof TextView) {
			textView = (TextView) convertView;
		} else if (itemTextResourceId != NO_RESOURCE) {
			textView = (TextView) convertView.findViewById(itemTextResourceId);
		}
		if (textView != null) {
			CharSequence text = getItemText(index);
			textView.setText(text == null ? "" : text);
		}
		return convertView;
	}
}
