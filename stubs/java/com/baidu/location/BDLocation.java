// Stand-in for Baidu Location's BDLocation: one device fix with its geocoded address, written from this app's callers.
package com.baidu.location;

/**
 * Coordinates are the device's own (WGS84, as Android reports them). The address parts come from
 * Android's Geocoder and are null when it has none.
 */
public class BDLocation {
    double latitude;
    double longitude;
    float radius;
    String city;
    String cityCode;
    String province;
    String addrStr;

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /** Accuracy radius in metres. */
    public float getRadius() {
        return radius;
    }

    public String getCity() {
        return city;
    }

    /** Android's geocoder has no city code, so this is null unless one is known. */
    public String getCityCode() {
        return cityCode;
    }

    public String getProvince() {
        return province;
    }

    public String getAddrStr() {
        return addrStr;
    }
}
