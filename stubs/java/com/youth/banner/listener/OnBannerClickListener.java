// Stand-in for youth Banner's click listener: written from this app's callers.
package com.youth.banner.listener;

public interface OnBannerClickListener {
    /**
     * position is the 0-based index into the image list given to the banner.
     */
    void onBannerClick(int position);
}
