/*
 * Binds recommended-course rows into item_home_course. The category type given at construction
 * decides, for every row, whether the right-hand area shows a completed-learner count or the
 * online date. The constructor also attaches a MainCourseClickListener bound to this adapter. Each
 * row loads its cover image with all corners transformed.
 */
package com.callerix.cloudclassroom_gxygwypx.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.callerix.ccr_sipo.R;
import com.callerix.cloudclassroom_gxygwypx.MyApplication;
import com.callerix.cloudclassroom_gxygwypx.bean.JRecommend;
import com.callerix.cloudclassroom_gxygwypx.util.ImageUtil;
import com.callerix.cloudclassroom_gxygwypx.util.StringUtil;
import com.callerix.cloudclassroom_gxygwypx.view.CornerType;

import java.util.List;

public class MainCourseAdapter extends BaseQuickAdapter<JRecommend.RecommendCategoryBean.CourseBean, BaseViewHolder> {
    /**
     * Only the value 2 selects the completed-count layout; any other value, including this default
     * of 1, shows the online date.
     */
    private int type = 1;

    @Override
    protected void convert(BaseViewHolder helper, JRecommend.RecommendCategoryBean.CourseBean item) {
        bindCourse(helper, item);
    }

    public MainCourseAdapter(@Nullable List<JRecommend.RecommendCategoryBean.CourseBean> data, int category_type) {
        super(R.layout.item_home_course, data);
        type = category_type;
        setOnItemClickListener(new MainCourseClickListener(this));
    }

    protected void bindCourse(BaseViewHolder helper, JRecommend.RecommendCategoryBean.CourseBean item) {
        //基本信息
        helper.setText(R.id.tv_course_name, item.course_name);
        helper.setText(R.id.tv_lecturer, item.lecturer);
        StringUtil.addLayoutListener((TextView) helper.getView(R.id.tv_course_name));

        if (type == 2) {
            helper.setVisible(R.id.tv_completed_count, true);
            // completed_count must parse as an integer, otherwise parseInt throws
            // NumberFormatException. Integer division by 10000 then gives, for example, 25000 → 2
            // and 9999 → 0.
            int completedCount = Integer.parseInt(item.completed_count) / 10000;
            // A quotient of at least 1 is formatted into tv_course_completed_count; any count
            // below 10000 is shown as its raw text instead.
            if (completedCount > 0) {
                helper.setText(R.id.tv_completed_count,
                        StringUtil.formatHighlighted(R.string.tv_course_completed_count, completedCount + ""));
            } else {
                helper.setText(R.id.tv_completed_count, item.completed_count);
            }
            helper.setText(R.id.tv_course_right, MyApplication.getStringRes(R.string.course_completed_count));
        } else {
            helper.setText(R.id.tv_course_right, item.online_date);
            helper.setVisible(R.id.tv_completed_count, false);
        }

        ImageView iv = (ImageView) helper.getView(R.id.iv_course);
        ImageUtil.ImageLoaderUtil.loadTransformedImage(item.cover_image, iv,
                R.mipmap.default_course, R.mipmap.default_course, 5, CornerType.ALL);
    }
}
