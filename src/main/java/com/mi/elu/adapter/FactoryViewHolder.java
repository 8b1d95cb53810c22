/*
 * Caches a factory row's name and address views, plus its owning adapter.
 */
package com.mi.elu.adapter;

import android.widget.TextView;

class FactoryViewHolder {
	final FactoryAdapter owner;
	TextView nameView;
	TextView addressView;
	
	FactoryViewHolder(FactoryAdapter adapter) {
		this.owner = adapter;
	}
}
