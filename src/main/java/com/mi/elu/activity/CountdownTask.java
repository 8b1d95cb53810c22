/*
 * Each run works out the time left from the fixed initTime instead of counting ticks, so a late
 * run still shows the right value. While time remains, it hands itself back through
 * FrogetPwdActivity.postCountdown with the same initTime. Once no time is left, it stops
 * rescheduling and restores the button.
 */
package com.mi.elu.activity;

import android.text.format.DateUtils;

import com.mi.elu.util.ResourceUtil;

/**
 * Runs once a second from the time a code was sent: the button shows the seconds left of the
 * minute, after which a new code may be asked for.
 */
class CountdownTask implements Runnable {
    static final long WAIT_MILLIS = DateUtils.MINUTE_IN_MILLIS;

    final FrogetPwdActivity activity;
    final long initTime;

    CountdownTask(FrogetPwdActivity activity, long initTime) {
        this.activity = activity;
        this.initTime = initTime;
    }

    @Override
    public void run() {
        long left = WAIT_MILLIS - (System.currentTimeMillis() - initTime);
        if (left <= 0) {
            activity.canGetValiCode = true;
            activity.getValiCodeButton.setText("获取验证码");
            // The button is enabled again only if the trimmed phone field is not empty.
            activity.getValiCodeButton.setEnabled(!ResourceUtil.isEmpty(activity.phoneInput.getText().toString().trim()));
        } else {
            activity.canGetValiCode = false;
            activity.getValiCodeButton.setEnabled(false);
            // Integer division truncates, so 60,000 − 42,300 = 17,700 ms left shows as 17.
            activity.getValiCodeButton.setText(left / DateUtils.SECOND_IN_MILLIS + "秒");
            FrogetPwdActivity.postCountdown(activity, initTime);
        }
    }
}
