// Stand-in for the compatibility activity base of an outside support library, which no registry
// serves under this name: a plain android.app.Activity with the one member the app calls.
package android.support.v7.app;

import android.app.Activity;

public class e extends Activity {

    /** The action bar of this activity. */
    public a g() {
        return new a(this);
    }
}
