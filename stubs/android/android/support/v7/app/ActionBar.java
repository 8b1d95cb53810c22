// Stand-in for the support library's ActionBar: hide() hides the activity's platform action bar.
package android.support.v7.app;

import android.app.Activity;

/**
 * Only hide(); the library's class is abstract.
 */
public class ActionBar {
    private final Activity activity;

    ActionBar(Activity activity) {
        this.activity = activity;
    }

    public void hide() {
        android.app.ActionBar bar = activity.getActionBar();
        if (bar != null) {
            bar.hide();
        }
    }
}
