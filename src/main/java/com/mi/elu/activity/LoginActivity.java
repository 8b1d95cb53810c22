/*
 * onLoginClick sends the trimmed phone and password through UserApi, with a BaseCallback that
 * hides loadingDialog and hands the body to handleLoginResult. On errCode 0, the data field is
 * parsed into a User, written to UserStorage, and the screen closes. The stored user is what
 * MainActivity checks before opening the mine tab. Any other errCode toasts errMsg and keeps the
 * screen open for another try.
 */
package com.mi.elu.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.gc.materialdesign.widgets.ProgressDialog;
import com.mi.elu.R;
import com.mi.elu.activity.base.BaseActivity;
import com.mi.elu.api.UserApi;
import com.mi.elu.entity.User;
import com.mi.elu.session.UserStorage;
import com.mi.elu.util.JsonUtil;
import com.mi.elu.util.MessageUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Telephone and password; the user the server answers is stored. Sign-up and reset go through
 * FrogetPwdActivity, sign-up with the extra extra_sign_up.
 */
public class LoginActivity extends BaseActivity {
    private EditText phoneInput;
    private EditText pwdInput;
    ProgressDialog loadingDialog;

    public static Intent newIntent(Context context) {
        return new Intent(context, LoginActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        setTitleText("用户登录");
        loadingDialog = new ProgressDialog(this, getString(R.string.loading));
        phoneInput = (EditText) findViewById(R.id.et_phone_num);
        pwdInput = (EditText) findViewById(R.id.et_pwd);
    }

    public void onLoginClick(View clickedView) {
        loadingDialog.show();
        // Neither input is checked for blanks; empty strings go to the server as they are.
        new UserApi().login(phoneInput.getText().toString().trim(), pwdInput.getText().toString().trim(),
                new BaseCallback(this) {
                    @Override
                    protected void dismissDiaolog() {
                        loadingDialog.dismiss();
                    }

                    @Override
                    protected void onResponse(String result) {
                        handleLoginResult(result);
                    }
                });
    }

    private void handleLoginResult(String result) {
        try {
            JSONObject object = new JSONObject(result);
            if (object.getInt("errCode") == 0) {
                // getString also accepts a nested object and returns its JSON text, which fromJson
                // maps to User. A missing data key throws before anything is stored.
                UserStorage.writeUser(this, JsonUtil.fromJson(object.getString("data"), User.class));
                finish();
            } else {
                MessageUtil.showToast(this, object.getString("errMsg"));
            }
        } catch (JSONException e) {
            MessageUtil.showToast(this, R.string.data_error);
        }
    }

    public void onSignUpClick(View clickedView) {
        // Both links open the same FrogetPwdActivity; this extra set to true is the only thing
        // that separates sign-up from reset.
        startActivity(FrogetPwdActivity.newIntent(this).putExtra("extra_sign_up", true));
    }

    public void onForgetPwdClick(View clickedView) {
        startActivity(FrogetPwdActivity.newIntent(this));
    }
}
