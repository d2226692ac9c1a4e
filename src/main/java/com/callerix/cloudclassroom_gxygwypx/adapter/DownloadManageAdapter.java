/*
 * Shows one row per course with its name, cover image and a summary line. The summary is built
 * from the number of completed downloads and their formatted total size. Both figures are fetched
 * from DataQuery each time a row is bound, so they reflect the stored data at bind time.
 */
package com.callerix.cloudclassroom_gxygwypx.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.callerix.ccr_sipo.R;
import com.callerix.cloudclassroom_gxygwypx.MyApplication;
import com.callerix.cloudclassroom_gxygwypx.bean.CourseBean;
import com.callerix.cloudclassroom_gxygwypx.db.DataQuery;
import com.callerix.cloudclassroom_gxygwypx.util.FileUtil;
import com.callerix.cloudclassroom_gxygwypx.util.ImageUtil.ImageLoaderUtil;
import com.callerix.cloudclassroom_gxygwypx.util.StringUtil;

import java.util.List;

public class DownloadManageAdapter extends BaseQuickAdapter<CourseBean, BaseViewHolder> {

    protected void convert(BaseViewHolder holder, CourseBean course) {
        bindDownload(holder, course);
    }

    public DownloadManageAdapter(@Nullable List data) {
        super(R.layout.item_download_finish, data);

    }

    protected void bindDownload(BaseViewHolder helper, CourseBean course) {
        helper.setText(R.id.tv_name, course.course_name);
        ImageView image=helper.getView(R.id.iv);
        ImageLoaderUtil.loadSizedImage(course.cover_image,image,R.mipmap.default_course,R.mipmap.default_course);
        // The count fills the first format argument and the size string the second, so the
        // placeholders in tv_downloadManager_hint must follow that order.
        int num = DataQuery.countCompletedByCourse(course);
        String totalSize = FileUtil.formatFileSize(DataQuery.getTotalDownloadSize(course.course_id, 0));
        helper.setText(R.id.tv_num,String.format(MyApplication.getStringRes(R.string.tv_downloadManager_hint),num,totalSize));
        StringUtil.addLayoutListener((TextView) helper.getView(R.id.tv_name));
    }

}
