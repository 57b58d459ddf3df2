/*
 * Starts a reply to one comment. When adapter.forbidReply is "1", it refuses with a toast,
 * disables adapter.commentEdit and hides the keyboard. Otherwise, a user who is not logged in gets
 * the login dialog, and a logged-in user without the passphrase flag gets the passphrase dialog.
 * Only a logged-in, unlocked user gets the edit box focused and prefilled with an @-mention.
 */
package com.renritor.yqq.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.renritor.yqq.R;
import com.renritor.yqq.data.Account;
import com.renritor.yqq.data.CommentsDatas;
import com.renritor.yqq.utils.StringUtils;

class CommentReplyClickListener implements View.OnClickListener {
    final CommentsAdapter adapter;
    final CommentsDatas data;
    
    CommentReplyClickListener(CommentsAdapter adapter, CommentsDatas data) {
        this.adapter = adapter;
        this.data = data;
    }
    
    @Override
    public void onClick(View v) {
    	SharedPreferences anhaoSharedPreferences = adapter.context.getSharedPreferences("anhao", Context.MODE_PRIVATE);
    	if(StringUtils.nullStrToEmpty(adapter.forbidReply).equals("1")){
    		Toast.makeText(adapter.context, "暂不能回复", Toast.LENGTH_LONG).show();
    		adapter.commentEdit.setEnabled(false);
    		InputMethodManager m = (InputMethodManager) adapter.context
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			m.hideSoftInputFromWindow(adapter.commentEdit.getWindowToken(), 0);
    	}else{
        if (Account.get().isLogined()) {
        	// Reads the flag that AnhaoConfirmListener writes under the user name plus "_anhao";
        	// it defaults to false when absent.
        	if(anhaoSharedPreferences.getBoolean(Account.get().getUser_name()+"_anhao", false)){
        	      // requestFocus has no effect on a view that cannot take focus, so focusability
        	      // is restored before focus is requested.
        	      adapter.commentEdit.setFocusable(true);
                  adapter.commentEdit.setFocusableInTouchMode(true);
                  adapter.commentEdit.requestFocus();
                  adapter.commentEdit.findFocus();
                  InputMethodManager m = (InputMethodManager) adapter.context
                          .getSystemService(Context.INPUT_METHOD_SERVICE);
                  m.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                  String reply = "@" + data.getAuthor_uname() + ":";
                  adapter.commentEdit.setTag(R.id.edit, data); 
                  adapter.commentEdit.setTag(R.id.uc_uname, reply); 
                  adapter.commentEdit.setTag(R.id.uc_reply_support, 0);
                  adapter.commentEdit.setText(reply);
                  // Example: author abc gives "@abc:", and the cursor is placed at index 5, after
                  // the colon.
                  adapter.commentEdit.setSelection(reply.length());
        	}else{
        		adapter.showAnhaoDialog();
        	}
        } else {
            adapter.showLoginDialog();
        }
      }
    }
}
