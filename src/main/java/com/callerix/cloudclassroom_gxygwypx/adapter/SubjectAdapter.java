/*
 * Binds subject cards showing a name, an optional remark, a course count, a total period and a
 * logo. The constructor installs SubjectCourseListItemClickListener on the adapter itself, so row
 * taps are handled without outside setup.
 */
package com.callerix.cloudclassroom_gxygwypx.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.callerix.ccr_sipo.R;
import com.callerix.cloudclassroom_gxygwypx.bean.JSubjectBean;
import com.callerix.cloudclassroom_gxygwypx.util.ImageUtil.ImageLoaderUtil;
import com.callerix.cloudclassroom_gxygwypx.util.StringUtil;
import com.callerix.cloudclassroom_gxygwypx.view.CornerType;

import java.util.List;

import org.xutils.common.util.LogUtil;

public class SubjectAdapter extends BaseQuickAdapter<JSubjectBean.SubjectBean,BaseViewHolder>{
    public SubjectAdapter(@Nullable List<JSubjectBean.SubjectBean> data) {
        super(R.layout.item_subject, data);
        setOnItemClickListener(new SubjectCourseListItemClickListener(this));
    }

    @Override
    protected void convert(BaseViewHolder helper, JSubjectBean.SubjectBean item) {
        bindSubject(helper,item);
    }

    protected void bindSubject(BaseViewHolder helper, JSubjectBean.SubjectBean item) {

        // A null remark becomes empty and the name is then shown as plain text; otherwise the name
        // and remark go to StringUtil.highlightText with the grey colour.
        String subject_remark=item.subject_remark==null?"":item.subject_remark;
        String title=item.name;
        helper.setText(R.id.tv_subject_name, TextUtils.isEmpty(subject_remark) ? title:
                StringUtil.highlightText(title,subject_remark,R.color.colorGrey));
        // Logs each bound subject's name and remark at error level.
        LogUtil.e("课程分类"+title+"************"+subject_remark);
        // The count and the period are formatted through string resources by
        // StringUtil.formatHighlighted rather than concatenated.
        helper.setText(R.id.tv_course_num, StringUtil.formatHighlighted(R.string.tv_subject_course_num,item.course_count));
        helper.setText(R.id.tv_course_hours,StringUtil.formatHighlighted(R.string.tv_subject_course_hours,item.total_period));

        ImageView imageView = helper.getView(R.id.iv_subject);
        // Only the top corners are rounded, at radius 5, and the large default image serves as
        // both placeholder and failure image.
        ImageLoaderUtil.loadTransformedImage(item.logo,imageView, R.mipmap.default_big,R.mipmap.default_big, 5, CornerType.TOP);
    }



}
