// Stand-in for Baidu Map's Marker: an icon at a position, written from this app's callers.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class Marker extends Overlay {
    final LatLng position;
    final BitmapDescriptor icon;
    final int zIndex;
    final String title;

    Marker(LatLng position, BitmapDescriptor icon, int zIndex, String title) {
        this.position = position;
        this.icon = icon;
        this.zIndex = zIndex;
        this.title = title;
    }
}
