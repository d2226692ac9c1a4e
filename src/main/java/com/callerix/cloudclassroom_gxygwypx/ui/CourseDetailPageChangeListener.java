/*
 * Keeps the page indicator dots in step with a ViewPager: on each page selection it disables every
 * dot in the activity's linear layout, then enables the dot at the selected position.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import android.support.v4.view.ViewPager;

class CourseDetailPageChangeListener implements ViewPager.OnPageChangeListener {
    final CourseDetailActivity activity;
    CourseDetailPageChangeListener(CourseDetailActivity target) {
        activity = target;
    }
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Requires one dot child per page, because getChildAt returns null for a position past the
        // last child.
        int len = activity.mLinearLayout.getChildCount();
        for (int i = 0; i < len; i++) {
            activity.mLinearLayout.getChildAt(i).setEnabled(false);
        }
        //再将当前页对应的点设置为true
        activity.mLinearLayout.getChildAt(position).setEnabled(true);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
