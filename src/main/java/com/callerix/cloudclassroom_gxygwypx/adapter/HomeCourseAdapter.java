/*
 * Binds JHomeBean.CourseBean items into item_home_course rows and switches the right-hand text by
 * a category type set through setType. For types -11 and -12 the row shows a completed count and a
 * fixed label. For any other type it shows the online date and hides the count. The cover image
 * loads the same way in both cases.
 */
package com.callerix.cloudclassroom_gxygwypx.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.callerix.ccr_sipo.R;
import com.callerix.cloudclassroom_gxygwypx.MyApplication;
import com.callerix.cloudclassroom_gxygwypx.bean.JHomeBean;
import com.callerix.cloudclassroom_gxygwypx.util.ImageUtil;
import com.callerix.cloudclassroom_gxygwypx.util.StringUtil;
import com.callerix.cloudclassroom_gxygwypx.view.CornerType;

import java.util.List;

class HomeCourseAdapter extends BaseQuickAdapter {
    /**
     * bindCourse reads this category type. It stays 0 until setType is called, and 0 selects the
     * online-date layout.
     */
    private int type;
    final HomeAdapter adapter;

    @Override
    protected void convert(BaseViewHolder baseViewHolder, Object obj) {
        bindCourse(baseViewHolder, (JHomeBean.CourseBean) obj);
    }

    public HomeCourseAdapter(HomeAdapter homeAdapter, @Nullable List list) {
        super(R.layout.item_home_course, list);
        this.adapter = homeAdapter;
    }

    protected void bindCourse(BaseViewHolder baseViewHolder, JHomeBean.CourseBean courseBean) {
        baseViewHolder.setText(R.id.tv_course_name, courseBean.course_name);
        baseViewHolder.setText(R.id.tv_lecturer, courseBean.lecturer);
        StringUtil.addLayoutListener((TextView) baseViewHolder.getView(R.id.tv_course_name));
        // Both branches set the count view's visibility because row holders are recycled and may
        // still carry the other branch's state.
        if (this.type == -11 || this.type == -12) {
            baseViewHolder.setVisible(R.id.tv_completed_count, true);
            // completed_count must be a decimal integer string, because Integer.parseInt throws
            // otherwise. For example, "25000" gives 2, which is shown through the highlighted
            // format string. "9500" gives 0, so the raw "9500" is shown instead.
            int parseInt = Integer.parseInt(courseBean.completed_count) / 10000;
            if (parseInt > 0) {
                baseViewHolder.setText(R.id.tv_completed_count, StringUtil.formatHighlighted(R.string.tv_course_completed_count, parseInt + ""));
            } else {
                baseViewHolder.setText(R.id.tv_completed_count, courseBean.completed_count);
            }
            baseViewHolder.setText(R.id.tv_course_right, MyApplication.getStringRes(R.string.course_completed_count));
        } else {
            baseViewHolder.setText(R.id.tv_course_right, courseBean.online_date);
            baseViewHolder.setVisible(R.id.tv_completed_count, false);
        }
        ImageUtil.ImageLoaderUtil.loadTransformedImage(courseBean.cover_image, (ImageView) baseViewHolder.getView(R.id.iv_course), R.mipmap.default_course, R.mipmap.default_course, 5, CornerType.ALL);
    }

    public void setType(int i) {
        this.type = i;
    }
}
