/*
 * Tracks which page a PhotoDetailActivity pager lands on: onPageSelected stores the matching entry
 * of the activity's photos list as currentPhoto and then dismisses the action sheet, while the
 * scroll callbacks do nothing.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import android.support.v4.view.ViewPager;

/**
 * 翻到另一张照片：记下当前照片（右上角菜单按它显示点赞/删除），收起为上一张打开的菜单。
 */
class PhotoPageChangeListener implements ViewPager.OnPageChangeListener {
    final PhotoDetailActivity activity;

    PhotoPageChangeListener(PhotoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // A position outside photos leaves currentPhoto unchanged, but the sheet is still
        // dismissed.
        if (position >= 0 && position < activity.photos.size()) {
            activity.currentPhoto = activity.photos.get(position);
        }
        activity.dismissActionSheet();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
