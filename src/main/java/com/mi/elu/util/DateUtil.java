package com.mi.elu.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 日期辅助类
 */
public class DateUtil {

	/**
	 * 解析时间
	 * 
	 * @param date
	 *            时间字符串
	 * @param pattern
	 *            时间格式
	 * @return 返回13位时间戳，解析失败时返回0
	 */
	public static long parseTime(String date, String pattern) {
		// A new formatter per call, because SimpleDateFormat is not thread-safe. It uses the
		// default locale and time zone.
		SimpleDateFormat format = new SimpleDateFormat(pattern);
		long curTime = 0;
		try {
			curTime = format.parse(date).getTime();
		} catch (ParseException e) {

		}

		// 0 on failure cannot be told apart from a genuine epoch-zero timestamp.
		return curTime;
	}

	public static String formatTime(long date, String pattern) {

		// A malformed pattern throws here, outside the try, so it is not turned into "".
		SimpleDateFormat format = new SimpleDateFormat(pattern);

		String curTime = "";
		try {
			curTime = format.format(new Date(date));
		} catch (Exception e) {

		}

		return curTime;
	}

	/**
	 * 按照新的格式输出时间
	 * 
	 * @param date
	 *            时间字符串
	 * @param oPattern
	 *            原始格式
	 * @param nPattern
	 *            新的时间格式
	 */
	public static String reformatTime(String date, String oPattern, String nPattern) {
		// Unparseable input gives "", as formatTime does on failure.
		long date13 = parseTime(date, oPattern);
		if (date13 == 0) {
			return "";
		}
		return formatTime(date13, nPattern);
	}
}
