/*
 * Click listener for banner images that keeps a reference to its adapter but does nothing when a
 * banner is tapped.
 */
package com.mi.elu.adapter;

import android.view.View;

class BannerClickListener implements View.OnClickListener {
	final BannerAdapter adapter;

	BannerClickListener(BannerAdapter bannerAdapter) {
		this.adapter = bannerAdapter;
	}

	@Override
	public void onClick(View view) {
		// Banner clicks are ignored.
	}
}
