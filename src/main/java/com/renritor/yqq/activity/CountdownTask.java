/*
 * TimerTask holding the minutes and seconds left; each timer tick posts a CountdownTick to the
 * activity's handler, so views change on the main thread.
 */
package com.renritor.yqq.activity;

import java.util.TimerTask;

class CountdownTask extends TimerTask
{

    final BridgeActivity activity;
    int minutes;
    int seconds;

    public CountdownTask(BridgeActivity bridgeactivity, int i, int j)
    {
        super();
        activity = bridgeactivity;
        minutes = i;
        seconds = j;
    }

    public void run()
    {
        activity.handler.post(new CountdownTick(this));
    }
}
