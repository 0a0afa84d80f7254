/*
 * Stand-in for the Baidu location SDK's LocationClientOption. LocationClient uses the scan span,
 * openGps and isNeedAddress; the other settings only tune the real SDK and are ignored.
 */
package com.baidu.location;

public class LocationClientOption {

    public enum LocationMode {
        Hight_Accuracy
    }

    int scanSpan;
    boolean isNeedAddress;
    boolean openGps;

    public void setLocationMode(LocationMode mode) { }

    public void setCoorType(String coorType) { }

    /** Milliseconds between fixes; under 1000 = one fix only. */
    public void setScanSpan(int scanSpan) { this.scanSpan = scanSpan; }

    public void setIsNeedAddress(boolean need) { isNeedAddress = need; }

    public void setOpenGps(boolean openGps) { this.openGps = openGps; }

    public void setLocationNotify(boolean notify) { }

    public void setIsNeedLocationDescribe(boolean need) { }

    public void setIsNeedLocationPoiList(boolean need) { }

    public void setIgnoreKillProcess(boolean ignore) { }

    public void SetIgnoreCacheException(boolean ignore) { }

    public void setEnableSimulateGps(boolean enable) { }
}
