package com.mi.elu.app;

import android.os.Environment;

import com.baidu.b.a_2;
import com.baidu.location.k;
import com.baidu.location.o;
import com.baidu.location.q;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiscCache;
import com.nostra13.universalimageloader.cache.memory.impl.UsingFreqLimitedMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import java.io.File;

public class EluApplication extends a_2 {
	public k locationClient;

	@Override
	public void onCreate() {
		super.onCreate();
		initImageLoader();
		locationClient = new k(getApplicationContext());
		initLocationClient();
	}
	
	private void initLocationClient() {
        o option = new o();
        option.a(q.Hight_Accuracy);// 设置定位模式
        // 返回的定位结果使用gcj02坐标系
        option.a("gcj02");
        // 设置发起定位请求的间隔时间为5000ms
        option.a(5000);
        // 返回的定位结果包含地址信息
        option.a(true);
        option.b("all");
        locationClient.a(option);
    }

	public void initImageLoader() {
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.cacheInMemory(true).cacheOnDisk(true)
				.build();

		File cacheDir = new File(Environment.getExternalStorageDirectory(),
				"elu/pic");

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
