/*
 * Shows maintenance orders with serial number, update time, maintenance type, total price, status
 * and an optional check report link. Type and status labels come from string arrays indexed
 * directly by the order's numeric type and status. Tapping the report link opens that order's
 * check report through MaintainReportClickListener, which reads this adapter's package-visible
 * context.
 */
package com.mi.elu.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.mi.elu.R;
import com.mi.elu.adapter.base.ObjectListAdapter;
import com.mi.elu.entity.MaintainOrder;
import com.mi.elu.util.DateUtil;
import com.mi.elu.util.ResourceUtil;

public class MaintainOrderAdapter extends ObjectListAdapter {
	
	private LayoutInflater inflater;
	private String[] maintainTypes;
	/**
	 * Package-visible so the report click listener can start activities with it.
	 */
	Context context;

	public MaintainOrderAdapter(Context context) {
		super();
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		// Loaded once here. getItemView indexes it with the order's maintenance type, which must
		// be a valid index into this array.
		this.maintainTypes = context.getResources().getStringArray(R.array.maintain);
	}

	@Override
    public View getItemView(int position, View convertView) {
		MaintainOrderViewHolder viewHolder = null;
		MaintainOrder maintainOrder = (MaintainOrder) items.get(position);
		
		if (convertView == null) {
			viewHolder = new MaintainOrderViewHolder(this);
			convertView = inflater.inflate(R.layout.listview_maintain_order_item, null);
			viewHolder.serialNoView = (TextView) convertView.findViewById(R.id.tv_order_seri_no);
			viewHolder.createTimeView = (TextView) convertView.findViewById(R.id.tv_order_create_time);
			viewHolder.typeView = (TextView) convertView.findViewById(R.id.tv_maintain_type);
			viewHolder.priceView = (TextView) convertView.findViewById(R.id.tv_price);
			viewHolder.statusView = (TextView) convertView.findViewById(R.id.tv_order_status);
			viewHolder.checkReportView = (TextView) convertView.findViewById(R.id.tv_check_report);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (MaintainOrderViewHolder) convertView.getTag();
		}
		
		viewHolder.serialNoView.setText(ResourceUtil.formatString(context, R.string.order_seri_no, maintainOrder.getOrderId()));
		// Converts the update time from the 14-character yyyyMMddHHmmss form to yyyy-MM-dd HH:mm.
		viewHolder.createTimeView.setText(ResourceUtil.formatString(context, R.string.order_create_time, DateUtil.reformatTime(maintainOrder.getUpdateTime(), "yyyyMMddHHmmss", "yyyy-MM-dd HH:mm")));
		viewHolder.typeView.setText(maintainTypes[maintainOrder.getMaintainType()]);
		// Appending an empty string turns the total into a String for the format argument.
		viewHolder.priceView.setText(ResourceUtil.formatString(context, R.string.total_price, maintainOrder.getSumBal()+""));
		// Unlike the type labels, the status array is read from resources on every bind.
		viewHolder.statusView.setText(context.getResources().getStringArray(R.array.orderType)[maintainOrder.getStatus()]);
		// The link is shown only when the flag equals 1; any other value hides it and frees its
		// space.
		viewHolder.checkReportView.setVisibility(maintainOrder.getIsHaveCheckReport() == 1 ? View.VISIBLE : View.GONE);
		// The listener is replaced on each bind, so a recycled row opens the report of the order
		// it now shows.
		viewHolder.checkReportView.setOnClickListener(new MaintainReportClickListener(this, maintainOrder));

		Log.e("ddddddddd", "car = "+maintainOrder.getMyCar());
		
		return convertView;
	}
}
