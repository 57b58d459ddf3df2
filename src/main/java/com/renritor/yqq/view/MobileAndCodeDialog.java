/*
 * Title-less notice dialog with a settable title and one confirm button that dismisses it. Touches
 * outside the dialog do not close it.
 */
package com.renritor.yqq.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.renritor.yqq.R;

public class MobileAndCodeDialog extends Dialog implements View.OnClickListener {
    private Context context;
    private TextView titleView,confirmView;
    public MobileAndCodeDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
        initWindow(context);
    }

    public MobileAndCodeDialog(Context context, int themeColorResId) {
        super(context, themeColorResId);
        this.context = context;
        initWindow(context);
    }

    public MobileAndCodeDialog(Context context) {
        super(context);
        this.context = context;
        initWindow(context);
    }
    /**
     * Called from each constructor, because window features must be requested before onCreate sets
     * the content view.
     */
    private void initWindow(Context activity){
        Window mWindow = getWindow();
        mWindow.requestFeature(Window.FEATURE_NO_TITLE);
        mWindow.setBackgroundDrawableResource(R.drawable.comm_dialog_bg);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View customView = getLayoutInflater().inflate(R.layout.dialog_mobile, null);
        setContentView(customView);
        // This blocks only outside touches. Cancelling with the back key still follows the
        // cancelable setting.
        setCanceledOnTouchOutside(false);
        initViews(customView);
    }

    private void initViews(View customView){
        titleView=(TextView)customView.findViewById(R.id.title);
        confirmView=(TextView)customView.findViewById(R.id.confirm);
        confirmView.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        // Only the confirm view registers this listener, so any click that reaches here is a
        // confirm.
        this.dismiss();
    }

    /**
     * A String argument selects this overload over Dialog.setTitle(CharSequence) and writes into
     * the layout's own title view. titleView exists only after onCreate has run, which happens on
     * the first show().
     */
    public void setTitle(String title){
        titleView.setText(title);
    }



}
