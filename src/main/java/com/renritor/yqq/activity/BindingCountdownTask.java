/*
 * Runs the resend-code countdown on the activity's handler, re-posting itself once a second until
 * countdown reaches zero.
 */
package com.renritor.yqq.activity;

class BindingCountdownTask
    implements Runnable
{

    final BindingMobileActivity activity;

    BindingCountdownTask(BindingMobileActivity bindingmobileactivity)
    {
        activity = bindingmobileactivity;
    }

    /**
     * Each run lowers countdown by one and shows it on the disabled button; for example 60 becomes
     * 59 and the text ends in 59s. At 0 the pending callbacks are removed and the button is
     * re-enabled.
     */
    public void run()
    {
        if(activity.countdown > 0)
        {
            activity.countdown = activity.countdown - 1;
            activity.sendCodeButton.setEnabled(false);
            activity.sendCodeButton.setText((new StringBuilder()).append("重新发送\n验证码").append(activity.countdown).append("s").toString());
            activity.sendCodeButton.setBackgroundResource(2131492998);
            activity.handler.postDelayed(this, 1000L);
        } else
        {
            activity.handler.removeCallbacks(activity.countdownRunnable);
            activity.sendCodeButton.setEnabled(true);
            activity.sendCodeButton.setText("重新发送\n验证码");
            activity.sendCodeButton.setBackgroundResource(2131493076);
        }
    }
}
