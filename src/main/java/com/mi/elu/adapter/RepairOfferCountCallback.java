/*
 * Receives the offer count for one repair order and stores it on the order. If the bound row still
 * shows that order, it writes the count into the status view, and for a positive count it makes
 * that view open the offer list.
 */
package com.mi.elu.adapter;

import com.mi.elu.R;
import com.mi.elu.entity.RepairOrder;
import com.mi.elu.http.HttpCallback;
import com.mi.elu.util.MessageUtil;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

class RepairOfferCountCallback implements HttpCallback {
	final RepairOrderAdapter adapter;
	final RepairOrderViewHolder holder;
	final RepairOrder order;
	
	RepairOfferCountCallback(RepairOrderAdapter adapter, RepairOrderViewHolder holder, RepairOrder order) {
		this.adapter = adapter;
		this.holder = holder;
		this.order = order;
	}

	@Override
	public void onFailure(IOException e) {
		MessageUtil.showToast(adapter.context, R.string.net_error);
	}

	@Override
	public void onSuccess(String data) {
		try {
			JSONObject result = new JSONObject(data);
			// Any errCode other than 0 is ignored, leaving both the order and the row as they
			// were. A missing key or a malformed body ends in the JSONException catch.
			if (result.getInt("errCode") == 0) {
				int offerCount = result.getInt("data");
				
				order.setRepairOfferCount(offerCount);
				// The row may have been reused for another order meanwhile.
				if (holder.statusView.getTag() != order) {
					return;
				}
				holder.statusView.setText(offerCount + "个报价");
				
				if (offerCount > 0) {
					holder.statusView.setOnClickListener(new RepairOfferClickListener(this));
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
