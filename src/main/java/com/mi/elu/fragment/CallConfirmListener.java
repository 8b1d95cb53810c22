/*
 * Positive-button listener for HomeFragment's call dialog: it starts ACTION_DIAL with a tel: URI,
 * which opens the dialer with the number filled in and does not place the call.
 */
package com.mi.elu.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * Confirming the rescue call dials the rescue number.
 */
class CallConfirmListener implements DialogInterface.OnClickListener {
	final HomeFragment fragment;

	CallConfirmListener(HomeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		fragment.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:4000000000")));
	}
}
