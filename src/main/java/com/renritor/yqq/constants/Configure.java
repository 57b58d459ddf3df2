/*
 * Fixes a folder on external storage and four upload file names; Utils.zoomToUploadFiles stops at
 * that count, so one upload carries at most four pictures.
 */
package com.renritor.yqq.constants;

import android.os.Environment;

/**
 * Where picked pictures are written before upload.
 */
public class Configure {

    public static final String QIANGQIANG_FILE_PATH = Environment.getExternalStorageDirectory().getAbsolutePath()
            + "/qiangqiang/";

    public static final String[] FILE_PATHS_ADD_ICON = { QIANGQIANG_FILE_PATH + "add_icon_1.jpg",
            QIANGQIANG_FILE_PATH + "add_icon_2.jpg", QIANGQIANG_FILE_PATH + "add_icon_3.jpg",
            QIANGQIANG_FILE_PATH + "add_icon_4.jpg" };
}
