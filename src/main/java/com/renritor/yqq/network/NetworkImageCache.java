/*
 * Disk-backed Volley cache that also serves as ImageLoader's bitmap cache. getInstance creates one
 * shared instance on first use. Bitmaps are stored as PNG bytes keyed by URL, and their entries
 * never expire, so only the size limit removes them.
 */
package com.renritor.yqq.network;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;

public class NetworkImageCache extends com.android.volley.toolbox.DiskBasedCache implements com.android.volley.toolbox.ImageLoader.ImageCache {


    private static NetworkImageCache instance;

    public static NetworkImageCache getInstance(Context context) {
        if (instance == null) {

            File cacheDir;
            // The 10 MB limit applies when the cache falls back to the app's internal cache
            // directory.
            int maxSize = 10 * 1024 * 1024;  //10mb

            // When external storage is mounted, the cache uses a fixed folder there with a 100 MB
            // limit; otherwise it uses an "image" folder in the app's internal cache directory.
            if (android.os.Environment.MEDIA_MOUNTED.equals(android.os.Environment.getExternalStorageState())) {

                cacheDir = new File(android.os.Environment.getExternalStorageDirectory().getAbsolutePath()
                        + File.separatorChar + "exampleapp"
                        + File.separatorChar + "image");
                //100mb
                maxSize = 100 * 1024 * 1024;

            } else {
                cacheDir = new File(context.getCacheDir(), "image");

            }

            if (!cacheDir.exists()) {
                cacheDir.mkdirs();
            }
            // The context is used only on the first call, and later calls return the existing
            // instance whatever context they pass.
            instance = new NetworkImageCache(cacheDir, maxSize);
        }
        return instance;
    }
    public NetworkImageCache(File rootDirectory, int maxCacheSizeInBytes) {
        super(rootDirectory, maxCacheSizeInBytes);
    }

    public NetworkImageCache(File rootDirectory) {
        super(rootDirectory);
    }

    @Override
    public Bitmap getBitmap(String url) {
        Entry entry = get(url);
       // A missing key gives null, and BitmapFactory also returns null when the stored bytes
       // cannot be decoded.
       return entry == null ? null : BitmapFactory.decodeByteArray(entry.data, 0, entry.data.length);

    }

    @Override
    public void putBitmap(String url, Bitmap bitmap) {
        Entry entry = new Entry();
        // Stores the bitmap PNG-encoded, so getBitmap can decode it with BitmapFactory.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value of 100 has no effect.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        entry.data = out.toByteArray();
        // A TTL of Long.MAX_VALUE means the entry is never treated as expired or as needing a
        // refresh.
        entry.softTtl = Long.MAX_VALUE;
        entry.ttl=Long.MAX_VALUE;
        put(url, entry);
    }
}
