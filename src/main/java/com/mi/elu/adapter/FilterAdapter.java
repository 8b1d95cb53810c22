/*
 * Lists filter entries as single text rows, whose wording depends on the type given at
 * construction.
 */
package com.mi.elu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.mi.elu.adapter.base.ObjectListAdapter;
import com.mi.elu.entity.Filtter;

public class FilterAdapter extends ObjectListAdapter {
	
	private LayoutInflater inflater;
	private int type;
	
	public FilterAdapter(Context context, int type) {
		this.type = type;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public View getItemView(int position, View convertView) {
		View view = convertView;
		if (convertView == null) {
			view = inflater.inflate(android.R.layout.simple_list_item_1, null);
		}
		
		TextView textView = (TextView)view;
		Filtter filter = (Filtter) items.get(position);
		
		// Type 1 shows brand and version joined by one space, so brand "X" with version "2" gives
		// "X 2". Any other type shows the brand alone.
		switch (this.type) {
		case 1:
			textView.setText(filter.getFittingBrand()+" "+filter.getFittingVersion());
			break;
		default:
			textView.setText(filter.getFittingBrand());
			break;
		}
		
		return view;
	}
	
}
