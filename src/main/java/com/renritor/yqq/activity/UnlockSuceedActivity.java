/*
 * Plays an unlock-success particle effect, drawn by UnlockSucceedRender on a transparent
 * GLSurfaceView, with an OK button. Every exit goes through finish, which marks the account
 * unlocked and sends the local "unlock_recommend_channles" broadcast before closing.
 */
package com.renritor.yqq.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;

import com.renritor.yqq.R;
import com.renritor.yqq.anim.ParticleRender;
import com.renritor.yqq.anim.UnlockSucceedRender;
import com.renritor.yqq.app.BaseActivity;
import com.renritor.yqq.data.Account;

public class UnlockSuceedActivity extends BaseActivity implements
		View.OnClickListener {
	private GLSurfaceView glView;

	public static void startActivity(Context context) {
		Intent intent = new Intent(context, UnlockSuceedActivity.class);
		// A non-Activity context has no task to start into, so FLAG_ACTIVITY_NEW_TASK is required,
		// or startActivity throws.
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);

		// A transition override is only possible on an Activity.
		if (context instanceof Activity) {
			((Activity) context).overridePendingTransition(0, 0);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(2130969015);

		findViewById(R.id.unlock_succeed_ok).setOnClickListener(this);

		glView = (GLSurfaceView) findViewById(R.id.unlock_succeed_content);

		// Puts the surface above the window, so its transparent pixels show the layout beneath.
		glView.setZOrderOnTop(true);
		// 指定使用透明色
		glView.setEGLConfigChooser(false);
		// 8 bits per RGBA channel with no depth or stencil; together with the RGBA_8888 holder
		// format this gives the surface an alpha channel.
		glView.setEGLConfigChooser(8, 8, 8, 8, 0, 0);
		glView.getHolder().setFormat(PixelFormat.RGBA_8888);
		// 指定Render
		ParticleRender rfr = new UnlockSucceedRender();
		rfr.setParticle(getResources(), 2130838608);
		// Must follow the config chooser calls, because GLSurfaceView rejects configuration
		// changes once a renderer is set.
		glView.setRenderer(rfr);
	}

	@Override
	public void onResume() {
		super.onResume();
		// The GL thread has to be resumed and paused along with the activity so the EGL context is
		// recreated and released with it.
		glView.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
		glView.onPause();
	}

	@Override
	public void onClick(View v) {
		finish();
	}

	@Override
	public void finish() {
		// Done before super.finish, so both the OK button and the default back action, which calls
		// finish, set the flag and notify listeners.
		Account.get().setUnlocked(true);
		LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("unlock_recommend_channles"));
		super.finish();
		overridePendingTransition(0, 0);
	}
}
