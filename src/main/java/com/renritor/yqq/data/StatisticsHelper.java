package com.renritor.yqq.data;

import android.app.Activity;

/**
 * Remembers from which entrance (first and second level) the user came to a goods list.
 */
public class StatisticsHelper {

    private static StatisticsHelper instance;

    String currentEntranceFirst;
    String currentEntranceSecond;

    public static StatisticsHelper get(Activity activity) {
        if (instance == null) {
            instance = new StatisticsHelper();
        }
        return instance;
    }

    public void setCurrentEntranceFirst(String entrance) {
        currentEntranceFirst = entrance;
    }

    public void setCurrentEntranceSecond(String entrance) {
        currentEntranceSecond = entrance;
    }
}
