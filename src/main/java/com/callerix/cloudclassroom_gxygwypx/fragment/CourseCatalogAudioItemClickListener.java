/*
 * Handles taps in the audio course catalog list. A row that passes the is_child check posts a
 * PositionEvent with the tapped adapter position on the shared event bus, but only when the
 * fragment's course has a nonzero user_course_id. Otherwise a toast asks the user to choose the
 * course.
 */
package com.callerix.cloudclassroom_gxygwypx.fragment;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.callerix.ccr_sipo.R;
import com.callerix.cloudclassroom_gxygwypx.bean.ScormBean;
import com.callerix.cloudclassroom_gxygwypx.util.ToastUtil;
import com.callerix.cloudclassroom_gxygwypx.util.event.EventBusUtil;
import com.callerix.cloudclassroom_gxygwypx.util.event.PositionEvent;

class CourseCatalogAudioItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    final CourseCatalogAudioFragment fragment;

    CourseCatalogAudioItemClickListener(CourseCatalogAudioFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

        // The item is cast with no check, so every row in this adapter must hold a ScormBean.
        ScormBean scorm = (ScormBean) adapter.getItem(position);
        if (scorm.is_child == 0) {//子目录不能点击
            if (fragment.course.user_course_id != 0) {
                EventBusUtil.bus.post(new PositionEvent(position, true));
            } else {
                ToastUtil.showToast(fragment.getString(R.string.prompt_course_please_choose));
            }
        }
    }
}
