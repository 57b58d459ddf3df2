/*
 * Subscribe-channel list fragment that covers the list with a lock overlay while the account is
 * not unlocked. A click on the overlay goes to UnlockClickListener, and a local broadcast with the
 * action unlock_recommend_channles reaches DataReloadReceiver; both receive this fragment. While
 * the overlay is visible, each resume starts a shake of the lock icon driven by
 * LoopAnimatorListener. startUnlockAnimation plays the lock opening, dropping and the overlay
 * fading. The receiver is registered in onActivityCreated and unregistered in onDestroy, so the
 * two calls must stay paired.
 */
package com.renritor.yqq.view;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.ListView;

import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.renritor.yqq.R;
import com.renritor.yqq.data.Account;
import com.renritor.yqq.fragment.SubscribeChannlesFragment;
import com.umeng.analytics.MobclickAgent;

public class LockedSubscribeChannelsFragment extends SubscribeChannlesFragment{
	
	ViewGroup lockContainer;
	ImageView lockIcon;//锁图标
	
	
	/**
	 * The parent channel id goes into the arguments under parent_channel_id, which survive when
	 * the fragment is re-created.
	 */
	public static LockedSubscribeChannelsFragment newInstance(int parent){
		LockedSubscribeChannelsFragment fragment = new LockedSubscribeChannelsFragment();
		Bundle bundle = new Bundle();
		bundle.putInt("parent_channel_id", parent);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		// Sets mInflater and mListView from the parent class instead of calling
		// super.onCreateView, so this layout must contain both a list with id list and the
		// lockContainer.
		mInflater = inflater;
		View view = inflater.inflate(R.layout.fragment_list_simple,container, false);
		mListView = (ListView) view.findViewById(R.id.list);
	
		lockContainer = (ViewGroup) view.findViewById(R.id.lockContainer);
		lockIcon = (ImageView) lockContainer.findViewById(R.id.lockIcon);
		// Unlock state is read once, at view creation. An account that is already unlocked never
		// sees the overlay, and a locked account gets the click listener.
		if(!Account.get().isUnlocked() ){
			lockContainer.setOnClickListener(new UnlockClickListener(this));
		}else{
			lockContainer.setVisibility(View.GONE);
		}
		
		
		return view;
	}
	
	/**
	 * Created together with the fragment, so the same receiver instance is registered and later
	 * unregistered.
	 */
	private BroadcastReceiver unlockReceiver = new DataReloadReceiver(this);
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		IntentFilter filter = new IntentFilter();
		filter.addAction("unlock_recommend_channles");
		LocalBroadcastManager.getInstance(getActivity()).registerReceiver(unlockReceiver, filter);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(unlockReceiver);
	}

	@Override
	public void onResume() {
		super.onResume();
		//开启动画
		if(lockContainer.getVisibility() == View.VISIBLE){
			startShakeAnimation(lockIcon);
		}
	}



	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		 // Sends an analytics event each time the page becomes visible to a locked user.
		 if(isVisibleToUser){
			 if(!Account.get().isUnlocked()){
				 MobclickAgent.onEvent(getActivity(),"LockedPageShow");
			 }
		 }
	}

	int tipIndex = 0;

	@Override
	public void onPause() {
		super.onPause();
		//清除动画
		lockIcon.clearAnimation();
	}

	/**
	 * 开启锁晃动动画
	 * @param view
	 */
	private void startShakeAnimation(ImageView view){
		// Resets the image to the closed lock, for example after the unlock frames replaced it.
		view.setImageResource(R.drawable.lock);
		ObjectAnimator shakeToLeft = ObjectAnimator.ofFloat(view, "translationX",0f,-3f);
		shakeToLeft.setInterpolator(new DecelerateInterpolator());
		shakeToLeft.setDuration(10);

		ObjectAnimator shakeBackToCenter1 = ObjectAnimator.ofFloat(view, "translationX",-3f,0f);
		shakeBackToCenter1.setInterpolator(new AccelerateInterpolator());
		shakeBackToCenter1.setDuration(10);

		ObjectAnimator shakeToRight = ObjectAnimator.ofFloat(view, "translationX",0f,3f);
		shakeToRight.setInterpolator(new DecelerateInterpolator());
		shakeToRight.setDuration(10);

		ObjectAnimator shakeBackToCenter2 = ObjectAnimator.ofFloat(view, "translationX",3f,0f);
		shakeBackToCenter2.setInterpolator(new AccelerateInterpolator());
		shakeBackToCenter2.setDuration(10);

		ObjectAnimator shakeLeft = ObjectAnimator.ofFloat(view, "translationX",-3f,3f);
		shakeLeft.setDuration(20);
		shakeLeft.setInterpolator(new AccelerateDecelerateInterpolator());

		ObjectAnimator shakeRight = ObjectAnimator.ofFloat(view, "translationX",3f,-3f);
		shakeRight.setDuration(20);
		shakeRight.setInterpolator(new AccelerateDecelerateInterpolator());


		// One cycle moves from -3 to 3 pixels in 20 ms and back in 20 ms. LoopAnimatorListener
		// receives this fragment, shakeBackToCenter1 and the set itself.
		AnimatorSet shakeSet = new AnimatorSet();
		shakeSet.playSequentially(shakeLeft, shakeRight);

		shakeSet.addListener(new LoopAnimatorListener(this,shakeBackToCenter1,shakeSet));
		shakeSet.start();
		}

	/**
	 * 解锁推荐频道时开启动画
	 * @param view
	 */
	final void startUnlockAnimation(ImageView view){
		
		// Disabled first, so the overlay stops taking clicks while the animation plays.
		lockContainer.setEnabled(false);
		view.setImageResource(R.drawable.unlock_lottery);
		// The unlock_lottery drawable is cast to AnimationDrawable, so it must be a frame
		// animation. setVisible(true, true) restarts it from its first frame before start.
		AnimationDrawable frames = ((AnimationDrawable)view.getDrawable());
		frames.setCallback(view);
		frames.setVisible(true, true);
		frames.start();
		// Stage one takes 500 ms: the icon rotates to -45 degrees while rising 45 pixels.
		ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "rotation", 0f, -45f);
		ObjectAnimator translationY = ObjectAnimator.ofFloat(view, "translationY", 0f, -45f);
		translationY.setInterpolator(new DecelerateInterpolator());
		AnimatorSet unlockSet = new AnimatorSet();
		unlockSet.playTogether(scaleX,translationY);
		unlockSet.setDuration(500);

		// Stage two takes 1000 ms: the icon accelerates from -45 down to half the display height,
		// using integer division. For example, a display 1921 pixels tall gives a target of 960.
		ObjectAnimator translation2Y = ObjectAnimator.ofFloat(view, "translationY", -45f,
				(float)(getActivity().getWindowManager().getDefaultDisplay().getHeight()/2)
		);
		translation2Y.setDuration(1000);
		translation2Y.setInterpolator(new AccelerateInterpolator());

		// Stage three takes 500 ms and fades the whole overlay to transparent. The three stages
		// run one after another, about 2 seconds in total.
		ObjectAnimator alpha= ObjectAnimator.ofFloat(lockContainer, "alpha", 1f, 0f);
		alpha.setDuration(500);


		AnimatorSet set = new AnimatorSet();
		set.playSequentially(unlockSet, translation2Y,alpha);
		set.start();
		// UnlockFinishListener receives this fragment and the set's lifecycle callbacks.
		set.addListener(new UnlockFinishListener(this));
	}


}
