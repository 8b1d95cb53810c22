/*
 * Blurs a bitmap in software on an int pixel array: blur copies the pixels out, runs three
 * horizontal-then-vertical boxBlur pairs between two buffers, and writes the result back.
 */
package com.mi.elu.util;

import android.graphics.Bitmap;

/**
 * A box blur run three times each way, which comes close to a Gaussian blur.
 */
public class StackBlur {

	/**
	 * Blurs the bitmap with the given radius; with canReuse the bitmap itself is changed, else a
	 * copy is.
	 */
	public static Bitmap blur(Bitmap source, int radius, boolean canReuse) {
		// An immutable source is always copied, even with canReuse, because setPixels needs a
		// mutable bitmap.
		Bitmap bitmap = canReuse && source.isMutable() ? source : source.copy(Bitmap.Config.ARGB_8888, true);
		if (radius < 1) {
			// A radius below 1 returns the bitmap unblurred, which with canReuse false is still a
			// fresh copy.
			return bitmap;
		}
		int w = bitmap.getWidth();
		int h = bitmap.getHeight();
		int[] pixels = new int[w * h];
		bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
		int[] tmp = new int[w * h];
		for (int pass = 0; pass < 3; pass++) {
			boxBlur(pixels, tmp, w, h, radius, true);
			// Each pass reads pixels into tmp along rows, then tmp back into pixels down columns,
			// so after the loop the result is in pixels.
			boxBlur(tmp, pixels, w, h, radius, false);
		}
		bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
		return bitmap;
	}

	private static void boxBlur(int[] in, int[] out, int w, int h, int r, boolean horizontal) {
		int lines = horizontal ? h : w;
		int len = horizontal ? w : h;
		for (int line = 0; line < lines; line++) {
			for (int i = 0; i < len; i++) {
				int a = 0, red = 0, g = 0, b = 0, n = 0;
				// The window is clipped at the edges and n counts only the pixels inside it, so
				// with r 2 the first pixel averages 3 values, not 5.
				for (int k = Math.max(0, i - r); k <= Math.min(len - 1, i + r); k++) {
					int p = in[horizontal ? line * w + k : k * w + line];
					a += p >>> 24;
					red += (p >> 16) & 0xff;
					g += (p >> 8) & 0xff;
					b += p & 0xff;
					n++;
				}
				// Integer division truncates each channel's average.
				out[horizontal ? line * w + i : i * w + line] = (a / n) << 24 | (red / n) << 16 | (g / n) << 8 | (b / n);
			}
		}
	}
}
