/*
 * Supplies banner images to a recycling pager. Each page is a single ImageView that the shared
 * image loader fills from the banner's picture URL, cached in memory but not on disk. The banner
 * count is taken once, at construction. setInfinite switches to a mode that reports
 * Integer.MAX_VALUE pages and folds each position back onto the real list with a modulo, so paging
 * can go on past the last banner.
 */
package com.mi.elu.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;

import com.mi.elu.adapter.base.RecyclingPagerAdapter;
import com.mi.elu.entity.Banner;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class BannerAdapter extends RecyclingPagerAdapter {
	
	private boolean infinite;
	private int realCount;
	private Context context;
	private List banners;
	private DisplayImageOptions displayOptions;
	
	public BannerAdapter(Context context, List banners) {
		super();
		
		this.displayOptions = new DisplayImageOptions.Builder()
		.cacheInMemory(true)
		.cacheOnDisk(false)
		.build();
		
		this.context = context;
		this.banners = banners;
		this.realCount = banners.size();
		this.infinite = false;
	}
	
	/**
	 * Example in infinite mode with 3 banners: position 7 maps to 7 % 3 = 1, the second banner.
	 * When not infinite, the position is used unchanged.
	 */
	private int toRealPosition(int position) {
		if (this.infinite) {
			return position % this.realCount;
		} else {
			return position;
		}
	}
	
	@Override
	public int getCount() {
		if (this.infinite) {
			return Integer.MAX_VALUE;
		} else {
			return this.realCount;
		}
	}

	@Override
	public View createView(int position, View convertView, final ViewGroup container) {
		BannerViewHolder viewHolder = null;
		// A fresh page is a bare ImageView that serves as the page view and carries its holder as
		// tag. A recycled page hands the holder back through that tag.
		if (convertView == null) {
			viewHolder = new BannerViewHolder();
			viewHolder.imageView = new ImageView(context);
			convertView = viewHolder.imageView;
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (BannerViewHolder) convertView.getTag();
		}
		
		int realPosition = toRealPosition(position);
		Banner banner = (Banner) banners.get(realPosition);
		
		viewHolder.imageView.setScaleType(ScaleType.CENTER_CROP);
		ImageLoader.getInstance().displayImage(banner.getPicUrl(), viewHolder.imageView, displayOptions);
		// A new listener is attached on every bind, and BannerClickListener ignores the tap.
		viewHolder.imageView.setOnClickListener(new BannerClickListener(this));
		
		return convertView;
	}
	
	/**
	 * Returns this so the call can be chained right after the constructor.
	 */
	public BannerAdapter setInfinite(boolean infinite) {
		this.infinite = infinite;
		return this;
	}
}
