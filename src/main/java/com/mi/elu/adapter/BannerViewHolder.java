/*
 * Holds the ImageView of one banner page, stored as that view's tag.
 */
package com.mi.elu.adapter;

import android.widget.ImageView;

class BannerViewHolder {
	
	ImageView imageView;
}
