/*
 * Handles the reply to a pay request made from a repair offer row. Either way it first dismisses
 * the progress dialog. On failure it shows a network error toast; on success it passes the body to
 * the adapter's handlePayResponse.
 */
package com.mi.elu.adapter;

import com.gc.materialdesign.widgets.ProgressDialog;
import com.mi.elu.R;
import com.mi.elu.http.HttpCallback;
import com.mi.elu.util.MessageUtil;

import java.io.IOException;

class DialogCallback implements HttpCallback {
	final RepairOfferAdapter owner;
	final ProgressDialog dialog;

	DialogCallback(RepairOfferAdapter adapter, ProgressDialog dialog) {
		this.owner = adapter;
		this.dialog = dialog;
	}

	@Override
	public void onFailure(IOException e) {
		dialog.dismiss();
		MessageUtil.showToast(owner.context, R.string.net_error);
	}

	@Override
	public void onSuccess(String data) {
		dialog.dismiss();
		owner.handlePayResponse(data);
	}
}
