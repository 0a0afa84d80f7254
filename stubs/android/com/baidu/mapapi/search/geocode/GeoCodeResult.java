/*
 * Stand-in for the Baidu search SDK's forward-geocoding result: only the type the app's listener
 * names; the stand-in GeoCoder does no forward geocoding, so none is ever made.
 */
package com.baidu.mapapi.search.geocode;

public class GeoCodeResult {
}
