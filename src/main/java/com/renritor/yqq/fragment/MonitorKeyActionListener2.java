/*
 * Routes the three gestures on a monitor-key grid cell back to the owning fragment. A delete
 * removes the key. A tap either opens the key's goods list or, for an end cell, asks for
 * confirmation first. A long press enters edit mode. The dialog listeners it creates reach the
 * fragment through this object's fragment field.
 */
package com.renritor.yqq.fragment;

import com.renritor.yqq.R;
import com.renritor.yqq.activity.GoodsListActivity;
import com.renritor.yqq.activity.NewMainActivity;
import com.renritor.yqq.app.CommonAlertDialog;
import com.renritor.yqq.data.MonitorKey;
import com.renritor.yqq.view.MonitorkeyItemView;

class MonitorKeyActionListener2 implements MonitorkeyItemView.ActionListener {

       final UserMonitorKeysFragment fragment;
       MonitorKeyActionListener2(UserMonitorKeysFragment fragment) {
    	   this.fragment = fragment;
       }

        public void onDelete( MonitorkeyItemView view, MonitorKey data, boolean isEnd ) {

            fragment.deleteKey( data );
        }

        public void onClick( MonitorkeyItemView view, MonitorKey data, boolean isEnd ) {

            // For an end cell a yes/no dialog comes first: "no" deletes the key through
            // MonitorKeyDeleteListener, and "yes" opens it in the editor through
            // MonitorKeyAddConfirmListener.
            if ( isEnd ) {
                CommonAlertDialog dialog = new CommonAlertDialog( fragment.getActivity() );
                dialog.show();
                dialog.setCustomTitle( fragment.getString( R.string.contact_confirm ) );
                dialog.setNegtiveButton( fragment.getString( R.string.no ), new MonitorKeyDeleteListener( this,data ) );
                dialog.setPositiveButton( fragment.getString( R.string.yes ), new MonitorKeyAddConfirmListener( this,data ) );
            } else {
                GoodsListActivity.startActivity( fragment.getActivity(), data, NewMainActivity.mTab );
            }
        }

        public void onLongClick( MonitorkeyItemView view, MonitorKey data, boolean isEnd ) {

            // Only a long press outside edit mode changes state; repeats while already editing
            // skip the grid rebuild.
            if ( !fragment.editMode ) {
                fragment.editMode = true;
                fragment.updateGrid();
            }
        }
    }
