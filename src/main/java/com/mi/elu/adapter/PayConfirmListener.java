/*
 * Handles the positive button of the payment confirmation dialog by passing its offer to
 * RepairOfferAdapter.submitPayment. The button index is not checked, since showPayConfirm attaches
 * this listener only to the positive button.
 */
package com.mi.elu.adapter;

import android.content.DialogInterface;

import com.mi.elu.entity.RepairOrderOffer;

class PayConfirmListener implements DialogInterface.OnClickListener {

    final RepairOfferAdapter adapter;

    final RepairOrderOffer offer;

    PayConfirmListener(RepairOfferAdapter adapter, RepairOrderOffer offer) {
        this.adapter = adapter;
        this.offer = offer;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        adapter.submitPayment(offer);
    }
}
