/*
 * Binds one course card in a recommended category grid. Title, lecturer and cover always come from
 * the course; courseType, passed in from the category, decides the rest: type 2 shows the
 * completed count and a fixed label, and any other type leaves the count unshown and puts the
 * online date on the right.
 */
package com.callerix.cloudclassroom_gxygwypx.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.callerix.ccr_sipo.R;
import com.callerix.cloudclassroom_gxygwypx.MyApplication;
import com.callerix.cloudclassroom_gxygwypx.bean.JRecommendBean;
import com.callerix.cloudclassroom_gxygwypx.util.ImageUtil.ImageLoaderUtil;
import com.callerix.cloudclassroom_gxygwypx.util.StringUtil;
import com.callerix.cloudclassroom_gxygwypx.view.CornerType;

import java.util.List;

class RecommendCourseCardAdapter extends BaseQuickAdapter<JRecommendBean.RecommendCategoryBean.CourseBean, BaseViewHolder> {
    RecommendAdapter recommendAdapter;
    int courseType;

    RecommendCourseCardAdapter(RecommendAdapter recommendAdapter, int layoutResId, List<JRecommendBean.RecommendCategoryBean.CourseBean> data, int courseType) {
        super(layoutResId, data);
        this.recommendAdapter = recommendAdapter;
        this.courseType = courseType;
    }

    @Override
    protected void convert(BaseViewHolder helper, JRecommendBean.RecommendCategoryBean.CourseBean item) {
        bindCourse(helper, item);
    }

    protected void bindCourse(BaseViewHolder helper, JRecommendBean.RecommendCategoryBean.CourseBean item) {
        helper.setText(R.id.tv_course_name, item.course_name);
        helper.setText(R.id.tv_lecturer, item.lecturer);
        // Counts of 10000 or more are shown in units of 10000 through a highlighted format string:
        // 25000 gives 2 (integer division), while 9999 gives 0 and the plain text 9999 is used
        // instead.
        int completed_count2 = item.completed_count / 10000;
        // The count view is only made visible for type 2, although its text is set for every type.
        helper.setVisible(R.id.tv_completed_count, courseType == 2);
        CharSequence userCount = completed_count2 > 0 ? StringUtil.formatHighlighted(R.string.tv_course_completed_count, completed_count2 + "") : item.completed_count + "";
        helper.setText(R.id.tv_completed_count, userCount);
        String courseTime = courseType == 2 ?
                MyApplication.getStringRes(R.string.course_completed_count) : item.online_date;
        helper.setText(R.id.tv_course_right, courseTime);
        ImageView imageView = helper.getView(R.id.iv_course);
        // The default course image is used both as the placeholder and the error image; 5 and
        // CornerType.ALL go to the transformed loader.
        ImageLoaderUtil.loadTransformedImage(item.cover_image, imageView, R.mipmap.default_course,
                R.mipmap.default_course, 5, CornerType.ALL);
    }
}
