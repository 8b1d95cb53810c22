/*
 * Lists insurance entries as single-line rows, each showing the entry's short name.
 */
package com.mi.elu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.mi.elu.adapter.base.ObjectListAdapter;
import com.mi.elu.entity.Insurance;

public class InsuranceAdapter extends ObjectListAdapter {
	
	private LayoutInflater inflater;

	public InsuranceAdapter(Context context) {
		super();
		this.inflater = LayoutInflater.from(context);
	}
	
	@Override
	public View getItemView(int position, View convertView) {
		View view = convertView;
		// A new platform one-line row is inflated only when there is nothing to recycle. Its root
		// is a TextView, which the cast below depends on.
		if (view == null) {
			view = inflater.inflate(android.R.layout.simple_list_item_1, null);
		}
		
		Insurance insurance = (Insurance) items.get(position);
		
		TextView textView = (TextView) view;
		textView.setText(insurance.getShortName());
		
		return view;
	}
}
