/*
 * Stand-in for the Baidu location SDK's LocationClientOption. LocationClient uses the scan span,
 * openGps and isNeedAddress; the other settings only tune the real SDK and are just kept.
 */
package com.baidu.location;

public class LocationClientOption {

    public enum LocationMode {
        Hight_Accuracy
    }

    LocationMode mode;
    String coorType;
    int scanSpan;
    boolean isNeedAddress;
    boolean openGps;
    boolean locationNotify;
    boolean isNeedLocationDescribe;
    boolean isNeedLocationPoiList;
    boolean ignoreKillProcess;
    boolean ignoreCacheException;
    boolean enableSimulateGps;

    public void setLocationMode(LocationMode mode) { this.mode = mode; }

    public void setCoorType(String coorType) { this.coorType = coorType; }

    /** Milliseconds between fixes; under 1000 = one fix only. */
    public void setScanSpan(int scanSpan) { this.scanSpan = scanSpan; }

    public void setIsNeedAddress(boolean need) { isNeedAddress = need; }

    public void setOpenGps(boolean openGps) { this.openGps = openGps; }

    public void setLocationNotify(boolean notify) { locationNotify = notify; }

    public void setIsNeedLocationDescribe(boolean need) { isNeedLocationDescribe = need; }

    public void setIsNeedLocationPoiList(boolean need) { isNeedLocationPoiList = need; }

    public void setIgnoreKillProcess(boolean ignore) { ignoreKillProcess = ignore; }

    public void SetIgnoreCacheException(boolean ignore) { ignoreCacheException = ignore; }

    public void setEnableSimulateGps(boolean enable) { enableSimulateGps = enable; }
}
