package com.callerix.cloudclassroom_gxygwypx.util;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.lang.reflect.Field;

/**
 * 调整TabLayout中各tab的宽度与间距
 */
final class TabIndicatorAdjuster implements Runnable {
    final TabLayout tabLayout;
    final int tabCount;

    TabIndicatorAdjuster(TabLayout tabLayout, int tabCount) {
        this.tabLayout = tabLayout;
        this.tabCount = tabCount;
    }

    @Override
    public void run() {
        try {
            //拿到tabLayout的mTabStrip属性
            Field mTabStripField = tabLayout.getClass().getDeclaredField("mTabStrip");
            mTabStripField.setAccessible(true);
            LinearLayout mTabStrip = (LinearLayout) mTabStripField.get(tabLayout);
            int dp10 = DisplayUtil.dpToPx(8);
            for (int i = 0; i < mTabStrip.getChildCount(); i++) {
                View tabView = mTabStrip.getChildAt(i);
                //拿到tabView的mTextView属性
                Field mTextViewField = tabView.getClass().getDeclaredField("mTextView");
                mTextViewField.setAccessible(true);
                TextView mTextView = (TextView) mTextViewField.get(tabView);
                tabView.setPadding(0, 0, 0, 0);
                //测量文字的宽度，未布局时手动测量
                int width = 0;
                width = mTextView.getWidth();
                int widthBase = DisplayUtil.getScreenWidth() / tabCount;
                if (width == 0) {
                    mTextView.measure(0, 0);
                    width = mTextView.getMeasuredWidth();
                }
                int width_temp = width;
                //tab宽度等于文字宽度，剩余空间减去8dp后平分为左右外边距
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();
                params.width = width_temp;
                params.leftMargin = (widthBase - width_temp) / 2 - dp10;
                params.rightMargin = (widthBase - width_temp) / 2 - dp10;
                tabView.setLayoutParams(params);
                tabView.invalidate();
            }

        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }
}
