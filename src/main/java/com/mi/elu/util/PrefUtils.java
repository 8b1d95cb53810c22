/*
 * Static getters and setters over the private preferences file named elu, fetched anew from the
 * context on each call.
 */
package com.mi.elu.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings, in one shared preferences file.
 */
public class PrefUtils {

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences("elu", Context.MODE_PRIVATE);
	}

	public static void putLong(Context context, String key, long value) {
		// apply updates memory at once and writes to disk in the background, so a read right after
		// sees the new value.
		prefs(context).edit().putLong(key, value).apply();
	}

	public static long getLong(Context context, String key) {
		// A missing key reads as 0, so it can't be told apart from a stored 0.
		return prefs(context).getLong(key, 0);
	}

	public static void putBoolean(Context context, String key, boolean value) {
		prefs(context).edit().putBoolean(key, value).apply();
	}

	public static boolean getBoolean(Context context, String key, boolean defValue) {
		return prefs(context).getBoolean(key, defValue);
	}

	public static void putString(Context context, String key, String value) {
		prefs(context).edit().putString(key, value).apply();
	}

	public static String getString(Context context, String key) {
		// A missing key reads as null.
		return prefs(context).getString(key, null);
	}
}
