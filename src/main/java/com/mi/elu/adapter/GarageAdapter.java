/*
 * Lists the user's cars and puts a check mark on the car whose id matches the selected id.
 */
package com.mi.elu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.TextView;

import com.mi.elu.R;
import com.mi.elu.adapter.base.ObjectListAdapter;
import com.mi.elu.entity.UserCar;

public class GarageAdapter extends ObjectListAdapter {
	
	private LayoutInflater inflater;
	/**
	 * Id of the checked car. While it is null no row is checked, because equals against null
	 * returns false.
	 */
	private String selectedId;

	public GarageAdapter(Context context) {
		super();
        this.inflater = LayoutInflater.from(context);
	}
	
	/**
	 * Redraws the list right away so the check mark moves to the newly selected car.
	 */
	public void setSelectedId(String id) {
		this.selectedId = id;
		notifyDataSetChanged();
	}

	@Override
	public View getItemView(int position, View convertView) {
		GarageViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new GarageViewHolder(this);
            convertView = inflater.inflate(R.layout.listview_my_garage_item, null);
            viewHolder.checkBox = (CheckedTextView) convertView.findViewById(R.id.checkedTextView);
            viewHolder.nameView = (TextView) convertView.findViewById(R.id.tv_car_name);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (GarageViewHolder) convertView.getTag();
        }
        
        UserCar car = (UserCar)items.get(position);
        // Set on every bind, not only for the match, so a recycled row does not keep the check of
        // the car it showed before.
        viewHolder.checkBox.setChecked(car.getUserCarId().equals(selectedId));
        viewHolder.nameView.setText(car.getUserCar());
        
        return convertView;
	}
}
