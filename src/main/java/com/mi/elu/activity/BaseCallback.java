/*
 * Subclasses supply only the two hooks below, and both callbacks call dismissDiaolog first, so the
 * dialog is gone before any result handling or toast. The IOException is dropped here and never
 * passed on.
 */
package com.mi.elu.activity;

import android.content.Context;

import com.mi.elu.R;
import com.mi.elu.http.HttpCallback;
import com.mi.elu.util.MessageUtil;

import java.io.IOException;

/**
 * Dismisses the caller's dialog on either outcome; a response goes to onResponse, a failure shows
 * the network error.
 */
public abstract class BaseCallback implements HttpCallback {
    protected final Context context;

    public BaseCallback(Context context) {
        this.context = context;
    }

    protected abstract void dismissDiaolog();

    /**
     * Receives the raw response body, unparsed, and is never called after a failure.
     */
    protected abstract void onResponse(String result);

    @Override
    public void onSuccess(String data) {
        dismissDiaolog();
        onResponse(data);
    }

    @Override
    public void onFailure(IOException exception) {
        dismissDiaolog();
        MessageUtil.showToast(context, R.string.net_error);
    }
}
