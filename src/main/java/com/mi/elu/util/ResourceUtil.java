/*
 * String helpers: an emptiness check and two ways of formatting a resource string.
 */
package com.mi.elu.util;

import android.content.Context;

public class ResourceUtil {

	/** True for null or "". */
	public static boolean isEmpty(String text) {
		// A string of spaces counts as not empty here; callers that want it empty trim first, as
		// the name dialog does.
		return text == null || text.length() == 0;
	}

	public static String getString(Context context, int resId, Object... args) {
		return context.getString(resId, args);
	}

	public static String formatString(Context context, int resId, Object... args) {
		return String.format(context.getString(resId), args);
	}
}
