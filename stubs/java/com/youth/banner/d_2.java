// Stand-in for youth Banner's page-transformer constants (obfuscated name d_2 kept, as the callers use it): written from this app's callers.
package com.youth.banner;

import android.support.v4.view.ViewPager;
import android.view.View;

public class d_2 {
    /**
     * Depth effect: the leaving page fades, shrinks and stays in place while the next slides over it.
     */
    public static final Class<? extends ViewPager.PageTransformer> g = DepthPage.class;

    public static class DepthPage implements ViewPager.PageTransformer {
        @Override
        public void transformPage(View page, float position) {
            if (position <= 0 || position >= 1) {
                page.setAlpha(position <= -1 || position >= 1 ? 0f : 1f);
                page.setTranslationX(0);
                page.setScaleX(1);
                page.setScaleY(1);
                return;
            }
            float scale = 0.75f + 0.25f * (1 - position);
            page.setAlpha(1 - position);
            page.setTranslationX(page.getWidth() * -position);
            page.setScaleX(scale);
            page.setScaleY(scale);
        }
    }
}
