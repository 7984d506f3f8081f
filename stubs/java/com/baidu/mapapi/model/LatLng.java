// Stand-in for Baidu Map's LatLng: a latitude/longitude pair in degrees, written from this app's callers.
package com.baidu.mapapi.model;

public class LatLng {
    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
