/*
 * When the user picks a share target on the main screen, this builds a share id, hands it to
 * EditShareProgressActivity and then hides the share tip.
 */
package com.renritor.yqq.activity;

import android.view.View;

import com.renritor.yqq.data.Account;
import com.renritor.yqq.fragment.SelectShareDialog.OnSelectShareListener;

import java.text.SimpleDateFormat;
import java.util.Date;

class MainShareListener implements OnSelectShareListener {

    final NewMainActivity mainActivity;

    MainShareListener(NewMainActivity activity) {
        mainActivity = activity;
    }

    @Override
    public void onSelectShare(int source, String content, String url) {
        Account.get();

        SimpleDateFormat dateFm = new SimpleDateFormat("HH:mm");
        Date d = new Date();
        String time = dateFm.format(d);
        // The id joins the six shareId parts and the current HH:mm time with dashes; parts a to f
        // at 09:05 give "a-b-c-d-e-f-09:05". Because the time only goes down to minutes, two
        // shares in the same minute get the same id.
        String id = mainActivity.shareIdFirst + "-" + mainActivity.shareIdSecond + "-"
                + mainActivity.shareIdThird + "-" + mainActivity.shareIdFourth + "-" + mainActivity.shareIdFifth + "-"
                + mainActivity.shareIdSixth + "-" + time;

        // 103 is the fixed code passed with every share started from this screen.
        EditShareProgressActivity.shareGoods(mainActivity, source, id,
                103);

        mainActivity.shareTipView.setVisibility(View.GONE);
    }

}
