// Stand-in for an outside analytics service (not rebuilt): the page and session calls do nothing.
package com.c.a;

import android.content.Context;

public final class g {
    private g() {
    }

    /** Page start. */
    public static void a(String page) {
    }

    /** Page end. */
    public static void b(String page) {
    }

    /** Session pause. */
    public static void a(Context context) {
    }

    /** Session resume. */
    public static void b(Context context) {
    }
}
