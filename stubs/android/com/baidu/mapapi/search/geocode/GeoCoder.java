/*
 * Stand-in for the Baidu search SDK's GeoCoder (its geocoding server can't be had): reverse
 * geocoding through Android's own Geocoder on a background thread, the answer posted on the main
 * thread with the first address line (null address when nothing is found). No BD09 conversion.
 */
package com.baidu.mapapi.search.geocode;

import android.location.Address;
import android.location.Geocoder;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.SDKInitializer;

import java.util.List;
import java.util.Locale;

public class GeoCoder {

    private OnGetGeoCoderResultListener listener;

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public void reverseGeoCode(final ReverseGeoCodeOption option) {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread() {
            @Override
            public void run() {
                String address = null;
                try {
                    List<Address> list = new Geocoder(SDKInitializer.getContext(), Locale.CHINA)
                            .getFromLocation(option.location.latitude, option.location.longitude, 1);
                    if (list != null && !list.isEmpty()) address = list.get(0).getAddressLine(0);
                } catch (Exception e) {
                    // no network or geocoding service: no address
                }
                // A failed lookup still answers, just with a null address; Baidu's result marks
                // the failure in its error field.
                final ReverseGeoCodeResult result = new ReverseGeoCodeResult(address);
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) listener.onGetReverseGeoCodeResult(result);
                    }
                });
            }
        }.start();
    }
}
