/*
 * Sends the check report request's result to CheckReportActivity: both outcomes first dismiss the
 * activity's loadingDialog, then a success passes the body to deliverResponse and an IO failure
 * only shows net_error.
 */
package com.mi.elu.activity;

import com.mi.elu.R;
import com.mi.elu.http.HttpCallback;
import com.mi.elu.util.MessageUtil;

import java.io.IOException;

/**
 * Hands the check report answer to CheckReportActivity.
 */
class ReportCallback implements HttpCallback {
    final CheckReportActivity activity;

    ReportCallback(CheckReportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String data) {
        activity.loadingDialog.dismiss();
        CheckReportActivity.deliverResponse(activity, data);
    }

    @Override
    public void onFailure(IOException exception) {
        activity.loadingDialog.dismiss();
        MessageUtil.showToast(activity, R.string.net_error);
    }
}
