// Stand-in for the support library's page-change listener (its short-named form).
package android.support.v4.view;

public interface ck {
    /** The pages scrolled. */
    void a(int position, float positionOffset, int positionOffsetPixels);

    /** A page was selected. */
    void a(int position);

    /** The scroll state changed. */
    void b(int state);
}
