package com.renritor.yqq.app;

/**
 * A screen that can show a short hint bar.
 */
public interface IShowHint {

    void showHint(String hint);
}
