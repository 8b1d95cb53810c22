/*
 * Reports whether external storage is mounted with read and write access.
 */
package com.mi.elu.util;

import android.os.Environment;

/**
 * SD卡相关辅助类
 */
public class StorageUtil {

	/**
	 * 判断SDCard是否可用
	 */
	public static boolean isExternalStorageMounted() {
		return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
	}

}
