/* Stand-in for the Baidu search SDK's reverse-geocoding request (see GeoCoder). */
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;

public class ReverseGeoCodeOption {

    LatLng location;

    public ReverseGeoCodeOption location(LatLng location) {
        this.location = location;
        return this;
    }

    /** Ignored: Android's Geocoder has one answer format. */
    public ReverseGeoCodeOption newVersion(int version) {
        return this;
    }
}
