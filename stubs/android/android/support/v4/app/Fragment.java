// Stand-in for the support library's Fragment, which no registry serves as a jar: the platform's
// android.app.Fragment, whose members (getActivity, getResources, getChildFragmentManager and the
// lifecycle callbacks) the app calls and overrides.
package android.support.v4.app;

/**
 * Extends the platform Fragment; the library's Fragment extends Object.
 */
public class Fragment extends android.app.Fragment {
}
