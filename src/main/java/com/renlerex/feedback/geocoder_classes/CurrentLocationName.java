/*
 * A Service that also acts as a LocationListener. getCountryName reverse-geocodes the coordinates
 * held in two instance fields through Geocoder with an English locale. It shows the first matching
 * address, or a failure message, in a long Toast. The private getLocation checks which providers
 * the LocationManager has enabled, registers this object for updates on them, and returns the last
 * known fix. It prefers the network provider and falls back to GPS. The service cannot be bound,
 * and its listener callbacks have empty bodies.
 */
package com.renlerex.feedback.geocoder_classes;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;
import android.widget.Toast;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

public class CurrentLocationName extends Service implements LocationListener {

    // Set when at least one location provider is enabled
    private boolean canGetLocation = false;

    // The minimum distance to change Updates in meters
    private static final float MIN_DISTANCE_CHANGE_FOR_UPDATES = 1000; // 1000 meters

    // The minimum time between updates in milliseconds
    private static final long MIN_TIME_BW_UPDATES = 1000 * 60 * 5; // 5 minutes

    /**
     * getCountryName reads these as the point to look up, and nothing in this class assigns them
     * after initialization.
     */
    double LATITUDE = 37.42233;
    double LONGITUDE = -122.083;

    public void getCountryName(Context context) {
        Geocoder gc = new Geocoder(context, Locale.ENGLISH);
        try {
            // A maxResults of 1 limits the list to at most one Address. Network or service
            // failures surface as the IOException caught below.
            List<Address> addresses = gc.getFromLocation(LATITUDE, LONGITUDE, 1);
            if (addresses != null && !addresses.isEmpty()) {
                Address returnedAddress = addresses.get(0);
                StringBuilder strReturnedAddress = new StringBuilder("Address:\n");
                for (int i = 0; i <= returnedAddress.getMaxAddressLineIndex(); i++) {
                    strReturnedAddress.append(returnedAddress.getAddressLine(i)).append("\n");
                }
                Toast.makeText(context, strReturnedAddress.toString(), Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(context, "No Address returned!", Toast.LENGTH_LONG).show();
            }
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(context, "Canont get Address!", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public IBinder onBind(Intent arg0) {
        // Returning null means clients cannot bind to this service.
        return null;
    }

    private Location getLocation(Context context) {
        // This starting value is returned when neither provider is enabled, or when an exception
        // is thrown before any reassignment.
        Location location = new Location(LocationManager.NETWORK_PROVIDER);
        try {
            LocationManager locationManager = (LocationManager) context.getSystemService(LOCATION_SERVICE);

            // Get GPS status
            boolean isGPSEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);

            // Get network status
            boolean isNetworkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

            // canGetLocation becomes true once either provider is on, and this method never sets
            // it back to false.
            if (isGPSEnabled || isNetworkEnabled) {
                this.canGetLocation = true;
                if (isNetworkEnabled) {
                    locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER,
                            MIN_TIME_BW_UPDATES,
                            MIN_DISTANCE_CHANGE_FOR_UPDATES,
                            this);

                    Log.d("Network", "Network");
                    if (locationManager != null) {
                        // getLastKnownLocation may return null when the provider has no cached
                        // fix. That null is what lets the GPS block below run while the network
                        // provider is enabled.
                        location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                        if (location != null) {

                            location.getLatitude();
                            location.getLongitude();
                        }
                    }
                }

                // GPS is queried when the network step was skipped or left location null.
                if (isGPSEnabled && (!isNetworkEnabled || location == null)) {
                    // Reached when network is off, or when it is on with no cached fix. If GPS
                    // also has no fix, null is returned.
                    locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER,
                            MIN_TIME_BW_UPDATES,
                            MIN_DISTANCE_CHANGE_FOR_UPDATES,
                            this);
                    Log.d("GPS Enabled", "GPS Enabled");
                    if (locationManager != null) {
                        location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                        if (location != null) {

                            location.getLatitude();
                            location.getLongitude();
                        }
                    }
                }
            }

        } catch (Exception e) {
            // Any exception, such as a SecurityException when location permission is not granted,
            // is printed, and the current value of location is returned.
            e.printStackTrace();
        }

        return location;
    }

    @Override
    public void onLocationChanged(Location location) {

    }

    @Override
    public void onProviderDisabled(String provider) {

    }

    @Override
    public void onProviderEnabled(String provider) {

    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }
}
