/*
 * Lets the user rate a service. onCommentClick checks that the text box is not blank, packs the
 * trimmed text, the order serial number from the launching intent and five star ratings into a
 * Comment, serializes it with JsonUtil and sends it through CommentApi under the stored user's id.
 * The reply returns through deliverCommentResult to handleCommentResult, which closes the screen
 * on success and otherwise shows a toast.
 */
package com.mi.elu.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;

import com.mi.elu.R;
import com.mi.elu.activity.base.BaseActivity;
import com.mi.elu.api.CommentApi;
import com.mi.elu.entity.Comment;
import com.mi.elu.session.UserStorage;
import com.mi.elu.util.JsonUtil;
import com.mi.elu.util.MessageUtil;
import com.mi.elu.util.ResourceUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class CommentActivity extends BaseActivity {

    private EditText commentInput;
    ProgressDialog progressDialog;

    /**
     * The serial number is stored under "extra_msg" and is read back only when the comment is
     * submitted.
     */
    public static Intent newIntent(Context context, String serialNumber){
        Intent intent = new Intent(context, CommentActivity.class);
        intent.putExtra("extra_msg", serialNumber);
        return intent;
    }

    // Lets the request callback reach the private result handler
    static void deliverCommentResult(CommentActivity activity, String response){
        activity.handleCommentResult(response);
    }

    /**
     * A null reply gets the unknown-error toast; otherwise errCode 0 closes the screen, any other
     * code shows the server's errMsg, and unparsable text shows the data-error toast.
     */
    private void handleCommentResult(String response){
        if(response == null){
            MessageUtil.showToast(CommentActivity.this, R.string.unknow_error);
        }else {
            try {
                JSONObject responseObj = new JSONObject(response);
                if(responseObj.getInt("errCode") == 0){
                    MessageUtil.showToast(CommentActivity.this, "评价成功");
                    finish();
                }else {
                    MessageUtil.showToast(CommentActivity.this, responseObj.getString("errMsg"));
                }

            } catch (JSONException e) {
                MessageUtil.showToast(CommentActivity.this, R.string.data_error);
            }
        }
    }

    public void initView() {
        setTitleText("评价");
        progressDialog = new ProgressDialog(this);
        commentInput = (EditText) findViewById(R.id.et_content);

    }
    public void onCommentClick(View clickedView){
        String content = commentInput.getText().toString().trim();
        if(ResourceUtil.isEmpty(content)){
            MessageUtil.showToast(this, "输入评价内容");
            return;
        }
        Comment comment = new Comment();
        comment.setSerialNumber(getIntent().getStringExtra("extra_msg"));
        comment.setCommentContent(commentInput.getText().toString().trim());
        // Each rating is truncated to a whole number and sent as text, so 3.5 stars becomes "3";
        // the five bars map to the detail, service, quality, speed and additional scores in this
        // order.
        comment.setDetailScore("" + (int) ((RatingBar) findViewById(R.id.rb_msxf)).getRating());
        comment.setServiceScore("" + (int) ((RatingBar) findViewById(R.id.rb_fwtd)).getRating());
        comment.setQualityScore("" + (int) ((RatingBar) findViewById(R.id.rb_sgzl)).getRating());
        comment.setSpeedScore("" + (int) ((RatingBar) findViewById(R.id.rb_sgsd)).getRating());
        comment.setAdditionalScore("" + (int) ((RatingBar) findViewById(R.id.rb_zjxm)).getRating());
        CommentApi commentApi = new CommentApi();
        progressDialog.show();
        progressDialog.setMessage("提交评论中...");
        // Made non-cancelable so the dialog cannot be dismissed while the request is in flight.
        progressDialog.setCancelable(false);
        // readUser must return a stored user here, since its id is read without a check.
        commentApi.addComment(UserStorage.readUser(this).getUserId(), JsonUtil.toJson(comment), new CommentCallback(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment);
        initView();
    }
}
