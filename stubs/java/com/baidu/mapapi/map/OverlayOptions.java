// Stand-in for Baidu Map's OverlayOptions: what addOverlay builds an overlay from, written from this app's callers.
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
    abstract Overlay createOverlay();
}
