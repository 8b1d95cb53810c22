/*
 * Turns each MealOrder in the inherited items list into a list row with order id, time, price and
 * status text. The row layout is inflated only when no view is offered for reuse, and its four
 * TextViews are kept in a MealOrderViewHolder stored as the view's tag. Every call then refills
 * those views from the order at the given position, using formatted string resources.
 */
package com.mi.elu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.mi.elu.R;
import com.mi.elu.adapter.base.ObjectListAdapter;
import com.mi.elu.entity.MealOrder;
import com.mi.elu.util.DateUtil;
import com.mi.elu.util.ResourceUtil;

public class MealOrderAdapter extends ObjectListAdapter {

    private LayoutInflater inflater;

    private Context context;

    public MealOrderAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public View getItemView(int position, View convertView) {
        // The cast requires every entry in items to be a MealOrder; entries reach items through
        // setItems or addItems on the base class.
        MealOrder item = (MealOrder)items.get(position);

        MealOrderViewHolder holder;
        // A null convertView means there is no row to reuse, so the layout is inflated and its
        // views looked up once; a reused row returns the holder cached in its tag.
        if (convertView == null) {
            holder = new MealOrderViewHolder(this);
            convertView = inflater.inflate(R.layout.listview_meal_order_item, null);
            holder.orderSeriNo = (TextView) convertView.findViewById(R.id.tv_order_seri_no);
            holder.createTime = (TextView) convertView.findViewById(R.id.tv_order_create_time);
            holder.price = (TextView) convertView.findViewById(R.id.tv_price);
            holder.status = (TextView) convertView.findViewById(R.id.tv_order_status);
            convertView.setTag(holder);
        } else {
            holder = (MealOrderViewHolder) convertView.getTag();
        }


        holder.orderSeriNo.setText(ResourceUtil.formatString(context, R.string.order_seri_no, item.getOrderId()));
        // The update time is parsed with pattern yyyyMMddHHmmss and shown as yyyy-MM-dd HH:mm, so
        // the seconds are dropped.
        holder.createTime.setText(ResourceUtil.formatString(context, R.string.order_create_time, DateUtil.reformatTime(item.getUpdateTime(), "yyyyMMddHHmmss", "yyyy-MM-dd HH:mm")));
        holder.price.setText(ResourceUtil.formatString(context, R.string.total_price, item.getPrice() + ""));
        // Status is used directly as an index into the orderType string array, so it must lie
        // within that array's bounds.
        holder.status.setText(context.getResources().getStringArray(R.array.orderType)[item.getStatus()]);

        return convertView;

    }

}
