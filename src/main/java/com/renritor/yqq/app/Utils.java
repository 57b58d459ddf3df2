package com.renritor.yqq.app;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.ClipboardManager;

import com.renritor.yqq.constants.Configure;
import com.renritor.yqq.utils.Qoast;

import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

/**
 * Static helpers: device data, screen, time texts, urls, clipboard.
 */
public class Utils {

    /** QQ group of the goods channel, given by the channel data. */
    public static String intro = "";
    public static String qun = "";
    public static String qqGroupKey = "";

    private static long lastClickTime;

    /** An id made once per install and kept in the settings. */
    public static String getDeviceUniqueID() {
        SharedPreferences prefs = SettingsManager.getDefaultPreferences(QApplication.getApp());
        String id = prefs.getString("device_unique_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("device_unique_id", id).commit();
        }
        return id;
    }

    static String umengChannel;

    /** The UMENG_CHANNEL meta-data of the manifest, "" when absent (read once: every request sends it). */
    public static String getUMENG_CHANNEL(Context context) {
        if (umengChannel != null) {
            return umengChannel;
        }
        umengChannel = "";
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
            if (info.metaData != null && info.metaData.get("UMENG_CHANNEL") != null) {
                umengChannel = info.metaData.get("UMENG_CHANNEL").toString();
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return umengChannel;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static float getDensity(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }

    /** Appends the params to the url as its query: url?k1=v1&k2=v2. */
    public static String splitParamsWithUrlToInterface(String url, Map params) {
        if (params == null || params.isEmpty()) {
            return url;
        }
        StringBuilder sb = new StringBuilder(url);
        sb.append(url.indexOf('?') < 0 ? "?" : "&");
        Iterator it = params.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            try {
                sb.append(entry.getKey()).append("=").append(URLEncoder.encode("" + entry.getValue(), "UTF-8"));
            } catch (java.io.UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            if (it.hasNext()) {
                sb.append("&");
            }
        }
        return sb.toString();
    }

    /** True for a second click within half a second. */
    public static boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        if (time - lastClickTime < 500) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    /** ms → "MM月dd日 HH:mm". */
    public static String getTime(long ms) {
        return new SimpleDateFormat("MM月dd日 HH:mm").format(new Date(ms));
    }

    /** Unix seconds (text) → "刚刚", "n分钟前", "n小时前", "n天前" or the date. */
    public static String getTimeFormatText2(String seconds) {
        long time;
        try {
            time = Long.parseLong(seconds) * 1000L;
        } catch (NumberFormatException e) {
            return "";
        }
        if (System.currentTimeMillis() - time < 30 * 24 * 60 * 60 * 1000L) {
            return timeToNow(time);
        }
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(time));
    }

    /** ms left → "HH:mm:ss". */
    public static String getTimerHour(long ms) {
        return timer1(ms / 1000L);
    }

    /** Whether ms left is within the coming hour. */
    public static boolean isInOneHour(long ms) {
        return ms > 0 && ms < 60 * 60 * 1000L;
    }

    /** ms left → "n天n小时n分". */
    public static String timer(long ms) {
        long minutes = ms / (60 * 1000L);
        long days = minutes / (24 * 60);
        long hours = minutes / 60 % 24;
        return (days > 0 ? days + "天" : "") + hours + "小时" + minutes % 60 + "分";
    }

    /** seconds → "HH:mm:ss". */
    public static String timer1(long seconds) {
        long h = seconds / 3600;
        long m = seconds / 60 % 60;
        long s = seconds % 60;
        return (h < 10 ? "0" : "") + h + ":" + (m < 10 ? "0" : "") + m + ":" + (s < 10 ? "0" : "") + s;
    }

    /** ms of a past time → "刚刚", "n分钟前", "n小时前", "n天前". */
    public static String timeToNow(long ms) {
        long diff = System.currentTimeMillis() - ms;
        if (diff < 60 * 1000L) {
            return "刚刚";
        } else if (diff < 60 * 60 * 1000L) {
            return diff / (60 * 1000L) + "分钟前";
        } else if (diff < 24 * 60 * 60 * 1000L) {
            return diff / (60 * 60 * 1000L) + "小时前";
        }
        return diff / (24 * 60 * 60 * 1000L) + "天前";
    }

    public static String getStringFromJson(JSONObject json, String key) {
        return json == null ? "" : json.optString(key);
    }

    public static int getIntFromJsonString(JSONObject json, String key) {
        return json == null ? 0 : json.optInt(key);
    }

    /** Opens the app of the package; false when it is not installed. */
    public static boolean openAppWithPackageName(Activity activity, String packageName) {
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null) {
            return false;
        }
        activity.startActivity(intent);
        return true;
    }

    public static void copy(String text) {
        ClipboardManager cm = (ClipboardManager) QApplication.getApp().getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setText(text);
    }

    /** Opens QQ on the goods group (qqGroupKey). */
    public static void AddToGoodsGroup(Activity activity) {
        Intent intent = new Intent();
        intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D"
                + qqGroupKey));
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Qoast.showToast("请先安装QQ");
        }
    }

    /** Decodes the file, null when it is not an image. */
    public static Bitmap getBitmapFromPath(BitmapFactory.Options options, String path) {
        return BitmapFactory.decodeFile(path, options);
    }

    /** Scales down to at most 800 pixels wide; null stays null. */
    public static Bitmap zoomImage(Bitmap bitmap) {
        if (bitmap == null || bitmap.getWidth() <= 800) {
            return bitmap;
        }
        int height = bitmap.getHeight() * 800 / bitmap.getWidth();
        Bitmap zoomed = Bitmap.createScaledBitmap(bitmap, 800, height, true);
        bitmap.recycle();
        return zoomed;
    }

    /** Opens the picture picker for one picture (no camera); the path comes back as "select_result". */
    public static void pickOneImage(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, MultiImageSelectorActivity.class);
        intent.putExtra("show_camera", false);
        intent.putExtra("select_count_mode", 0);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Scales each picked picture (at most as many as Configure.FILE_PATHS_ADD_ICON) and writes it as a
     * JPEG to its upload file; gives the files written (pictures that do not decode are skipped).
     */
    public static List<File> zoomToUploadFiles(List<String> paths) {
        List<File> files = new ArrayList<File>();
        new File(Configure.QIANGQIANG_FILE_PATH).mkdirs();
        for (int i = 0; i < paths.size() && i < Configure.FILE_PATHS_ADD_ICON.length; i++) {
            Bitmap bitmap = zoomImage(getBitmapFromPath(null, paths.get(i)));
            if (bitmap == null) {
                continue;
            }
            try {
                FileOutputStream out = new FileOutputStream(Configure.FILE_PATHS_ADD_ICON[i]);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                out.close();
                files.add(new File(Configure.FILE_PATHS_ADD_ICON[i]));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return files;
    }

    /** Title prefix of a weishang's share. */
    public static String getWeishangTitle(String weixinName) {
        return "【" + weixinName + "推荐】";
    }
}
