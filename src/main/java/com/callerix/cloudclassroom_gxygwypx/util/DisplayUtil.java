/*
 * Display helpers over the application context's display metrics: dp-to-pixel conversion with a
 * lazily cached density, screen size and orientation, aspect-fit sizing, and a deferred tab layout
 * adjustment.
 */
package com.callerix.cloudclassroom_gxygwypx.util;

import android.support.design.widget.TabLayout;

import com.callerix.cloudclassroom_gxygwypx.MyApplication;

/**
 * Display Metrics Utils
 */
public class DisplayUtil {

    /**
     * -1 marks the density as not read yet; any value of zero or below triggers a reload.
     */
    private static float density = -1;
    private static int screenWidth = -1;
    private static int screenHeight = -1;

    public static float getDensity() {
        if(density <= 0) {
            density = MyApplication.getAppContext().getResources().getDisplayMetrics().density;
        }

        return density;
    }
    public static int dpToPx(float f) {
        // Adds 0.5 before truncating to round to the nearest pixel: 3 dp at density 1.5 gives 4.5
        // + 0.5 = 5.
        return (int) (f * getDensity() + 0.5f);
    }

    public static int getDimension(int dp) { return dpToPx(dp); }

    public static int getScreenWidth() {
        // Read fresh on every call rather than cached like density.
        screenWidth = MyApplication.getAppContext().getResources().getDisplayMetrics().widthPixels;
        return screenWidth;
    }

    public static int getScreenHeight() {
        screenHeight = MyApplication.getAppContext().getResources().getDisplayMetrics().heightPixels;
        return screenHeight;
    }

    public static boolean isLandscape() {
        return getScreenWidth() > getScreenHeight();
    }

    /**
     * @param srcWidth
     * @param srcHeight
     * @param maxWidth
     * @param maxHeight
     * @return 返回缩放后的宽和高
     */
    public static int[] scaleSize(int srcWidth, int srcHeight, int maxWidth, int maxHeight) {
        // Returns the largest width and height with maxWidth:maxHeight proportions that fit inside
        // the source; a non-positive limit falls back to that source side. Source 1000x800 with
        // max 400x300 gives h = 750, which fits, so 1000x750; source 1000x500 gives h = 750 > 500,
        // so w = 500/750*1000 = 666 and h = 500.
        if(maxWidth <= 0)
            maxWidth = srcWidth;
        if(maxHeight <= 0)
            maxHeight = srcHeight;
        int w, h;
        if(maxWidth >= maxHeight) {
            //当 maxWidth 大于 maxHeight时，按高度对比来缩放
            h = (int) (maxHeight*1.0/maxWidth*srcWidth);
            if(h > srcHeight) {
                //按宽度对比来缩放
                w = (int)(srcHeight*1.0/h*srcWidth);
                h = srcHeight;
            } else {
                //按高度对比缩放
                w = srcWidth;
            }
        } else {
            //当 maxWidth 小于 maxHeight时，按宽度对比来缩放
            w = (int) (maxWidth*1.0/maxHeight*srcHeight);
            if(w > srcWidth) {
                //按宽度对比来缩放
                h = (int)(srcWidth*1.0/w*srcHeight);
                w = srcWidth;
            } else {
                //按高度对比缩放
                h = srcHeight;
            }
        }
        return new int[]{w, h};
    }

    public static void fixTabLayout(TabLayout tabLayout) {
        // post defers the adjuster to the view's UI-thread queue, while the tab count is taken
        // now.
        tabLayout.post(new TabIndicatorAdjuster(tabLayout, tabLayout.getTabCount()));
    }

}
