// Stand-in for youth Banner's settings constants: written from this app's callers.
package com.youth.banner;

public final class BannerConfig {
    private BannerConfig() {
    }

    /** Indicator styles for Banner.setBannerStyle: none, or dots. */
    public static final int NOT_INDICATOR = 0;
    public static final int CIRCLE_INDICATOR = 1;
    /** Indicator positions for Banner.setIndicatorGravity. */
    public static final int LEFT = 5;
    public static final int CENTER = 6;
    public static final int RIGHT = 7;
}
