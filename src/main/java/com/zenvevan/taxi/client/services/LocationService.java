package com.zenvevan.taxi.client.services;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.IBinder;

import com.zenvevan.taxi.client.shares.AppSharedPreferences;

/**
 * Follows the device position through the platform LocationManager. Each fix is stored with
 * AppSharedPreferences.setLocation and broadcast with String extras "latitude" and "longitude";
 * when no location provider is on, the broadcast carries "opensetting"=true instead.
 */
public class LocationService extends Service {

    /**
     * Receivers register for this exact action string.
     */
    public static final String BROADCAST_ACTION = "com.superhardcode.taxi.client.services.location_tracker";

    private static final long MIN_TIME = 10000;
    private static final float MIN_DISTANCE = 10;
    private static final String[] PROVIDERS = new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER};

    private LocationManager locationManager = null;

    private LocationListener listener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            sendLocation(location);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
            if (!isAnyProviderEnabled()) {
                sendOpenSetting();
            }
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Every start re-registers the listener, so repeated starts keep one set of updates. The last
     * known fix, if any, is sent at once. A provider that is off is reported to the listener at
     * registration, which asks for the settings when none is on.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        locationManager.removeUpdates(listener);

        Location last = null;
        for (String provider : PROVIDERS) {
            requestUpdates(provider);
            try {
                Location location = locationManager.getLastKnownLocation(provider);
                if (location != null && (last == null || location.getTime() > last.getTime())) {
                    last = location;
                }
            } catch (SecurityException | IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
        if (last != null) {
            sendLocation(last);
        }
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        if (locationManager != null) {
            locationManager.removeUpdates(listener);
        }
        super.onDestroy();
    }

    // A provider that is off stays registered and delivers once it is switched on; one that is
    // missing or not allowed by the granted permission is skipped.
    private void requestUpdates(String provider) {
        try {
            locationManager.requestLocationUpdates(provider, MIN_TIME, MIN_DISTANCE, listener);
        } catch (SecurityException | IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    private boolean isAnyProviderEnabled() {
        for (String provider : PROVIDERS) {
            if (locationManager.isProviderEnabled(provider)) {
                return true;
            }
        }
        return false;
    }

    private void sendLocation(Location location) {
        String latitude = String.valueOf(location.getLatitude());
        String longitude = String.valueOf(location.getLongitude());
        AppSharedPreferences.getInstance(this).setLocation(latitude, longitude);

        Intent intent = new Intent(BROADCAST_ACTION);
        intent.putExtra("latitude", latitude);
        intent.putExtra("longitude", longitude);
        sendBroadcast(intent);
    }

    private void sendOpenSetting() {
        Intent intent = new Intent(BROADCAST_ACTION);
        intent.putExtra("opensetting", true);
        sendBroadcast(intent);
    }
}
