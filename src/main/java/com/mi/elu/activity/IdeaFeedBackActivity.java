/*
 * The trimmed text from et_content is posted through UserSuggestionApi with the user id read from
 * UserStorage, while loadingDialog shows. An anonymous BaseCallback hides the dialog and passes
 * the reply to handleResult. The reply is JSON: an errCode of 0 closes the screen with a toast,
 * and any other code shows the server's errMsg.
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
import com.mi.elu.api.UserSuggestionApi;
import com.mi.elu.session.UserStorage;
import com.mi.elu.util.MessageUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends the stored user's feedback text.
 */
public class IdeaFeedBackActivity extends BaseActivity {

    private EditText contentInput;

    /**
     * Shown before each request and dismissed by BaseCallback on either outcome, so it never stays
     * up after a reply or a network error.
     */
    ProgressDialog loadingDialog;

    public static Intent createIntent(Context context) {
        return new Intent(context, IdeaFeedBackActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_idea_feedback);
        setTitle(R.string.activity_title_idea_feedback);
        loadingDialog = new ProgressDialog(this, getResources().getString(R.string.loading));
        contentInput = (EditText) findViewById(R.id.et_content);
    }

    public void onSendClick(View clickedView) {
        // Blank text is not rejected here, so an empty string is sent as is.
        String content = contentInput.getText().toString().trim();
        loadingDialog.show();
        new UserSuggestionApi().addUserSuggestion(UserStorage.readUser(this).getUserId(), content,
                new BaseCallback(this) {
                    @Override
                    protected void dismissDiaolog() {
                        loadingDialog.dismiss();
                    }

                    @Override
                    protected void onResponse(String result) {
                        handleResult(result);
                    }
                });
    }

    private void handleResult(String result) {
        try {
            JSONObject object = new JSONObject(result);
            // getInt throws JSONException when errCode is missing, which lands in the catch below.
            if (object.getInt("errCode") == 0) {
                MessageUtil.showToast(this, R.string.idea_feedback_success);
                finish();
            } else {
                MessageUtil.showToast(this, object.getString("errMsg"));
            }
        } catch (JSONException e) {
            // Covers bodies that fail to parse and a missing errCode or errMsg key.
            MessageUtil.showToast(this, R.string.data_error);
        }
    }
}
