/*
 * Base screen for the app's activities: it hides the support action bar on creation and routes
 * title text into a layout view with id tv_title instead of the window title. Closing happens
 * through finish(), from a back button bound to onBackClick or from the home menu item. onResume
 * and onPause report page starts, page ends and session resume and pause to MobclickAgent.
 */
package com.mi.elu.activity.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.mi.elu.R;
import com.umeng.analytics.MobclickAgent;

public class BaseActivity extends AppCompatActivity {

    /**
     * Does nothing when the current layout has no tv_title view, so a screen without a custom
     * title bar can still call this.
     */
    public void setTitleText(String text) {
        TextView textView = (TextView) findViewById(R.id.tv_title);
        if (textView != null) {
            textView.setText(text);
        }
    }

    public void onBackClick(View v) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs a theme that supplies a support action bar, because the returned bar is used
        // without a null check.
        getSupportActionBar().hide();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home finishes the activity and then still falls through to the superclass handler.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Uses the runtime subclass's simple name, so each screen is reported under its own name
        // and matches the onPageStart call in onResume.
        MobclickAgent.onPageEnd(getClass().getSimpleName());
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getClass().getSimpleName());
        MobclickAgent.onResume(this);
    }

    @Override
    public void setTitle(int titleId) {
        TextView textView = (TextView) findViewById(R.id.tv_title);
        if (textView != null) {
            textView.setText(titleId);
        }
    }
}
