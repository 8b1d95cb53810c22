// Stand-in for the support library's Fragment, which no registry serves under these member
// names: an android.app.Fragment with the short names the app calls and overrides.
package android.support.v4.app;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Bundle;

public class Fragment extends android.app.Fragment {

    /** The activity this fragment is attached to. */
    public final Activity b() {
        return getActivity();
    }

    /** The resources of the attached activity. */
    public final Resources c() {
        return getResources();
    }

    /** The manager of this fragment's child fragments. */
    public final FragmentManager d() {
        return new FragmentManager(getChildFragmentManager());
    }

    /** Runs from onCreate, before the view is made. */
    public void c(Bundle savedInstanceState) {
    }

    /** Runs from onActivityCreated. */
    public void d(Bundle savedInstanceState) {
    }

    /** Runs from onResume. */
    public void j() {
    }

    /** Runs from onPause. */
    public void k() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        c(savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        d(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        j();
    }

    @Override
    public void onPause() {
        super.onPause();
        k();
    }
}
