/*
 * Renders a course's sco list for choosing downloads, and mode changes what each row shows and
 * whether it reacts to taps. Each bind looks up the row's download status through DataQuery, turns
 * it into text, and uses it to enable or disable the check box. In mode 1 each bind also installs
 * a SelectDownloadClickListener that holds this adapter, the item, that status and the holder.
 * Rows are either parents (is_child 0) or children (is_child 1).
 */
package com.callerix.cloudclassroom_gxygwypx.adapter;

import android.support.annotation.Nullable;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.callerix.ccr_sipo.R;
import com.callerix.cloudclassroom_gxygwypx.MyApplication;
import com.callerix.cloudclassroom_gxygwypx.db.DataQuery;
import com.callerix.cloudclassroom_gxygwypx.bean.CourseBean;
import com.callerix.cloudclassroom_gxygwypx.bean.ScormBean;
import com.callerix.cloudclassroom_gxygwypx.download.DownloadStatusText;
import com.callerix.cloudclassroom_gxygwypx.ui.DownloadSelectActivity;
import com.callerix.cloudclassroom_gxygwypx.util.StringUtil;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class SelectDownloadAdapter extends BaseQuickAdapter<ScormBean, BaseViewHolder> {

    /**
     * Items already chosen; convert reads this set to decide whether a row's check box is enabled.
     */
    public Set<ScormBean> selected = new HashSet<>();
    public CourseBean course;
    public DownloadSelectActivity activity;
    /**
     * The same list passed to the superclass; convert reads the next row's is_child from it and
     * uses its size to detect the last row.
     */
    private List<ScormBean>scos;
    int mode;
    /**
     * Layout position of the highlighted row, which only takes effect when course.user_course_id
     * is not 0.
     */
    private int checkedPosition;

    public SelectDownloadAdapter(int layoutResId, @Nullable List<ScormBean> data, @Nullable int mode,int checkedPosition,CourseBean course) {
        super(layoutResId, data);
        this.mode = mode;
        this.checkedPosition=checkedPosition;
        this.course = course;
        this.scos=data;
    }

    @Override
    protected void convert(BaseViewHolder helper, ScormBean item) {
        final int position = helper.getLayoutPosition();
        final int size = scos.size();
        final TextView tv_run = helper.getView(R.id.sco_name);
        final ImageView iv_check_status = helper.getView(R.id.img_check);
        ImageView iv_pic = helper.getView(R.id.iv_pic);
        helper.setText(R.id.sco_name, item.sco_name);
        // The check box shows only in mode 1 for parent rows; a type 3 parent keeps its space but
        // stays invisible, and every other case removes the box.
        iv_check_status.setVisibility(mode == 1&& item.is_child == 0 ? (item.type != 3 ? View.VISIBLE : View.INVISIBLE) : View.GONE);
        tv_run.setTextSize(TypedValue.COMPLEX_UNIT_DIP, item.is_child == 0 ? 16.f: 17.f);//设置字体大小，单位为dip
        iv_pic.setVisibility(item.is_child == 0 ? View.VISIBLE : View.GONE);
        // Both is_child branches give -1, which as an ARGB int is opaque white, so the row is
        // white outside mode 3 and transparent (0) in mode 3.
        helper.setBackgroundColor(R.id.item_view, mode == 3 ? 0 : (item.is_child == 0 ? -1 : -1));
        if (mode == 3) {
            helper.setBackgroundColor(R.id.ll_view,0);
        }
        helper.setImageResource(R.id.iv_pic, checkedPosition == position && course.user_course_id != 0 ?(mode == 3 ? R.mipmap.iv_directory_yel_selection : R.mipmap.iv_directory_selection):R.mipmap.iv_directory_unchecked);
        int color;
        // The highlighted row uses the label colour in mode 3 and the main tone otherwise. Other
        // rows use dark grey for children and grey for parents, except in mode 3, where parents
        // are grey-white and children white (-1).
        if (checkedPosition == position && course.user_course_id != 0) {
            color = (mode == 3) ? MyApplication.getColorRes(R.color.colorLabel) : MyApplication.getColorRes(R.color.colorMainTone);
        } else {
            if (mode != 3) {
                color = MyApplication.getColorRes(item.is_child == 1 ? R.color.colorDarkGrey : R.color.colorGrey);
            } else {
                color = item.is_child != 1 ? MyApplication.getColorRes(R.color.colorGreyWhite) : -1;
            }
        }
        helper.setTextColor(R.id.sco_name, color);
        View parent_view = helper.getView(R.id.parent_view);
        View line_child = helper.getView(R.id.line_child);
        View line = helper.getView(R.id.line);
        parent_view.setVisibility(item.is_child == 1 ? View.VISIBLE : View.GONE);
        parent_view.setBackgroundResource(mode != 3 ? R.color.gray_triangle_other_bg : R.color.bg_gray_triangle_other_bg);
        line.setVisibility(item.is_child == 1 ? View.VISIBLE : View.GONE);
        line.setBackgroundResource(mode != 3 ? R.color.gray_triangle_other_bg : R.color.bg_gray_triangle_other_bg);
        line_child.setVisibility(item.is_child == 0 ? View.VISIBLE : View.GONE);
        line_child.setBackgroundResource(mode != 3 ? R.color.gray_triangle_other_bg : R.color.bg_gray_triangle_other_bg);
        // A parent directly followed by a child hides its bottom line so it joins the child block.
        // For example, with [parent, child], position 0 hides line_child, and the last row shows
        // it only if it is a parent.
        if (position < size - 1) {
            if (scos.get(position + 1).is_child == 1 && item.is_child == 0) {
                line_child.setVisibility(View.GONE);
            } else {
                line_child.setVisibility(item.is_child == 0 ? View.VISIBLE : View.GONE);
            }
        } else if (position==size - 1) {
            line_child.setVisibility(item.is_child == 0 ? View.VISIBLE : View.GONE);
        }
        int status = 0;
        // Rows missing sco_id or course_id are never looked up and count as status 0.
        if (item.sco_id != null && item.course_id != null){
            status = DataQuery.getDownloadStatus(item.sco_id,item.course_id);
        }
        String statusText = DownloadStatusText.statusTextWithPlay(status, mode);
        helper.setText(R.id.tv_download_status, statusText);

        // Status text always shows in mode 1 and shows in mode 0 only for status 5; in mode 3 it
        // is hidden again further down.
        helper.setVisible(R.id.tv_download_status, mode == 1 || (mode == 0 && status == 5));
        helper.setVisible(R.id.rl_right, mode == 1 || mode == 0);
        // status 为 0 且不在已选集合中时才可勾选
        helper.getView(R.id.img_check).setEnabled(status == 0 && !selected.contains(item));
        if (mode == 3) {
            helper.setVisible(R.id.tv_download_status,false);
        }
        if (mode == 1) {
            helper.itemView.setOnClickListener(new SelectDownloadClickListener(this,item,status,helper));
        }
        TextView sco_name = helper.getView(R.id.sco_name);

        StringUtil.addLayoutListener(sco_name);

    }

    /**
     * notifyDataSetChanged rebinds every visible row, since both the old and the new highlighted
     * rows must change icon and colour.
     */
    public void setCheckedPosition(int playingPosition) {
        this.checkedPosition = playingPosition;
        notifyDataSetChanged();
    }

    public void setActivity(DownloadSelectActivity activity) {
        this.activity = activity;
    }
}
