/*
 * Pages through a fixed list of ready-made views. Each page object is the view itself, added to
 * the pager when it is created and removed when it is destroyed. No page state is saved or
 * restored.
 */
package com.mi.elu.adapter;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

public class PagerViewAdapter extends PagerAdapter {
	
	private List items;
	
	public PagerViewAdapter() {
		
	}
	
	public PagerViewAdapter(List items) {
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public int getItemPosition(Object object) {
		return super.getItemPosition(object);
	}

	@Override
	public Object instantiateItem(View container, int position) {
		((ViewPager) container).addView((View) items.get(position));
		// The view itself is returned as the page key, which isViewFromObject compares by
		// identity.
		return items.get(position);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public void restoreState(Parcelable state, ClassLoader loader) {
		
	}

	@Override
	public Parcelable saveState() {
		return null;
	}

	@Override
	public void startUpdate(View container) {
		
	}

	@Override
	public void destroyItem(View container, int position,
			Object object) {
		((ViewPager) container).removeView((View) items.get(position));
		
	}

	@Override
	public void finishUpdate(View container) {
		
	}

}
