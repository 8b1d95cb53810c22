/*
 * Lists Province names using the platform's simple_list_item_1 layout, whose root is a single
 * TextView. The row view itself is therefore cast and filled, with no holder.
 */
package com.mi.elu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.mi.elu.adapter.base.ObjectListAdapter;
import com.mi.elu.entity.Province;

public class ProvinceAdapter extends ObjectListAdapter {

    private LayoutInflater inflater;

    public ProvinceAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    @Override
    public View getItemView(int position, View convertView) {
        if (convertView == null) {
            // A reused view is already that TextView, so only new rows are inflated.
            convertView = inflater.inflate(android.R.layout.simple_list_item_1, null);
        }
        Province province = (Province) items.get(position);
        TextView nameView = (TextView) convertView;
        nameView.setText(province.getName());
        return convertView;
    }

}
