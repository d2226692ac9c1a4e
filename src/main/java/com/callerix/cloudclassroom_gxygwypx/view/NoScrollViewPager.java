/*
 * ViewPager whose swipe paging can be switched off while page changes made in code still work. Its
 * one-argument setCurrentItem always jumps without animation.
 */
package com.callerix.cloudclassroom_gxygwypx.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 禁止滑动的ViewPager
 */

public class NoScrollViewPager extends ViewPager {
    private boolean scrollDisabled = false;

    public NoScrollViewPager(Context context) {
        super(context);
    }

    // 在XML文件中使用时调用的构造方法
    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public void setNoScroll(boolean noScroll) {
        scrollDisabled = noScroll;
    }

    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(x, y);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getAction();

        // When disabled, returning false means this pager neither handles nor claims the touch, so
        // swipes pass on to other views.
        if (!scrollDisabled) {
            return super.onTouchEvent(ev);
        } else {
            return false;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Not intercepting leaves child views free to receive the whole gesture.
        if (!scrollDisabled) {
            return super.onInterceptTouchEvent(ev);
        } else {
            return false;
        }
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {

        super.setCurrentItem(item, smoothScroll);
    }

    @Override
    public void setCurrentItem(int item) {

        // The two-argument form above still honours its own smoothScroll flag.
        super.setCurrentItem(item, false); // 去掉切换动画

    }

}
