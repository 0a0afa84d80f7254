/* Stand-in for the Baidu search SDK's reverse-geocoding request (see GeoCoder). */
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;

public class ReverseGeoCodeOption {

    LatLng location;
    int version;

    public ReverseGeoCodeOption location(LatLng location) {
        this.location = location;
        return this;
    }

    /** Kept only: Android's Geocoder has one answer format. */
    public ReverseGeoCodeOption newVersion(int version) {
        this.version = version;
        return this;
    }
}
