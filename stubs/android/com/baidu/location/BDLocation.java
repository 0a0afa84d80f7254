/*
 * Stand-in for the Baidu location SDK's BDLocation: one fix from LocationClient, WGS84 as Android
 * gives it (no BD09 conversion). Loc type codes as Baidu documents them; 0 = no fix.
 */
package com.baidu.location;

public class BDLocation {

    public static final int TypeGpsLocation = 61;
    public static final int TypeCacheLocation = 65;
    public static final int TypeOffLineLocation = 66;
    public static final int TypeNetWorkLocation = 161;

    private double latitude;
    private double longitude;
    int locType;
    String addrStr;

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public int getLocType() {
        return locType;
    }

    /** Filled when the option asks for the address (null when none was found). */
    public String getAddrStr() {
        return addrStr;
    }
}
