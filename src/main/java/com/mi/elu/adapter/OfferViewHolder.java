/*
 * Caches an offer row's description view and its owning adapter.
 */
package com.mi.elu.adapter;

import android.widget.TextView;

class OfferViewHolder {
	final OfferAdapter owner;
	TextView descView;
	
	OfferViewHolder(OfferAdapter adapter) {
		this.owner = adapter;
	}
}
