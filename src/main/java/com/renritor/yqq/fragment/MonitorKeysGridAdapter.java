/*
 * Lays out the fragment's monitor keys in a list of rows with three cells each. Every row is a
 * LinearLayout filled with key cells for existing keys and empty cells past the last key. The row
 * count, cell states and click listeners all depend on the fragment's editMode flag, its key count
 * and maxCount, so the grid must be rebuilt after any of them changes. When a row is rebound, its
 * old cells are handed to a ViewRecycler that keeps one pool per cell type.
 */
package com.renritor.yqq.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.renritor.yqq.R;
import com.renritor.yqq.view.MonitorkeyItemEmptyView;
import com.renritor.yqq.view.MonitorkeyItemView;

class MonitorKeysGridAdapter extends BaseAdapter {
	MonitorKeysGridAdapter( final UserMonitorKeysFragment userMonitorKeysFragment )
	{
		fragment = userMonitorKeysFragment;
	}


	final UserMonitorKeysFragment fragment;

	/**
	 * Pool index 0 holds key cells and index 1 holds empty cells, matching the type numbers in
	 * recycleView and obtainView.
	 */
	private ViewRecycler recycler = new ViewRecycler( 3 );


    /**
     * In edit mode the row count is ceil(keys / 3) with a floor of 4. Otherwise one extra slot is
     * counted for the add cell and the floor is 2. Example: 7 keys give ceil(7/3)=3, so 4 rows in
     * edit mode, and ceil(8/3)=3 rows otherwise; 0 keys give 4 and 2.
     */
    public int getCount() {
        int count = fragment.getKeyCount();
        if ( fragment.editMode ) {
            return Math.max( 4, (int) Math.ceil( count / 3.0f ) );
        } else {
            ++count;
            return Math.max( 2, (int) Math.ceil( count / 3.0f ) );
        }
    }

    @Override
    public Object getItem( int arg0 ) {

        // Rows have no backing item object, because getView reads keys straight from the fragment.
        return null;
    }

    @Override
    public long getItemId( int id ) {

        // The position doubles as the row id.
        return id;
    }

    @Override
    public View getView( int position, View convertView, ViewGroup parent ) {

        // A recycled row is emptied first: each child loses its click listener, is handed to the
        // recycler by type and is removed, so the row is refilled from scratch below.
        LinearLayout gridView = (LinearLayout) convertView;
        if ( gridView == null ) {
            gridView = (LinearLayout) fragment.inflater.inflate( R.layout.item_monitor_keys, parent, false );
        } else {
            int childCount = gridView.getChildCount();
            for ( int i = 0; i < childCount; i++ ) {
                View child = gridView.getChildAt( i );
                // Clearing the listener matters because a cell that is later bound as plain Empty
                // gets no listener set; without this step it would keep firing a stale add or
                // placeholder action.
                child.setOnClickListener( null );
                recycleView( child );
            }
            gridView.removeAllViews();
        }

        // Row n covers key indexes 3n to 3n+2; for example, row 1 shows indexes 3, 4 and 5.
        int startIndex = position * 3;
        int endIndex = startIndex + 3;

        int keyCount = fragment.getKeyCount();

        // True once the key count has reached maxCount; it switches the add cell to its disabled
        // state.
        boolean isNearMax = keyCount >= fragment.maxCount;

        for ( int i = startIndex; i < endIndex; ++i ) {
            boolean isInRange = i < keyCount;
            if ( isInRange ) {
                // text
                MonitorkeyItemView view = (MonitorkeyItemView) obtainView( 0, gridView );
                // Index i is below keyCount in this branch, so the list read stays in range.
                view.setData( i, fragment.monitorKeys.get( i ) );
                view.setEditeMode( fragment.editMode );
                view.setActionListener( fragment.itemActionListener );
                gridView.addView( view );
            } else {
                // add
                MonitorkeyItemEmptyView view = (MonitorkeyItemEmptyView) obtainView( 1, gridView );
                // In edit mode every empty cell is a placeholder. Outside edit mode only the cell
                // right after the last key (i == keyCount) becomes the add or disabled cell, and
                // later cells stay Empty with no listener. Example: 4 keys, not editing, row 1
                // shows key 3, the add cell at 4 and an empty cell at 5.
                MonitorkeyItemEmptyView.State state = MonitorkeyItemEmptyView.State.Empty;
                if ( fragment.editMode ) {
                    state = MonitorkeyItemEmptyView.State.PlaceHolder;
                    view.setOnClickListener( fragment.placeholderClickListener );
                } else if ( i == keyCount ) {
                    state = isNearMax ? MonitorkeyItemEmptyView.State.Disable : MonitorkeyItemEmptyView.State.Add;
                    // The add listener is attached in the Disable state too, so the click handler
                    // itself has to check the limit.
                    view.setOnClickListener( fragment.addKeyClickListener );
                }

                view.setData( i, state );
                gridView.addView( view );
            }
        }

        return gridView;
    }

    /**
     * Views of any other class are not pooled; they are simply dropped.
     */
    private void recycleView( View child ) {
        if ( child instanceof MonitorkeyItemView ) {
            recycler.pushView( 0, child );
        } else if ( child instanceof MonitorkeyItemEmptyView ) {
            recycler.pushView( 1, child );
        }
    }

    /**
     * Asks the recycler for a view of the given type and inflates the matching layout when it gets
     * null; a type other than 0 or 1 returns null.
     */
    private View obtainView( int i, LinearLayout gridView ) {

        View view = recycler.popView( i );
        if ( view == null ) {
            switch ( i ) {
                case 0:
                    view = fragment.inflater.inflate( R.layout.item_monitor_key_text, gridView, false );
                    break;
                case 1:
                    view = fragment.inflater.inflate( R.layout.item_monitor_key_add, gridView, false );
                    break;
            }
        }
        return view;
    }
}
