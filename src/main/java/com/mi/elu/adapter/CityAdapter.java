/*
 * Shows cities in a plain one-line list, with each row showing the city's name.
 */
package com.mi.elu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.mi.elu.adapter.base.ObjectListAdapter;
import com.mi.elu.entity.City;

public class CityAdapter extends ObjectListAdapter {
	
	private LayoutInflater inflater;
	private Context context;

	public CityAdapter(Context context) {
		super();
		this.context = context;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public View getItemView(int position, View convertView) {
		View view = convertView;
		// Inflates the platform single-line layout only when there is no recycled row. That
		// layout's root is the TextView itself, which the cast below depends on.
		if (view == null) {
			view = inflater.inflate(android.R.layout.simple_list_item_1, null);
		}
		
		City city = (City) items.get(position);
		
		TextView textView = (TextView) view;
		textView.setText(city.getName());
		
		return view;
	}
}
