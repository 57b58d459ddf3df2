/*
 * Runs when the integral wall SDK reports a finished task: it prints the package name from the
 * response, shows a short toast naming that package, and makes the fragment refresh its list.
 * Errors are ignored.
 */
package com.renritor.yqq.fragment;

import android.widget.Toast;

import cn.dow.android.listener.DataListener;

class IntegralWallTaskListener implements DataListener {
    final IntegralWallFragment fragment;

    IntegralWallTaskListener(IntegralWallFragment integralwallfragment) {
        fragment = integralwallfragment;
    }

    public void onError(String s) {
    }

    public void onResponse(Object aobj[]) {
        System.out.println("mListener");
        if (aobj != null) {
            // Index 0 of the response carries the package name as a String.
            String s = (String) aobj[0];
            System.out.println((new StringBuilder()).append("packetName = ").append(s).toString());
            Toast.makeText(fragment.getActivity(), (new StringBuilder()).append("包名:").append(s).append(" 的任务已完成,请刷新列表").toString(), 0).show();
            fragment.refresh();
        }
    }
}
