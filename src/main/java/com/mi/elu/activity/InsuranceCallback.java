package com.mi.elu.activity;

import com.mi.elu.http.HttpCallback;

import java.io.IOException;

/**
 * Hands the insurance order answer to CompleteDocActivity; a failure arrives there as null.
 */
class InsuranceCallback implements HttpCallback {
    final CompleteDocActivity activity;

    InsuranceCallback(CompleteDocActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String data) {
        activity.loadingDialog.dismiss();
        CompleteDocActivity.deliverResult(activity, data);
    }

    @Override
    public void onFailure(IOException exception) {
        activity.loadingDialog.dismiss();
        CompleteDocActivity.deliverResult(activity, null);
    }
}
