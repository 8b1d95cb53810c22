// Stand-in for Baidu's location client (a device service, not rebuilt; no registry serves the
// SDK): it keeps its option; nothing here locates the device.
package com.baidu.location;

import android.content.Context;

/**
 * Lacks Baidu's start() and listener registration.
 */
public class LocationClient {
    private final Context context;
    private LocationClientOption option;

    public LocationClient(Context context) {
        this.context = context;
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }
}
