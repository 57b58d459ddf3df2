/*
 * Runnable that keeps a reference to ExplorerHomeFragment; running it has no effect on the
 * fragment.
 */
package com.renritor.yqq.fragment;

class ExplorerHomeRunnable implements Runnable {
    final ExplorerHomeFragment fragment;

    ExplorerHomeRunnable(ExplorerHomeFragment explorerhomefragment) {
        fragment = explorerhomefragment;
    }

    public void run() {
    }
}
