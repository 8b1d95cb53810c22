/*
 * Lists repair order offers. Each row shows only the offer's order id, in the description text
 * view of the row layout.
 */
package com.mi.elu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.mi.elu.R;
import com.mi.elu.adapter.base.ObjectListAdapter;
import com.mi.elu.entity.RepairOrderOffer;

public class OfferAdapter extends ObjectListAdapter {

    private LayoutInflater inflater;
    private String alphabet = "#ABCDEFGHIJKLMNOPQRSTUVWXYZ";

    public OfferAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public View getItemView(int position, View convertView) {
        OfferViewHolder viewHolder = null;
        // The description view is looked up once when the row is inflated and kept in a tagged
        // holder. Recycled rows reuse it.
        if (convertView == null) {
            viewHolder = new OfferViewHolder(this);
            convertView = inflater.inflate(R.layout.listview_lovely_car_doc, null);
            viewHolder.descView = (TextView) convertView.findViewById(R.id.tv_car_desc);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (OfferViewHolder) convertView.getTag();
        }

        RepairOrderOffer offer = (RepairOrderOffer) items.get(position);
        viewHolder.descView.setText(offer.getOrderID());

        return convertView;
    }

}
