/*
 * Gets a device location through LocationManager. It first takes the newest cached fix of the
 * enabled GPS and network providers and returns it at once. Only when neither has one does it ask
 * for a single fresh update, from the network provider or GPS if network is off, delivered on the
 * main looper. When no provider is enabled, result is never called.
 */
package com.brarerix.api_base.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

/**
 * One location fix: the last known one of the GPS or network provider, or else the next update.
 * The caller has the location permission already.
 */
public class LocationUtils {

    public interface LocationResult {
        void gotLocation(Location location);
    }

    @SuppressLint("MissingPermission")
    public void getLocation(AppCompatActivity activity, LocationResult result) {
        LocationManager lm = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        // No callback happens on this return or on the one below, so a caller waiting on result
        // gets nothing.
        if (lm == null) {
            return;
        }
        Location best = null;
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            if (!lm.isProviderEnabled(provider)) {
                continue;
            }
            Location last = lm.getLastKnownLocation(provider);
            // The newest fix by time wins, e.g. a network fix at time 2000 beats a GPS fix at
            // 1000.
            if (last != null && (best == null || last.getTime() > best.getTime())) {
                best = last;
            }
        }
        if (best != null) {
            result.gotLocation(best);
            return;
        }
        // The network provider is preferred for the fresh request.
        String provider = lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
                ? LocationManager.NETWORK_PROVIDER : LocationManager.GPS_PROVIDER;
        if (!lm.isProviderEnabled(provider)) {
            return;
        }
        // A single update means at most one onLocationChanged call, run on the main thread because
        // of the main looper passed below.
        lm.requestSingleUpdate(provider, new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                result.gotLocation(location);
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
        }, Looper.getMainLooper());
    }
}
