/*
 * Forwards a click on the view it is set on to the fragment's photo picker dialog.
 */
package com.mi.elu.fragment;

import android.view.View;

class AvatarClickListener implements View.OnClickListener {

	final MineFragment fragment;

	AvatarClickListener(MineFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.showPhotoPicker();
	}
}
