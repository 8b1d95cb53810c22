package com.mi.elu.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 读取本地文件并以Base64编码
 */
public class FileBase64Reader {
	/**
	 * Returns null for a null path, a missing file or a failed read. An empty file gives "".
	 */
	public static String readBase64File(String filePath) {

		if (null == filePath)
			return null;

		File resumeFile = new File(filePath);
		if (!resumeFile.exists())
			return null;

		InputStream stream = null;
		byte[] resumeBytes = null;

		try {
			stream = new FileInputStream(filePath);
			resumeBytes = new byte[stream.available()];
			stream.read(resumeBytes);

		} catch (IOException e) {

			e.printStackTrace();
			return null;
		} finally {
			if (stream != null) {
				try {
					stream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		return Base64Codec.encode(resumeBytes);
	}
}
