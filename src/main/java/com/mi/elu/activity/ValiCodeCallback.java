/*
 * Sends the verification code request's result to FrogetPwdActivity: both outcomes first dismiss
 * its loadingDialog, then a success passes the body to handleValiCode and an IO failure shows
 * net_error without calling it.
 */
package com.mi.elu.activity;

import com.mi.elu.R;
import com.mi.elu.http.HttpCallback;
import com.mi.elu.util.MessageUtil;

import java.io.IOException;

/**
 * Hands the code answer to FrogetPwdActivity.
 */
class ValiCodeCallback implements HttpCallback {
    final FrogetPwdActivity activity;

    ValiCodeCallback(FrogetPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String data) {
        activity.loadingDialog.dismiss();
        activity.handleValiCode(data);
    }

    @Override
    public void onFailure(IOException exception) {
        activity.loadingDialog.dismiss();
        MessageUtil.showToast(activity, R.string.net_error);
    }
}
