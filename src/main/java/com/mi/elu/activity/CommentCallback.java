/*
 * Unlike BaseCallback, this class does not handle failure itself. Both outcomes dismiss the
 * activity's progressDialog and then route through the same static
 * CommentActivity.deliverCommentResult, so deciding what a null result means is left to that
 * method.
 */
package com.mi.elu.activity;

import com.mi.elu.http.HttpCallback;

import java.io.IOException;

/**
 * Hands the comment answer to CommentActivity; a failure arrives there as null.
 */
class CommentCallback implements HttpCallback {
    final CommentActivity activity;

    CommentCallback(CommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String data) {
        activity.progressDialog.dismiss();
        CommentActivity.deliverCommentResult(activity, data);
    }

    @Override
    public void onFailure(IOException exception) {
        activity.progressDialog.dismiss();
        CommentActivity.deliverCommentResult(activity, null);
    }
}
