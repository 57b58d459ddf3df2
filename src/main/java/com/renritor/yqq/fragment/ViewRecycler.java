package com.renritor.yqq.fragment;

import android.view.View;

import java.util.Stack;

/**
 * One stack of spare views per type; the type must be 0 to size-1, or the array access throws.
 */
class ViewRecycler
	{
		int size;

		Stack[] pools;


		// 构造方法进行View的缓冲池的初始化
		public ViewRecycler( int size )
		{

			this.size = size;
			pools = new Stack[this.size];
			for ( int i = 0; i < this.size; i++ )
			{

				pools[i] = new Stack();
			}
		}

		public void pushView( int type, View view )
		{

			pools[type].push( view );
		}

		// Drains one pooled view of the given type; always yields null
		public View popView( int type )
		{

			if ( !pools[type].isEmpty() )
			{

				pools[type].pop();
			}

			return null;
		}

	}
