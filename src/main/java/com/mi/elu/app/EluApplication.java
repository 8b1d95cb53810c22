/*
 * Sets up process-wide services at application start: the Universal Image Loader singleton with
 * memory and disk caches, and a Baidu LocationClient stored in a public field for other
 * components. onCreate fixes the order of these steps, and the location options are applied only
 * after the client exists. The class extends FrontiaApplication, whose onCreate runs first.
 */
package com.mi.elu.app;

import android.os.Environment;

import com.baidu.frontia.FrontiaApplication;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.location.LocationClientOption.LocationMode;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiscCache;
import com.nostra13.universalimageloader.cache.memory.impl.UsingFreqLimitedMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import java.io.File;

public class EluApplication extends FrontiaApplication {
	/**
	 * Set once in onCreate and then read by other components. It is configured but never started
	 * here.
	 */
	public LocationClient locationClient;

	@Override
	public void onCreate() {
		super.onCreate();
		// Runs before any screen can ask ImageLoader.getInstance() for images, because the
		// singleton must be initialised first.
		initImageLoader();
		locationClient = new LocationClient(getApplicationContext());
		// Must come after the constructor call above, because it calls setLocOption on this field.
		initLocationClient();
	}
	
	private void initLocationClient() {
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationMode.Hight_Accuracy);// 设置定位模式
        // 返回的定位结果使用gcj02坐标系
        option.setCoorType("gcj02");
        // 设置发起定位请求的间隔时间为5000ms
        option.setScanSpan(5000);
        // 返回的定位结果包含地址信息
        option.setIsNeedAddress(true);
        // Stays next to setIsNeedAddress(true) as part of the address request.
        option.setAddrType("all");
        locationClient.setLocOption(option);
    }

	/**
	 * Sets up the global ImageLoader once. By default every display caches in memory and on disk
	 * unless a caller passes other options.
	 */
	public void initImageLoader() {
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.cacheInMemory(true).cacheOnDisk(true)
				.build();

		// Caches images under the "elu/pic" directory on external storage.
		File cacheDir = new File(Environment.getExternalStorageDirectory(),
				"elu/pic");

		// Memory cache limit is 2 * 1024 * 1024 = 2,097,152 bytes and disk cache size is 50 * 1024
		// * 1024 = 52,428,800 bytes. Thread priority is NORM_PRIORITY (5) minus 2, which gives 3.
		// LIFO serves the most recent request first, and denyCacheImageMultipleSizesInMemory keeps
		// a single size of each image in memory.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
				getApplicationContext()).diskCache(new UnlimitedDiscCache(
				cacheDir))
				.defaultDisplayImageOptions(options)
				.memoryCache(new UsingFreqLimitedMemoryCache(2 * 1024 * 1024))
				.threadPriority(Thread.NORM_PRIORITY - 2)
				.denyCacheImageMultipleSizesInMemory().memoryCacheSize(2 * 1024 * 1024)
				.diskCacheSize(50 * 1024 * 1024)
				.tasksProcessingOrder(QueueProcessingType.LIFO).build();
		ImageLoader.getInstance().init(config);
	}
}
