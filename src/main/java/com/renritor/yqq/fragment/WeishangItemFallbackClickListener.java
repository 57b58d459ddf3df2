/*
 * Item handler with the opposite mapping to WeishangItemClickListener: a stored setting of 0 picks
 * guestMenuItems, and any other value, including the unset default -1, picks menuItems. The chosen
 * item goes to the fragment's itemClick.
 */
package com.renritor.yqq.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.renritor.yqq.app.SettingsManager;

class WeishangItemFallbackClickListener implements AdapterView.OnItemClickListener
	{
		final WeishangFragment fragment;
		WeishangItemFallbackClickListener(WeishangFragment fragment) {
			this.fragment = fragment;
		}
		public void onItemClick( AdapterView parent, View view,
				int position, long id )
		{

			int second = SettingsManager.getInt( fragment.getActivity(), "is_first_login_app_weishang_user", -1 );
			if( second == 0 )
			{
				// A position beyond the chosen list is ignored rather than read.
				if ( position < fragment.guestMenuItems.size() )
				{
					fragment.itemClick( parent, view,
							position, id, fragment.guestMenuItems.get( position ) );
				}
			}
			else
			{
				if ( position < fragment.menuItems.size() )
				{
					fragment.itemClick( parent, view,
							position, id, fragment.menuItems.get( position ) );
				}
			}
		}
	}
