/*
 * Click handler for an offer row's pay view. It keeps the RepairOrderOffer that the row was bound
 * to and asks RepairOfferAdapter to show the payment confirmation dialog for it.
 */
package com.mi.elu.adapter;

import android.view.View;

import com.mi.elu.entity.RepairOrderOffer;

class PayClickListener implements View.OnClickListener {

    final RepairOfferAdapter adapter;

    final RepairOrderOffer offer;

    PayClickListener(RepairOfferAdapter adapter, RepairOrderOffer offer) {
        this.adapter = adapter;
        this.offer = offer;
    }

    @Override
    public void onClick(View v) {
        adapter.showPayConfirm(offer);
    }
}
