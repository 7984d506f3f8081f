// Stand-in for Baidu Map's MapStatusUpdate: a zoom change, written from this app's callers.
package com.baidu.mapapi.map;

public class MapStatusUpdate {
    final float zoom;

    MapStatusUpdate(float zoom) {
        this.zoom = zoom;
    }
}
