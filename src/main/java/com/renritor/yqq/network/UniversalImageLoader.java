/*
 * Static helpers around the Universal Image Loader singleton. init configures the memory and disk
 * caches and applies the stored download preference. The load methods build display options that
 * show the same resource while loading, for an empty URI and on failure, and that cache results in
 * memory and on disk. init is expected to run first, because the other methods use the configured
 * singleton.
 */
package com.renritor.yqq.network;

import android.content.Context;
import android.graphics.Bitmap;
import android.preference.PreferenceManager;
import android.widget.ImageView;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.utils.DiskCacheUtils;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.renritor.yqq.utils.CircleBitmapDisplayer;

import java.io.File;

public class UniversalImageLoader {


    /**
     * Preference key built from the class name. A stored true denies network downloads at
     * start-up, and the default false allows them.
     */
    public static final String LOAD_2G_KEY =  UniversalImageLoader.class.getName() + ".LOAD_2G_KEY";
    public static void init(Context context){

        File cacheDir = StorageUtils.getCacheDirectory(context);
		// Decoded images kept in memory are capped at 800 by 800 pixels in a 2 MB weak-reference
		// memory cache, and the disk cache is unlimited in the app's cache directory. Only one
		// decoded size per URI is kept in memory.
		ImageLoaderConfiguration configuration = new ImageLoaderConfiguration.Builder(context)
                .memoryCacheExtraOptions(800, 800) // 即保存的每个缓存文件的最大长宽
                .memoryCache(new WeakMemoryCache())
                .memoryCacheSize(2*1024*1024)
                .discCache(new UnlimitedDiskCache(cacheDir)).discCacheSize(80 * 1024 * 1024)
                .discCacheFileCount(1000)
                .denyCacheImageMultipleSizesInMemory()
                .build();
        // 初始化

		ImageLoader.getInstance().init(configuration);
        // The preference is inverted before the call: a stored true gives isAuto false, so network
        // downloads are denied.
        setLoadOn2GNetworking(!PreferenceManager.getDefaultSharedPreferences(context).getBoolean(LOAD_2G_KEY,false));

    }

    /**
     * Only network downloads are refused when isAuto is false; images already in the caches still
     * display.
     */
    public static void setLoadOn2GNetworking(boolean isAuto){
        ImageLoader.getInstance().denyNetworkDownloads(!isAuto);
    }


    /**
     * RGB_565 uses 2 bytes per pixel instead of 4, so a 100 by 100 image takes 20,000 bytes rather
     * than 40,000. IN_SAMPLE_INT downscales only by whole-number factors.
     */
    public static void loadImage(ImageView imgView,String url,int imgRid){

        DisplayImageOptions options = new DisplayImageOptions.Builder()  // 设置图片在下载期间显示的图片
                .showImageOnLoading(imgRid)
                // 设置图片Uri为空或是错误的时候显示的图片
                .showImageForEmptyUri(imgRid)
                .bitmapConfig(Bitmap.Config.RGB_565)
	            .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                        // 设置图片在下载前是否重置，复位
                .resetViewBeforeLoading(false)
                        // 设置图片加载/解码过程中错误时候显示的图片
                .showImageOnFail(imgRid)
                        // 下载的图片是否缓存在内存中
                .cacheInMemory(true)
                        // 下载的图片是否缓存在SD卡中
                .cacheOnDisc(true)
                .build();
        ImageLoader.getInstance().displayImage(url, imgView, options);

    }
    /**
     * Same options as the overload above, but with the default bitmap config and scale type, and
     * with a listener that is told of each loading step.
     */
    public static void loadImage(ImageView imgView,String url,int imgRid,ImageLoadingListener imageLoadingListener){

        DisplayImageOptions options = new DisplayImageOptions.Builder()  // 设置图片在下载期间显示的图片
                .showImageOnLoading(imgRid)
                // 设置图片Uri为空或是错误的时候显示的图片
                .showImageForEmptyUri(imgRid)
                        // 设置图片加载/解码过程中错误时候显示的图片
                .showImageOnFail(imgRid)
                        // 设置图片在下载前是否重置，复位
                .resetViewBeforeLoading(false)
                        // 下载的图片是否缓存在内存中
                .cacheInMemory(true)
                        // 下载的图片是否缓存在SD卡中
                .cacheOnDisc(true)
                .build();
        ImageLoader.getInstance().displayImage(url, imgView, options, imageLoadingListener);

    }
    /**
     * Loads with no target view, so the caller gets the bitmap only through the listener.
     */
    public static void loadImage(String url,int imgRid,ImageLoadingListener imageLoadingListener){

        DisplayImageOptions options = new DisplayImageOptions.Builder()  // 设置图片在下载期间显示的图片
                .showImageOnLoading(imgRid)
                // 设置图片Uri为空或是错误的时候显示的图片
                .showImageForEmptyUri(imgRid)
                        // 设置图片加载/解码过程中错误时候显示的图片
                .showImageOnFail(imgRid)
                        // 设置图片在下载前是否重置，复位
                .resetViewBeforeLoading(false)
                        // 下载的图片是否缓存在内存中
                .cacheInMemory(true)
                        // 下载的图片是否缓存在SD卡中
                .cacheOnDisc(true)
                .build();
        ImageLoader.getInstance().loadImage(url, options, imageLoadingListener);

    }

    /**
     * Removes the URL from both the disk cache and the memory cache, so the next load fetches the
     * image again.
     */
    public static void removeCache(String url){
        DiskCacheUtils.removeFromCache(url,ImageLoader.getInstance().getDiskCache());
        MemoryCacheUtils.removeFromCache(url,ImageLoader.getInstance().getMemoryCache());
    }
    public static void getCache(){


    }

	/**
	 * Same options as the listener overload, but the image is shown through CircleBitmapDisplayer
	 * instead of the default displayer.
	 */
	public static void loadCircleImage(ImageView imgView, String url, int imgRid) {

		DisplayImageOptions options = new DisplayImageOptions.Builder()  // 设置图片在下载期间显示的图片
				.showImageOnLoading(imgRid)
				// 设置图片Uri为空或是错误的时候显示的图片
				.showImageForEmptyUri(imgRid)
						// 设置图片加载/解码过程中错误时候显示的图片
				.showImageOnFail(imgRid)
						// 设置图片在下载前是否重置，复位
				.resetViewBeforeLoading(false)
						// 下载的图片是否缓存在内存中
				.cacheInMemory(true)
						// 下载的图片是否缓存在SD卡中
				.cacheOnDisc(true)
				.displayer(new CircleBitmapDisplayer())
				.build();
		ImageLoader.getInstance().displayImage(url, imgView, options);
	}


}
