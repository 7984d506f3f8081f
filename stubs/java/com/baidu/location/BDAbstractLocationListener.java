// Stand-in for Baidu Location's BDAbstractLocationListener: written from this app's callers.
package com.baidu.location;

public abstract class BDAbstractLocationListener {
    /**
     * Called on the main thread with each fix.
     */
    public abstract void onReceiveLocation(BDLocation location);
}
