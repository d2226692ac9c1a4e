/*
 * Fades pages during a ViewPager swipe: pages fully off screen are hidden, the page leaving to the
 * left is held in place while it fades, and the page at or right of centre is drawn normally.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import android.support.v4.view.ViewPager;
import android.view.View;

public class CourseDetailPageTransformer implements ViewPager.PageTransformer {
    private static final float MINALPHA = 0.0f;
    final CourseDetailActivity activity;
    public CourseDetailPageTransformer(CourseDetailActivity target) {
        activity = target;
    }
    @Override
    public void transformPage(View view, float position) {
        int pageWidth = view.getWidth();
        if (position < -1) { // [-Infinity, -1)
            view.setAlpha(MINALPHA);// 当前页面离开屏幕范围之外，都不可见了
        } else if (position > 1) { // (1,+Infinity]
            view.setAlpha(MINALPHA);
        } else if (position <= 0) {
            // Alpha follows position+1 only while position is at least -2/3. For example, -0.5
            // gives -0.75 ≥ -1 and alpha 0.5, but -0.8 gives -1.2 and alpha 0, so the fade snaps
            // to invisible near one third.
            if ((float) (position * 1.5) >= -1) {
                view.setAlpha(position * 1.0f + 1.0f);
            } else {
                view.setAlpha(MINALPHA);
            }
            // Cancels the pager's own scroll so the outgoing page stays put on screen. For
            // example, position -0.5 on a 1080-pixel page shifts it right by 540.
            view.setTranslationX(-position * pageWidth);
        } else if (position <= 1) { // [0,1]
            // Resets every property, since a reused page keeps any earlier translation or alpha
            // until it is set again.
            view.setAlpha(1);
            view.setTranslationX(0);
            view.setScaleX(1);
            view.setScaleY(1);
        }
    }
}
