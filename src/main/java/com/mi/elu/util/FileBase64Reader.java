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
	 * Returns null for a null path or a missing file, and also when the stream fails before the
	 * buffer exists. An empty file gives "".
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
			stream.close();

		} catch (IOException e) {

			e.printStackTrace();
		}

		return Base64Codec.encode(resumeBytes);
	}
}
