/*
 * Binds JHomeBean.CourseBean items into rows of a layout the caller chooses. Each row shows the
 * course name, lecturer, online date and a cover image, and the completed-count view is hidden.
 * convert casts each item and hands it to bindCourse, and the owning HomeAdapter is kept in a
 * field.
 */
package com.callerix.cloudclassroom_gxygwypx.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.callerix.ccr_sipo.R;
import com.callerix.cloudclassroom_gxygwypx.bean.JHomeBean;
import com.callerix.cloudclassroom_gxygwypx.util.ImageUtil;
import com.callerix.cloudclassroom_gxygwypx.view.CornerType;

import java.util.List;

class CourseCardAdapter extends BaseQuickAdapter {
    final HomeAdapter adapter;

    /**
     * The int is the layout resource id, passed straight to BaseQuickAdapter. That layout must
     * contain every view id that bindCourse looks up.
     */
    CourseCardAdapter(HomeAdapter homeAdapter, int i, List list) {
        super(i, list);
        this.adapter = homeAdapter;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Object obj) {
        bindCourse(baseViewHolder, (JHomeBean.CourseBean) obj);
    }

    protected void bindCourse(BaseViewHolder baseViewHolder, JHomeBean.CourseBean courseBean) {
        baseViewHolder.setText(R.id.tv_course_name, courseBean.course_name);
        baseViewHolder.setText(R.id.tv_lecturer, courseBean.lecturer);
        baseViewHolder.setVisible(R.id.tv_completed_count, false);
        baseViewHolder.setText(R.id.tv_course_right, courseBean.online_date);
        ImageUtil.ImageLoaderUtil.loadTransformedImage(courseBean.cover_image, (ImageView) baseViewHolder.getView(R.id.iv_course), R.mipmap.default_course, R.mipmap.default_course, 5, CornerType.ALL);
    }
}
