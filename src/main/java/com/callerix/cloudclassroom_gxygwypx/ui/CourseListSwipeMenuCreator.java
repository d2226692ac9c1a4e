/*
 * Builds the swipe menu for each course list row: list types 101, 105 and 11 get a single delete
 * button in the right-side menu, and other types get no swipe items.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import android.graphics.Color;

import com.callerix.ccr_sipo.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;

class CourseListSwipeMenuCreator implements SwipeMenuCreator {
    final CourseListActivity activity;
    CourseListSwipeMenuCreator(CourseListActivity target) {
        activity =target;
    }
    @Override
    public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType) {
        // The width comes from the dp_70 dimension resource, so it scales with screen density.
        int width = activity.getResources().getDimensionPixelSize(R.dimen.dp_70);
        // These types must match those handled by the click and confirm listeners, or a button
        // would appear with no request behind it.
        if(activity.type==101||activity.type==105||activity.type==11) {
            SwipeMenuItem deleteItem = new SwipeMenuItem(activity).setBackground(R.color.colorMainTone)
                    .setText(R.string.tv_delete)
                    .setTextColor(Color.WHITE) // 文字颜色。
                    .setTextSize(20) // 文字大小。
                    .setWidth(width) // 宽度。
                    .setHeight(-1); // 高，MATCH_PARENT。
            swipeRightMenu.addMenuItem(deleteItem);// 添加一个按钮到右侧菜单。
        }
    }
    }
