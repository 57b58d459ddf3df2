/*
 * Item handler for the Weishang menu list that picks the list to dispatch from by a stored
 * setting. When is_first_login_app_weishang_user is 0 it uses menuItems; any other value,
 * including the unset default -1, uses guestMenuItems. The chosen item then goes to the fragment's
 * itemClick.
 */
package com.renritor.yqq.fragment;

import android.view.View;
import android.widget.AdapterView;

import com.renritor.yqq.app.SettingsManager;

class WeishangItemClickListener implements AdapterView.OnItemClickListener
	{
		final WeishangFragment fragment;
		WeishangItemClickListener(WeishangFragment fragment) {
			this.fragment = fragment;
		}
		public void onItemClick( AdapterView parent, View view,
				int position, long id )
		{
			// The outer check bounds position by menuItems only, so each branch checks its own
			// list again before reading it.
			if ( position < fragment.menuItems.size() )
			{
				int second = SettingsManager.getInt( fragment.getActivity(), "is_first_login_app_weishang_user", -1 );
				if( second == 0 )
				{
					if ( position < fragment.menuItems.size() )
					{
						fragment.itemClick( parent, view,
								position, id, fragment.menuItems.get( position ) );
					}
				}
				else
				{
					if ( position < fragment.guestMenuItems.size() )
					{
						fragment.itemClick( parent, view,
								position, id, fragment.guestMenuItems.get( position ) );
					}
				}

			}
		}
	}
