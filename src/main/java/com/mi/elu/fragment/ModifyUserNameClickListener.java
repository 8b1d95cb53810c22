/*
 * Builds an edit dialog seeded with the tapped view's text, and on OK sends the trimmed name with
 * the stored user's id through UserApi. The reply is JSON: errCode 0 commits the name to
 * UserStorage and to the tapped view, any other code toasts errMsg, an unparseable body toasts
 * data_error, and a network failure toasts net_error.
 */
package com.mi.elu.fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.mi.elu.R;
import com.mi.elu.api.UserApi;
import com.mi.elu.entity.User;
import com.mi.elu.http.HttpCallback;
import com.mi.elu.session.UserStorage;
import com.mi.elu.util.MessageUtil;
import com.mi.elu.util.ResourceUtil;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Tapping the name asks for a new one and sends it; once the server takes it, it is stored and
 * shown.
 */
class ModifyUserNameClickListener implements View.OnClickListener {
	final MineFragment fragment;

	ModifyUserNameClickListener(MineFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(final View v) {
		final Context context = fragment.getActivity();
		final EditText input = new EditText(context);
		// The clicked view must be a TextView; its current text is the starting value to edit.
		input.setText(((TextView) v).getText());
		new AlertDialog.Builder(context).setView(input)
				.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						final String name = input.getText().toString().trim();
						// A blank or all-space entry is dropped with no request, because trim has
						// already turned spaces into an empty string.
						if (ResourceUtil.isEmpty(name)) {
							return;
						}
						// The stored user is read at confirm time and the same object is written
						// back on success, so only its name changes.
						final User user = UserStorage.readUser(context);
						new UserApi().modifyUserName(user.getUserId(), name, "", new HttpCallback() {
							@Override
							public void onSuccess(String data) {
								try {
									JSONObject object = new JSONObject(data);
									if (object.getInt("errCode") == 0) {
										// Storage and the label change only after errCode 0, so a
										// refused name leaves both as they were.
										user.setUsername(name);
										UserStorage.writeUser(context, user);
										((TextView) v).setText(name);
									} else {
										MessageUtil.showToast(context, object.getString("errMsg"));
									}
								} catch (JSONException e) {
									MessageUtil.showToast(context, R.string.data_error);
								}
							}

							@Override
							public void onFailure(IOException exception) {
								MessageUtil.showToast(context, R.string.net_error);
							}
						});
					}
				}).setNegativeButton(R.string.cancel, null).show();
	}
}
