// Stand-in for an outside location SDK's client option (a device service, not rebuilt): it only
// keeps what the app sets.
package com.baidu.location;

public class o {
    q mode;
    String coordinateType;
    int scanSpan;
    boolean needAddress;
    String addressType;

    /** Location mode. */
    public void a(q mode) {
        this.mode = mode;
    }

    /** Coordinate type. */
    public void a(String coordinateType) {
        this.coordinateType = coordinateType;
    }

    /** Interval between requests, in milliseconds. */
    public void a(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    /** Whether results carry the address. */
    public void a(boolean needAddress) {
        this.needAddress = needAddress;
    }

    /** Address type. */
    public void b(String addressType) {
        this.addressType = addressType;
    }
}
