/*
 * Sets MineFragment's avatar view to the loaded bitmap and its background view to a copy blurred
 * by StackBlur.blur with 10 and false. A null bitmap leaves both views as they were.
 */
package com.mi.elu.fragment;

import android.graphics.Bitmap;
import android.view.View;

import com.mi.elu.util.StackBlur;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/**
 * Shows the loaded avatar, and the same picture blurred behind it.
 */
class BlurImageLoadingListener extends SimpleImageLoadingListener {
	final MineFragment fragment;

	BlurImageLoadingListener(MineFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		if (loadedImage != null) {
			fragment.avatarView.setImageBitmap(loadedImage);
			fragment.backgroundView.setImageBitmap(StackBlur.blur(loadedImage, 10, false));
		}
	}
}
