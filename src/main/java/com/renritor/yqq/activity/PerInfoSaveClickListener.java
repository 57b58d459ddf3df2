/*
 * Save button of the profile edit screen: it checks the input according to editType, returns the
 * text to the caller as the "send" extra with a result code for each field, and then closes the
 * screen. editType "0" maps to result 0, "1" to 1, "3" to 2, "4" to 3 and "5" to 4. A failed check
 * shows a toast and returns without finishing, so the user can correct the input. A null or
 * unknown editType finishes without setting a result.
 */
package com.renritor.yqq.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.renritor.yqq.R;

class PerInfoSaveClickListener implements View.OnClickListener {
	final PerInfoEditActivity activity;
	PerInfoSaveClickListener(PerInfoEditActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) 
	{
		// The intent names UserProfileActivity but is only used as the result data for setResult
		// and is never started.
		Intent mIntent = new Intent(activity,UserProfileActivity.class);
		Bundle mBundle = new Bundle();
		if (activity. editType != null && activity. editType .equals("0")) {	
			// A nickname must be non-blank after trimming and at most 30 trimmed characters, so "
			// Tom  " counts as 3; the saved value keeps its untrimmed form.
			if( TextUtils.isEmpty(activity.inputEdit . getText(  ).toString(  ) . trim(  )) )
			{
				Toast.  makeText(activity.getApplicationContext(),R.string.nickname_empty,Toast.LENGTH_SHORT).show();
				return;
			}
			if( activity.inputEdit . getText(  ).toString(  ) . trim(  ).length(  ) > 30 )
			{
				Toast.  makeText(activity.getApplicationContext(),R.string.nickname_unnormal,Toast.LENGTH_SHORT).show();
				return;
			}
			mBundle.putString("send" , activity.inputEdit . getText( ).toString(  )) ;
			mIntent.putExtras(mBundle);
			activity.setResult(0,mIntent);
		}else if (activity. editType != null && activity. editType .equals("1")) {
			// Type 1 checks the untrimmed text, so text made only of spaces passes and the spaces
			// count toward the 60-character limit.
			if ( TextUtils.isEmpty(activity. inputEdit .getText(  ).toString(  )) )
			{
				Toast.  makeText(activity.getApplicationContext(),R.string.self_major_is_empty,Toast.LENGTH_SHORT).show();
				return;
			}
			if( activity.inputEdit . getText(  ).toString(  ).length(  ) > 60 )
			{
				Toast.  makeText(activity.getApplicationContext(),R.string.intro_unnormal,Toast.LENGTH_SHORT).show();
				return;
			}
			mBundle.putString("send" , activity. inputEdit .getText(  ).toString(  )) ;
			mIntent.putExtras(mBundle);
			activity.setResult(1,mIntent);
		}else if (activity. editType != null && activity. editType .equals("3")) {
			// Types 3, 4 and 5 only require text that is non-blank after trimming, with no length
			// limit.
			if( TextUtils.isEmpty(activity.inputEdit . getText(  ).toString(  ) . trim(  )) )
			{
				Toast.  makeText(activity.getApplicationContext(),R.string.name_erro,Toast.LENGTH_SHORT).show();
				return;
			}
			mBundle.putString("send" ,activity. inputEdit .getText(  ).toString(  )) ;
			mIntent.putExtras(mBundle);
			activity.setResult(2,mIntent);
		}else if (activity. editType != null && activity. editType .equals("4")) {
			if( TextUtils.isEmpty(activity.inputEdit . getText(  ).toString(  ) . trim(  )) )
			{
				Toast.  makeText(activity.getApplicationContext(),R.string.ID_editor_erro,Toast.LENGTH_SHORT).show();
				return;
			}
			mBundle.putString("send" , activity.inputEdit . getText(  ).toString(  )) ;
			mIntent.putExtras(mBundle);
			activity.setResult(3,mIntent);
		}else if (activity. editType != null && activity. editType .equals("5")) {
			if( TextUtils.isEmpty(activity.inputEdit . getText(  ).toString(  ) . trim(  )) )
			{
				Toast.  makeText(activity.getApplicationContext(),R.string.qq_erro,Toast.LENGTH_SHORT).show();
				return;
			}
			mBundle.putString("send" , activity.inputEdit . getText(  ).toString(  )) ;
			mIntent.putExtras(mBundle);
			activity.setResult(4,mIntent);
		}
		activity.finish();
	}
}
