// Stand-in for Baidu Map's MapStatusUpdateFactory: written from this app's callers.
package com.baidu.mapapi.map;

public class MapStatusUpdateFactory {
    /** Zoom level as on web maps: the world is 256 * 2^zoom dp wide. */
    public static MapStatusUpdate zoomTo(float zoom) {
        return new MapStatusUpdate(zoom);
    }
}
