package com.mi.elu.util;

/**
 * Base64编解码
 */
public final class Base64Codec {
	/**
	 * Covers ASCII 0..127 only. -1 marks every character outside the alphabet.
	 */
	private static byte[] decodeTable = new byte[128];

	private static char[] encodeTable = new char[64];

	private static char padChar = '=';

	static {
		for (int i = 0; i < 128; i++)
			decodeTable[i] = (byte) -1;

		// Maps A..Z to 0..25, a..z to 26..51 and 0..9 to 52..61; for example, 'c' maps to 28.
		for (int i = 'Z'; i >= 'A'; i--)
			decodeTable[i] = (byte) (i - 65);

		for (int i = 'z'; i >= 'a'; i--)
			decodeTable[i] = (byte) ((i - 97) + 26);

		for (int i = '9'; i >= '0'; i--)
			decodeTable[i] = (byte) ((i - 48) + 52);

		decodeTable['+'] = 62;
		decodeTable['/'] = 63;

		for (int i = 0; i <= 25; i++)
			encodeTable[i] = (char) ('A' + i);

		for (int i = 26, j = 0; i <= 51; i++, j++)
			encodeTable[i] = (char) ('a' + j);

		for (int i = 52, j = 0; i <= 61; i++, j++)
			encodeTable[i] = (char) ('0' + j);

		encodeTable[62] = '+';

		encodeTable[63] = '/';
	}

	/**
	 * Returns whether or not the <code>octect</code> is in the base 64 alphabet.
	 * 
	 * @param octect
	 *            The value to test
	 * 
	 * @return <code>true</code> if the value is defined in the the base 64 alphabet, <code>false</code> otherwise.
	 */
	private static boolean isBase64Char(char octect) {
		// The range test must come first, because a char of 128 or more would index past
		// decodeTable.
		return (octect < 128) && (decodeTable[octect] != -1);
	}

	private static boolean isPadChar(char padChar) {
		return padChar == Base64Codec.padChar;
	}

	/**
	 * Returns <code>true</code> if the parameter is whitespace.
	 * 
	 * 
	 * @param ch
	 *            A character to test for whitespace.
	 * 
	 * @return A boolean == <code>true</code> if a white space parameter was passed otherwise it is <code>false</code>.
	 */
	private static boolean isWhitespace(char ch) {
		// Only space, CR, LF and tab are skipped; any other control character makes decode return
		// null.
		return ch == 32 || ch == 13 || ch == 10 || ch == 9;
	}

	/**
	 * Base64解码
	 * 
	 * @param base64Char
	 *            Base64编码过的字符串.
	 * @return 解码后的字节数组，输入不合法时返回null
	 */
	public static byte[] decode(String base64Char) {
		if (base64Char == null)
			return null;

		char[] base64Data = base64Char.toCharArray();
		// remove white spaces
		int len = removeWhitespace(base64Data);

		// Padding is required. After whitespace is stripped, "QQ" returns null, while "QQ=="
		// decodes.
		if (len % 4 != 0)
			return null;

		int numberQuadruple = len / 4;

		// Empty or whitespace-only input gives an empty array, not null.
		if (numberQuadruple == 0)
			return new byte[0];

		// Sized for full quads. When the last quad is padded, a shorter copy is returned instead.
		byte plain[] = new byte[numberQuadruple * 3];
		int encodedIndex = 0;
		int dataIndex = 0;
		char d1 = '\0';
		char d2 = '\0';
		char d3 = '\0';
		char d4 = '\0';
		int i = 0;

		// Decodes every quad except the last, so '=' anywhere before the final quad fails
		// isBase64Char and returns null.
		for (i = 0; i < numberQuadruple - 1; i++) {

			// any non-base64 character makes the input invalid
			if (!isBase64Char(d1 = base64Data[dataIndex++]) || !isBase64Char(d2 = base64Data[dataIndex++])
					|| !isBase64Char(d3 = base64Data[dataIndex++]) || !isBase64Char(d4 = base64Data[dataIndex++]))
				return null;
			byte b1 = decodeTable[d1];
			byte b2 = decodeTable[d2];
			byte b3 = decodeTable[d3];
			byte b4 = decodeTable[d4];

			// Packs four 6-bit values into three bytes. For "TWFu" (19, 22, 5, 46): 76|1=77 'M',
			// 96|1=97 'a', (byte)(320|46)=110 'n'.
			plain[encodedIndex++] = (byte) (b1 << 2 | b2 >> 4);
			// >> binds tighter than &. b3 is 0..63, so b3>>2 already fits in 4 bits.
			plain[encodedIndex++] = (byte) ((b2 & 0xf) << 4 | b3 >> 2 & 0xf);
			plain[encodedIndex++] = (byte) (b3 << 6 | b4);

		}

		// The first two characters of the last quad must be data, so "A===" and "====" return
		// null.
		if (!isBase64Char(d1 = base64Data[dataIndex++]) || !isBase64Char(d2 = base64Data[dataIndex++]))
			return null;

		byte b1 = decodeTable[d1];
		byte b2 = decodeTable[d2];
		d3 = base64Data[dataIndex++];
		d4 = base64Data[dataIndex++];

		//
		// Check if the last set ends in two data chars, or if there is one
		// more data char and one '=' char.
		//

		if (!isBase64Char(d3) || !isBase64Char(d4)) {
			// "xx==" yields one byte, and the unused low 4 bits of b2 must be zero. "QQ==" gives
			// 65.
			if (isPadChar(d3) && isPadChar(d4)) {
				if ((b2 & 0xf) != 0) // last 4 bits should be zero
					return null;

				// Here i equals numberQuadruple-1 and encodedIndex equals i*3, the count of bytes
				// already decoded.
				byte tmp[] = new byte[i * 3 + 1];
				System.arraycopy(plain, 0, tmp, 0, i * 3);
				tmp[encodedIndex] = (byte) (b1 << 2 | b2 >> 4);
				return tmp;
			} else if (!isPadChar(d3) && isPadChar(d4)) {
				byte b3 = decodeTable[d3];
				if ((b3 & 3) != 0) // last 2 bits should be zero
					return null;

				byte tmp[] = new byte[i * 3 + 2];
				System.arraycopy(plain, 0, tmp, 0, i * 3);
				tmp[encodedIndex++] = (byte) (b1 << 2 | b2 >> 4);
				tmp[encodedIndex] = (byte) ((b2 & 0xf) << 4 | b3 >> 2 & 0xf);
				return tmp;
			} else {
				// Reached for "x=x" style endings, where data follows '='.
				return null;
			}
		} else { // No PAD e.g 3cQl
			byte b3 = decodeTable[d3];
			byte b4 = decodeTable[d4];
			plain[encodedIndex++] = (byte) (b1 << 2 | b2 >> 4);
			plain[encodedIndex++] = (byte) ((b2 & 0xf) << 4 | b3 >> 2 & 0xf);
			plain[encodedIndex++] = (byte) (b3 << 6 | b4);

		}
		return plain;
	}

