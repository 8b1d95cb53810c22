/*
 * Lists meal offers with a picture, title, address and price. The shared image loader loads each
 * picture with its default options.
 */
package com.mi.elu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mi.elu.R;
import com.mi.elu.adapter.base.ObjectListAdapter;
import com.mi.elu.entity.Meal;
import com.nostra13.universalimageloader.core.ImageLoader;

public class MealAdapter extends ObjectListAdapter {

    private LayoutInflater inflater;

	public MealAdapter(Context context) {
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public View getItemView(int position, View convertView) {
		MealViewHolder viewHolder = null;
		// Child views are found once per inflated row and cached in a holder tagged on the row, so
		// later binds reuse them.
		if (convertView == null) {
			viewHolder = new MealViewHolder(this);
			convertView = inflater.inflate(R.layout.listview_meal_item, null);
			viewHolder.pictureView = (ImageView) convertView.findViewById(R.id.iv_meal_pic);
			viewHolder.titleView = (TextView) convertView.findViewById(R.id.tv_meal_title);
			viewHolder.addressView = (TextView) convertView.findViewById(R.id.tv_address);
			viewHolder.priceView = (TextView) convertView.findViewById(R.id.tv_price);
			viewHolder.distanceView = (TextView) convertView.findViewById(R.id.tv_distance);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (MealViewHolder) convertView.getTag();
		}
		
		Meal meal = (Meal) items.get(position);
		// The picture load is started on every bind, recycled rows included, so the image view is
		// pointed at this meal's URL.
		ImageLoader.getInstance().displayImage(meal.getPicUrl(), viewHolder.pictureView);
		viewHolder.titleView.setText(meal.getTitle());
		viewHolder.addressView.setText(meal.getAddress());
		// Price text is the yuan sign, a space, then the price; a price of 25 gives "￥ 25".
		viewHolder.priceView.setText("￥ " + meal.getPrice());
		
		return convertView;
	}
}
