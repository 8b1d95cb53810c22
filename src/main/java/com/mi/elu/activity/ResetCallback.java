/*
 * Sends the reset or sign-up result to FrogetPwdActivity: both outcomes first dismiss its
 * loadingDialog, then pass the body to deliverResetResult, or null after an IO failure, so that
 * method must handle a null result.
 */
package com.mi.elu.activity;

import com.mi.elu.http.HttpCallback;

import java.io.IOException;

/**
 * Hands the password or sign-up answer to FrogetPwdActivity; a failure arrives there as null.
 */
class ResetCallback implements HttpCallback {
    final FrogetPwdActivity activity;

    ResetCallback(FrogetPwdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String data) {
        activity.loadingDialog.dismiss();
        FrogetPwdActivity.deliverResetResult(activity, data);
    }

    @Override
    public void onFailure(IOException exception) {
        activity.loadingDialog.dismiss();
        FrogetPwdActivity.deliverResetResult(activity, null);
    }
}
