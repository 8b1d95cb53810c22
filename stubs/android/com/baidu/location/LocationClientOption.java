// Stand-in for Baidu's location client option (a device service, not rebuilt): it only keeps
// what the app sets.
package com.baidu.location;

public class LocationClientOption {

    /**
     * Baidu's enum also has Battery_Saving and Device_Sensors.
     */
    public enum LocationMode {
        Hight_Accuracy
    }

    LocationMode mode;
    String coordinateType;
    int scanSpan;
    boolean needAddress;
    String addressType;

    public void setLocationMode(LocationMode mode) {
        this.mode = mode;
    }

    public void setCoorType(String coordinateType) {
        this.coordinateType = coordinateType;
    }

    /** Interval between requests, in milliseconds. */
    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    public void setIsNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
    }

    public void setAddrType(String addressType) {
        this.addressType = addressType;
    }
}
