/*
 * Shows each repair factory as a two-line row, with the name above the address, using the platform
 * two-line list layout.
 */
package com.mi.elu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.mi.elu.adapter.base.ObjectListAdapter;
import com.mi.elu.entity.Factory;

public class FactoryAdapter extends ObjectListAdapter {
	
	private LayoutInflater inflater;

	public FactoryAdapter(Context context) {
		super();
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public View getItemView(int position, View convertView) {
		FactoryViewHolder viewHolder = null;
		// Both text views are looked up once when a row is inflated and kept in a holder tagged on
		// the row. Recycled rows get them back from the tag without searching again.
		if (convertView == null) {
			viewHolder = new FactoryViewHolder(this);
			convertView = inflater.inflate(android.R.layout.simple_list_item_2, null);
			viewHolder.nameView = (TextView) convertView.findViewById(android.R.id.text1);
			viewHolder.addressView = (TextView) convertView.findViewById(android.R.id.text2);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (FactoryViewHolder) convertView.getTag();
		}
		
		Factory factory = (Factory) items.get(position);
		viewHolder.nameView.setText(factory.getFactoryName());
		viewHolder.addressView.setText(factory.getFactoryAdds());
		
		return convertView;
	}
}
