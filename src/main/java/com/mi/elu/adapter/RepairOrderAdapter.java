/*
 * Shows repair orders with serial number, order date, damage amount, an optional company offer
 * price, a check report link and a status. For status 0 the status text is the number of offers.
 * That count is fetched over the network and cached on the order as repairOfferCount, where -1
 * means not yet loaded. The reply goes to RepairOfferCountCallback, which reads the status view's
 * tag to tell whether the row still shows that order. Statuses 1 and 2 show labels from the order
 * type array.
 */
package com.mi.elu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.mi.elu.R;
import com.mi.elu.adapter.base.ObjectListAdapter;
import com.mi.elu.api.RepairOfferRequest;
import com.mi.elu.entity.RepairOrder;
import com.mi.elu.session.UserStorage;
import com.mi.elu.util.DateUtil;
import com.mi.elu.util.ResourceUtil;

public class RepairOrderAdapter extends ObjectListAdapter {

	private LayoutInflater inflater;
	/**
	 * Package-visible so the click listeners and the count callback can use it.
	 */
	Context context;

	public RepairOrderAdapter(Context context) {
		super();
		this.context = context;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public View getItemView(int position, View convertView) {
		RepairOrderViewHolder viewHolder = null;
		RepairOrder repairOrder = (RepairOrder) items.get(position);

		if (convertView == null) {
			viewHolder = new RepairOrderViewHolder(this);
			convertView = inflater.inflate(R.layout.listview_fix_order_item, null);
			viewHolder.serialNoView = (TextView) convertView.findViewById(R.id.tv_order_seri_no);
			viewHolder.createTimeView = (TextView) convertView.findViewById(R.id.tv_order_create_time);
			viewHolder.damagePriceView = (TextView) convertView.findViewById(R.id.tv_damage_price);
			viewHolder.offerPriceView = (TextView) convertView.findViewById(R.id.tv_offer_price);
			viewHolder.statusView = (TextView) convertView.findViewById(R.id.tv_order_status);
			viewHolder.checkReportView = (TextView) convertView.findViewById(R.id.tv_check_report);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (RepairOrderViewHolder) convertView.getTag();
		}

		viewHolder.serialNoView.setText(ResourceUtil.formatString(context, R.string.order_seri_no, repairOrder.getOrderId()));
		viewHolder.createTimeView.setText(ResourceUtil.formatString(context, R.string.order_create_time,
				DateUtil.reformatTime(repairOrder.getOrderDate(), "yyyyMMddHHmmss", "yyyy-MM-dd")));
		viewHolder
				.damagePriceView.setText(ResourceUtil.formatString(context, R.string.damage_price, repairOrder.getDamageMoney()));

		// The offer line is cleared when the company price is empty or exactly "0". For example,
		// "350" is shown, while "0" blanks text left over from a recycled row.
		if (!ResourceUtil.isEmpty(repairOrder.getCompanyPrice()) && !"0".equals(repairOrder.getCompanyPrice())) {
			viewHolder.offerPriceView.setText(ResourceUtil.formatString(context, R.string.offer_price, repairOrder.getCompanyPrice()));
		} else {
			viewHolder.offerPriceView.setText("");
		}

		viewHolder.checkReportView.setVisibility(repairOrder.getIsHaveCheckReport() == 1 ? View.VISIBLE : View.GONE);
		viewHolder.checkReportView.setOnClickListener(new CheckReportClickListener(this, repairOrder));

		// A reused row keeps no other order's listener; only an order with offers gets its own.
		viewHolder.statusView.setOnClickListener(null);
		// The order the row shows now; an offer count reply fills in the row only while it is this one.
		viewHolder.statusView.setTag(repairOrder);
		switch (repairOrder.getStatus()) {
		case 0:
			// -1 means the offer count has not been loaded yet
			if (repairOrder.getRepairOfferCount() == -1) {
				viewHolder.statusView.setText("");
				// The count stays -1 until a reply arrives. Until then, each bind of this order
				// sends another request.
				RepairOfferRequest request = new RepairOfferRequest();
				request.queryRepairOrderOfferCount(UserStorage.readUser(context).getUserId(), repairOrder.getOrderId(), new RepairOfferCountCallback(this, viewHolder, repairOrder));
			} else {
				viewHolder.statusView.setText(repairOrder.getRepairOfferCount() + "个报价");
				if (repairOrder.getRepairOfferCount() > 0) {
					// This callback is built only to carry the adapter, holder and order to the
					// click listener; no request is sent.
					viewHolder.statusView.setOnClickListener(new RepairOfferClickListener(new RepairOfferCountCallback(this, viewHolder, repairOrder)));
				}
			}
			break;
		case 1:
			// The label index equals the status here, so status 1 shows the second entry of the
			// order type array.
			viewHolder.statusView.setText(context.getResources().getStringArray(R.array.orderType)[1]);
			break;
		case 2:
			viewHolder.statusView.setText(context.getResources().getStringArray(R.array.orderType)[2]);
			break;
		}

		return convertView;
	}
}
