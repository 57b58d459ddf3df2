/*
 * Broadcast receiver that switches the host's pager back to its first page when the
 * qiang_doing_red_paper action arrives; any other action is ignored.
 */
package com.renritor.yqq.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class RedPaperReceiver2 extends BroadcastReceiver
{

	RedPaperReceiver2( UnoficialRedPaperFragment unoficialRedPaperFragment )
	{
		fragment = unoficialRedPaperFragment;
	}
	final UnoficialRedPaperFragment fragment;

	@Override
	public void onReceive( Context context, Intent intent )
	{
        String action = intent.getAction();
        if( "qiang_doing_red_paper".equals( action ) )
        {
            System.out.println( "收到广播  QIANG_DOING_RED_PAPER" );
            fragment.viewPager.setCurrentItem( 0 );

        }

	}
}
