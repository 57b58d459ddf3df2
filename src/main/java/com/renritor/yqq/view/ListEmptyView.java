/*
 * Empty-state panel for a list that switches between a loading indicator and an empty-list
 * message. It finds its progress bar and message view by id once its XML children are inflated.
 */
package com.renritor.yqq.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.renritor.yqq.R;

public class ListEmptyView extends FrameLayout{

	private ProgressBar progressBar;
	private TextView messageView;
	public ListEmptyView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public ListEmptyView(Context context, AttributeSet attrs){
		super(context, attrs);
	}
	
	public ListEmptyView(Context context){
		super(context);
	}
	
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// Both children are looked up only here, so setLoading must not be called before inflation
		// finishes.
		progressBar = (ProgressBar) findViewById(R.id.emptyProgressBar);
		messageView = (TextView) findViewById(R.id.emptyMessageTextView);
	}
	
	/**
	 * true shows the spinner with the loading text. false sets the spinner to GONE, so it takes no
	 * space, and shows the empty-list message.
	 */
	public void setLoading(boolean status){
		if(status){
			progressBar.setVisibility(View.VISIBLE);
			messageView.setText(R.string.loading);
		}else{
			progressBar.setVisibility(View.GONE);
			messageView.setText(R.string.list_empty_message);
		}
	}
}
