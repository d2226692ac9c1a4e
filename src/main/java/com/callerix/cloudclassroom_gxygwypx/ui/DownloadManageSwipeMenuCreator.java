/*
 * Builds the swipe menu for each row of the download management list. It adds a single delete item
 * on the right side and nothing on the left.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import android.graphics.Color;
import android.view.ViewGroup;

import com.callerix.ccr_sipo.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;

class DownloadManageSwipeMenuCreator implements SwipeMenuCreator {
    final DownloadManageActivity activity;

    DownloadManageSwipeMenuCreator(DownloadManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int i) {
        // The width comes from the dp_70 dimension, converted to pixels for this screen;
        // MATCH_PARENT lets the item fill the row's height.
        int width = activity.getResources().getDimensionPixelSize(R.dimen.dp_70);
        int height = ViewGroup.LayoutParams.MATCH_PARENT;

        // The item shows white text at size 20 on the main tone colour, and every row gets the
        // same menu whatever its position.
        swipeRightMenu.addMenuItem(new SwipeMenuItem(activity)
                .setBackground(R.color.colorMainTone)
                .setText(R.string.tv_delete)
                .setTextColor(Color.WHITE)
                .setTextSize(20)
                .setWidth(width)
                .setHeight(height)
        );
    }
}
