// Stand-in for the map and location SDK: only the members this project calls.
package com.amap.api.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

/**
 * Asks the platform's location service for fixes (GPS, or the network for battery saving) at the
 * option's interval and hands each to the listener; without a location service or permission it
 * reports one error fix.
 */
public class AMapLocationClient {
    public static final int ERROR_NO_PERMISSION = 12;

    private final Context context;
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private LocationListener platformListener;

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void startLocation() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        String provider = option.getLocationMode() == AMapLocationClientOption.AMapLocationMode.Battery_Saving
                ? LocationManager.NETWORK_PROVIDER : LocationManager.GPS_PROVIDER;
        stopLocation();
        try {
            platformListener = new LocationListener() {
                @Override
                public void onLocationChanged(Location location) {
                    deliver(new AMapLocation(location));
                }

                @Override
                public void onStatusChanged(String p, int status, Bundle extras) {
                }

                @Override
                public void onProviderEnabled(String p) {
                }

                @Override
                public void onProviderDisabled(String p) {
                }
            };
            manager.requestLocationUpdates(provider, option.getInterval(), 0, platformListener, Looper.getMainLooper());
            Location last = manager.getLastKnownLocation(provider);
            if (last != null) {
                deliver(new AMapLocation(last));
            }
        } catch (RuntimeException e) {
            platformListener = null;
            deliver(new AMapLocation(provider, ERROR_NO_PERMISSION, String.valueOf(e.getMessage())));
        }
    }

    private void deliver(AMapLocation location) {
        if (listener != null) {
            listener.onLocationChanged(location);
        }
    }

    public void stopLocation() {
        if (platformListener != null) {
            ((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).removeUpdates(platformListener);
            platformListener = null;
        }
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }
}
