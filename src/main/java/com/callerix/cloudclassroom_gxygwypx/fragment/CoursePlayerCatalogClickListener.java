/*
 * Catalog item click handler for the course player. It restarts the controls' auto-hide and hides
 * the catalog panel on every click. It then posts a `PositionEvent` with the clicked position only
 * when the course has a nonzero `user_course_id` and the item's `is_child` is 0.
 */
package com.callerix.cloudclassroom_gxygwypx.fragment;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener;
import com.callerix.cloudclassroom_gxygwypx.bean.ScormBean;
import com.callerix.cloudclassroom_gxygwypx.util.event.EventBusUtil;
import com.callerix.cloudclassroom_gxygwypx.util.event.PositionEvent;

/** Handles a click on a catalog item. */
class CoursePlayerCatalogClickListener implements OnItemClickListener {
    final CoursePlayerFragment f;

    CoursePlayerCatalogClickListener(CoursePlayerFragment fragment) {
        this.f = fragment;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        f.touchView.startAutoHide();
        f.llCatalogView.setVisibility(View.GONE);
        ScormBean bean = (ScormBean) adapter.getItem(position);
        // Both conditions must hold: for example, `user_course_id` 0, or an item with `is_child`
        // 1, ends the click after the panel is hidden.
        if (f.courseDetail.course.user_course_id != 0 && bean.is_child == 0) {
            EventBusUtil.bus.post(new PositionEvent(position, true));
        }
    }
}
