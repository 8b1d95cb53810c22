/*
 * Routes the picker dialog's chosen index to a MineFragment action.
 */
package com.mi.elu.fragment;

import android.content.DialogInterface;

/**
 * The photo picker's items: 0 takes a photo, 1 picks one from the gallery.
 */
class PhotoPickerClickListener implements DialogInterface.OnClickListener {
	final MineFragment fragment;

	PhotoPickerClickListener(MineFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Any index other than 0 goes to pickPhoto, so a list with more than two items sends every
		// extra item to the gallery too.
		if (which == 0) {
			fragment.takePhoto();
		} else {
			fragment.pickPhoto();
		}
	}
}