	/**
	 * Base64编码
	 * 
	 * @param binaryData
	 *            要编码的数组
	 */
	public static String encode(byte[] binaryData) {
		if (binaryData == null)
			return null;

		int lengthDataBits = binaryData.length * 8;
		if (lengthDataBits == 0) {
			return "";
		}

		// A remainder of 0, 8 or 16 bits gives 0, 2 or 1 pad characters; for example, 4 bytes give
		// 32 bits, one triplet and "xxxxxx==".
		int fewerThan24bits = lengthDataBits % 24;
		int numberTriplets = lengthDataBits / 24;
		int numberQuartet = fewerThan24bits != 0 ? numberTriplets + 1 : numberTriplets;
		char encodedData[] = new char[numberQuartet * 4];
		byte k = 0, l = 0, b1 = 0, b2 = 0, b3 = 0;

		int encodedIndex = 0;
		int dataIndex = 0;

		for (int i = 0; i < numberTriplets; i++) {
			b1 = binaryData[dataIndex++];
			b2 = binaryData[dataIndex++];
			b3 = binaryData[dataIndex++];

			l = (byte) (b2 & 0xf);
			k = (byte) (b1 & 3);

			// Bytes are signed and >> copies the sign bit, so the XOR clears those copies. For
			// example, (byte)0xFF>>2 is -1, and after ^0xc0 and the cast it becomes 63.
			byte val1 = (b1 & -128) == 0 ? (byte) (b1 >> 2) : (byte) (b1 >> 2 ^ 0xc0);
			byte val2 = (b2 & -128) == 0 ? (byte) (b2 >> 4) : (byte) (b2 >> 4 ^ 0xf0);
			byte val3 = (b3 & -128) == 0 ? (byte) (b3 >> 6) : (byte) (b3 >> 6 ^ 0xfc);

			encodedData[encodedIndex++] = encodeTable[val1];
			// k<<4 places the low 2 bits of b1 above the high 4 bits of b2.
			encodedData[encodedIndex++] = encodeTable[val2 | k << 4];
			encodedData[encodedIndex++] = encodeTable[l << 2 | val3];
			encodedData[encodedIndex++] = encodeTable[b3 & 0x3f];
		}

		// form integral number of 6-bit groups
		if (fewerThan24bits == 8) {
			b1 = binaryData[dataIndex];
			k = (byte) (b1 & 3);
			byte val1 = (b1 & -128) == 0 ? (byte) (b1 >> 2) : (byte) (b1 >> 2 ^ 0xc0);
			encodedData[encodedIndex++] = encodeTable[val1];
			// The low 4 bits are zero, which is the condition decode checks for "xx==".
			encodedData[encodedIndex++] = encodeTable[k << 4];
			encodedData[encodedIndex++] = padChar;
			encodedData[encodedIndex++] = padChar;
		} else if (fewerThan24bits == 16) {
			b1 = binaryData[dataIndex];
			b2 = binaryData[dataIndex + 1];
			l = (byte) (b2 & 0xf);
			k = (byte) (b1 & 3);

			byte val1 = (b1 & -128) == 0 ? (byte) (b1 >> 2) : (byte) (b1 >> 2 ^ 0xc0);
			byte val2 = (b2 & -128) == 0 ? (byte) (b2 >> 4) : (byte) (b2 >> 4 ^ 0xf0);

			encodedData[encodedIndex++] = encodeTable[val1];
			encodedData[encodedIndex++] = encodeTable[val2 | k << 4];
			// The low 2 bits are zero, matching decode's check for "xxx=".
			encodedData[encodedIndex++] = encodeTable[l << 2];
			encodedData[encodedIndex++] = padChar;
		}

		return new String(encodedData);
	}

	/**
	 * Remove WhiteSpace from MIME containing encoded Base64 data.
	 * 
	 * 
	 * @param data
	 *            the byte array of base64 data (with WS)
	 * 
	 * @return the new length
	 */
	private static int removeWhitespace(char[] data) {
		if (data == null)
			return 0;

		// move non-whitespace characters to the front and count them
		int newSize = 0;
		// Compacts the array in place. Entries past the returned length are stale, so decode reads
		// only up to it.
		int len = data.length;
		for (int i = 0; i < len; i++) {
			if (!isWhitespace(data[i]))
				data[newSize++] = data[i];
		}
		return newSize;
	}
}
