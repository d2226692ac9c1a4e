/*
 * Binds one recommended course to a row of a BaseQuickAdapter list. convert casts each item to
 * JHomeBean.CourseBean, and bindCourse fills in the name, lecturer and online date text and loads
 * the cover image into the row.
 */
package com.callerix.cloudclassroom_gxygwypx.adapter;

import com.callerix.cloudclassroom_gxygwypx.bean.JHomeBean;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.callerix.ccr_sipo.R;
import com.callerix.cloudclassroom_gxygwypx.bean.JHomeBean.CourseBean;
import com.callerix.cloudclassroom_gxygwypx.util.ImageUtil.ImageLoaderUtil;
import com.callerix.cloudclassroom_gxygwypx.view.CornerType;

import java.util.List;

class RecommendCourseAdapter extends BaseQuickAdapter {
    final HomeAdapter homeAdapter;

    /**
     * n is handed to BaseQuickAdapter as the row layout id and list supplies the items; every item
     * must be a JHomeBean.CourseBean, or convert throws ClassCastException.
     */
    RecommendCourseAdapter(final HomeAdapter homeAdapter, final int n, final List list) {
        super(n, list);
        this.homeAdapter = homeAdapter;
    }

    protected void bindCourse(final BaseViewHolder baseViewHolder, final JHomeBean.CourseBean courseBean) {
        baseViewHolder.setText(R.id.tv_course_name, courseBean.course_name);
        baseViewHolder.setText(R.id.tv_lecturer, courseBean.lecturer);
        // The completed count view is hidden on every bind, so a reused row never shows it.
        baseViewHolder.setVisible(R.id.tv_completed_count, false);
        baseViewHolder.setText(R.id.tv_course_right, courseBean.online_date);
        ImageLoaderUtil.loadTransformedImage(courseBean.cover_image, (ImageView)baseViewHolder.getView(R.id.iv_course), R.mipmap.default_course, R.mipmap.default_course, 5, CornerType.ALL);
    }

    @Override
    protected void convert(final BaseViewHolder baseViewHolder, final Object o) {
        this.bindCourse(baseViewHolder, (JHomeBean.CourseBean)o);
    }
}
