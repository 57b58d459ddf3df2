/*
 * On click, runs the activity's flyTransmit and hides its refresh button (8 is View.GONE).
 */
package com.renritor.yqq.activity;

import android.view.View;

class BridgeTransmitClickListener
    implements android.view.View.OnClickListener
{

    final BridgeActivity activity;

    BridgeTransmitClickListener(BridgeActivity bridgeactivity)
    {
        activity = bridgeactivity;
    }

    public void onClick(View view)
    {
        activity.flyTransmit();
        activity.refreshButton.setVisibility(8);
    }
}
