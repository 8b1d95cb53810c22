// Stand-in for an outside location SDK's client (a device service, not rebuilt): it keeps its
// option; nothing here locates the device.
package com.baidu.location;

import android.content.Context;

public class k {
    private final Context context;
    private o option;

    public k(Context context) {
        this.context = context;
    }

    /** Sets the location option. */
    public void a(o option) {
        this.option = option;
    }
}
