// Stand-in for the support library's AppCompatActivity, which no registry serves as a jar: a
// plain android.app.Activity with the one member the app calls.
package android.support.v7.app;

import android.app.Activity;

public class AppCompatActivity extends Activity {

    /**
     * Never null, unlike the library's.
     */
    public ActionBar getSupportActionBar() {
        return new ActionBar(this);
    }
}
