/*
 * Short-toast helpers; the resource-id overload resolves the string and delegates to the text
 * overload.
 */
package com.mi.elu.util;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

public class MessageUtil {

	public static void showToast(Context context, String message) {
		Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
	}

	public static void showToast(Context context, int resId) {
		showToast(context, context.getString(resId));
	}

	public static void showCenterToast(Context context, int resId) {
		Toast toast = Toast.makeText(context, resId, Toast.LENGTH_SHORT);
		// Center gravity with zero offsets places the toast in the middle of the screen.
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.show();
	}
}
