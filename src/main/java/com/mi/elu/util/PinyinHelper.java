/*
 * Converts text to pinyin character by character through pinyin4j, with the output format fixed to
 * lowercase and no tone marks.
 */
package com.mi.elu.util;

import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

public class PinyinHelper {

	/**
	 * Lowercase pinyin without tones, each Chinese character in its first reading; other
	 * characters are kept, lowercased.
	 */
	public static String toPinyin(String text) {
		HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
		format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
		format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
		StringBuilder sb = new StringBuilder();
		for (char ch : text.toCharArray()) {
			// Stays null when pinyin4j rejects the format or finds no reading for the character,
			// and such a character is copied through.
			String[] readings = null;
			try {
				readings = net.sourceforge.pinyin4j.PinyinHelper.toHanyuPinyinStringArray(ch, format);
			} catch (BadHanyuPinyinOutputFormatCombination e) {
				e.printStackTrace();
			}
			if (readings != null && readings.length > 0) {
				// Only the first reading is used, and nothing separates characters, so "中国"
				// becomes "zhongguo".
				sb.append(readings[0]);
			} else {
				sb.append(Character.toLowerCase(ch));
			}
		}
		return sb.toString();
	}
}
