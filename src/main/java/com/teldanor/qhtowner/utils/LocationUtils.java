/*
 * A lazily created singleton that wraps the Baidu LocationClient. The client is set up for high
 * accuracy, bd09ll coordinates and a 5000 ms request interval, with address, description and POI
 * data requested. Each received fix is stored, passed to every registered OnLocationListener under
 * the list's lock, and then reverse-geocoded; that geocode result is only logged. start and stop
 * are guarded by the isStart flag, so repeated calls do not restart the client. Before any fix
 * arrives, getLocation returns a placeholder at 0,0, and isSucc reports whether the stored fix has
 * a usable type.
 */
package com.teldanor.qhtowner.utils;

import android.util.Log;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.teldanor.applibs.utils.Sysout;
import com.teldanor.qhtowner.AppQHT;

import java.util.ArrayList;
import java.util.List;

/**
 * 定位
 *
 */
public class LocationUtils implements BDLocationListener,OnGetGeoCoderResultListener {

	private static LocationUtils mInstance;

	private LocationClient mLocationClient;

	GeoCoder mSearch = null;

	private BDLocation mLocation;

	private boolean isStart = false;

	private List<OnLocationListener> onLocationListenerList = new ArrayList<OnLocationListener>();

	private LocationUtils() {

		mLocationClient = new LocationClient(AppQHT.getAppQHT());
		initLocation();
		mLocationClient.registerLocationListener(this);

	}

	/**
	 * Synchronized so that concurrent first calls build only one client. The options are applied
	 * before this object registers as the location listener.
	 */
	public synchronized static LocationUtils getInstance() {

		if (null == mInstance) {
			mInstance = new LocationUtils();
		}

		return mInstance;

	}

	private void initLocation() {

		LocationClientOption option = new LocationClientOption();
		option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);// 可选，默认高精度，设置定位模式，高精度，低功耗，仅设备
		option.setCoorType("bd09ll");// 可选，默认gcj02，设置返回的定位结果坐标系
		// 5000 ms is above the 1000 ms minimum noted below, so the client keeps reporting fixes
		// instead of locating once.
		int span = 5000;
		option.setScanSpan(span);// 可选，默认0，即仅定位一次，设置发起定位请求的间隔需要大于等于1000ms才是有效的
		option.setIsNeedAddress(true);// 可选，设置是否需要地址信息，默认不需要
		option.setOpenGps(true);// 可选，默认false,设置是否使用gps
		option.setLocationNotify(true);// 可选，默认false，设置是否当GPS有效时按照1S/1次频率输出GPS结果
		option.setIsNeedLocationDescribe(true);// 可选，默认false，设置是否需要位置语义化结果，可以在BDLocation.getLocationDescribe里得到，结果类似于“在北京天安门附近”
		option.setIsNeedLocationPoiList(true);// 可选，默认false，设置是否需要POI结果，可以在BDLocation.getPoiList里得到
		option.setIgnoreKillProcess(false);// 可选，默认true，定位SDK内部是一个service，并放到了独立进程。设置是否在stop的时候杀死这个进程，默认杀死
		option.SetIgnoreCacheException(false);// 可选，默认false，设置是否收集CRASH信息，默认收集
		option.setEnableSimulateGps(false);// 可选，默认false，设置是否需要过滤GPS仿真结果，默认需要
		mLocationClient.setLocOption(option);

	}

	public void start() {

		// The flag is set even when already true, so stop followed by start is the only way to
		// restart the client.
		if (!isStart) {

			mLocationClient.start();

		}

		isStart = true;

	}

	public void stop() {

		if (isStart) {

			mLocationClient.stop();

		}

		isStart = false;

	}

	@Override
	public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

	}

	@Override
	public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {

		Log.e("geo", "地址: " + result.getAddress());

	}

	@Override
	public void onReceiveLocation(BDLocation location) {

		// Stored before listeners run, so getLocation called inside onLocation already returns
		// this fix.
		mLocation = location;
		
		// 位置变化监听
		synchronized (onLocationListenerList) {

			if (null != onLocationListenerList) {

				// A listener must not add or remove listeners from inside onLocation, because the
				// list is being iterated.
				for (OnLocationListener locationListener : onLocationListenerList) {

					locationListener.onLocation(location);

				}

			}

		}

		double mCurrentLat = location.getLatitude();
		double mCurrentLon = location.getLongitude();

		// The GeoCoder is created on the first fix and reused for every later one.
		if (mSearch == null) {
			mSearch = GeoCoder.newInstance();

			// 设置反地理位置信息
			mSearch.setOnGetGeoCodeResultListener(this);
		}

		// The round trip through a string and Float narrows each coordinate to float precision
		// before the LatLng is built.
		LatLng ptCenter = new LatLng(
				Float.valueOf(mCurrentLat + ""), Float.valueOf(mCurrentLon + ""));

		// 反Geo搜索
		mSearch.reverseGeoCode(new ReverseGeoCodeOption()
				.location(ptCenter).newVersion(1));

	}

	public BDLocation getLocation() {

		if (null == mLocation) {

			// The placeholder stays cached in mLocation until onReceiveLocation replaces it with a
			// real fix.
			mLocation = new BDLocation();
			mLocation.setLatitude(0d);
			mLocation.setLongitude(0d);

		}

		return mLocation;

	}

	public  boolean isSucc() {

		boolean b = false;

		if (null != mLocation) {

			int locType = mLocation.getLocType();
			Sysout.out("定位状态结果-locType:" + locType);
			Sysout.out("位置:" + mLocation.getAddrStr());

			// Only GPS, cache, network and offline fixes count as success. Every other locType,
			// and no fix at all, gives false.
			if (locType == BDLocation.TypeGpsLocation || locType == BDLocation.TypeCacheLocation || locType == BDLocation.TypeNetWorkLocation || locType == BDLocation.TypeOffLineLocation) {

				b = true;

			}

		}

		return b;

	}

	public void setOnLocationListener(OnLocationListener onLocationListener) {

		synchronized (onLocationListenerList) {

			// contains uses equals, so registering the same listener twice has no effect.
			if (!onLocationListenerList.contains(onLocationListener)) {

				onLocationListenerList.add(onLocationListener);

			}

		}

	}

	public void clearOnLocationListener(OnLocationListener onLocationListener) {

		synchronized (onLocationListenerList) {

			onLocationListenerList.remove(onLocationListener);

		}

	}

	public interface OnLocationListener {

		/**
		 * 位置变化状态监听
		 * 
		 * @param location
		 */
		public void onLocation(BDLocation location);

	}

}
