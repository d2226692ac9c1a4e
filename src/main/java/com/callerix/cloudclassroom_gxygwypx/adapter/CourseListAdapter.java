/*
 * Fills course rows from a fixed layout. Each row gets the name, dates, lecturer, description,
 * duration, hours, a score and a completed count, plus a cover image, a "new" badge, a completion
 * badge and a progress bar. convert passes each item to bindCourse, which reads the mode field to
 * choose which badges and progress views appear. bindCourse calls daysSince to decide the "new"
 * badge. setMode and setFilter only store values, so a changed mode shows up only when rows are
 * bound again.
 */
package com.callerix.cloudclassroom_gxygwypx.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.callerix.ccr_sipo.R;
import com.callerix.cloudclassroom_gxygwypx.bean.CourseBean;
import com.callerix.cloudclassroom_gxygwypx.util.AppFlavorUtil;
import com.callerix.cloudclassroom_gxygwypx.util.ImageUtil.ImageLoaderUtil;
import com.callerix.cloudclassroom_gxygwypx.util.ScormStudyTracker;
import com.callerix.cloudclassroom_gxygwypx.util.StringUtil;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CourseListAdapter extends BaseQuickAdapter<CourseBean, BaseViewHolder> {

    private List<CourseBean> courses = new ArrayList<>();
    int mode;
    int filterType;
    String filterValue;

    protected void convert(BaseViewHolder helper, CourseBean item) {
        bindCourse(helper, item);
    }

    /**
     * The same list is kept in courses and handed to the library, and one click handler is
     * attached for all rows.
     */
    public CourseListAdapter(@Nullable List<CourseBean> data, @Nullable int mode) {
        super(R.layout.item_course_add_time, data);
        courses = data;
        this.mode = mode;
        setOnItemClickListener(new CourseListItemClickListener(this));
    }

    protected void bindCourse(BaseViewHolder holder, CourseBean course) {
        holder.setText(R.id.tv_course_name, course.course_name);
        StringUtil.addLayoutListener((TextView) holder.getView(R.id.tv_course_name));
        holder.setText(R.id.tv_online_date, course.online_date);
        StringUtil.setLecturerText((TextView) holder.getView(R.id.tv_lecturer), course);
        holder.setText(R.id.tv_introduction, course.lecturer_introduction);
        StringUtil.addLayoutListener((TextView) holder.getView(R.id.tv_introduction));
        holder.setText(R.id.tv_course_date, StringUtil.formatHighlighted(R.string.tv_course_duration, course.duration + ""));
        holder.setText(R.id.tv_course_period, StringUtil.formatHighlighted(R.string.tv_course_period, course.learning_hour));
        // For the ccr_htdx flavor the score is learn_score, with "0" when it is null; for every
        // other flavor it is rating_score.
        holder.setText(R.id.tv_course_like,
                StringUtil.formatHighlighted(R.string.tv_course_score_all,
                        AppFlavorUtil.getFlavor().equals("ccr_htdx") ? (course.learn_score == null ? "0" : course.learn_score) : course.rating_score));

        String viewCount = course.completed_count == null ? null : course.completed_count;
        // A null completed_count leaves tv_course_people as the layout or an earlier bind left it.
        // A non-null value must be a decimal integer, since parseInt throws NumberFormatException
        // otherwise.
        if (viewCount != null) {
            int num = Integer.parseInt(viewCount);
            // Counts of 10000 or more switch to the num string with the count divided by 10000 and
            // truncated: 25300 gives wan = 2 and shows "2". A count of 9800 gives wan = 0 and uses
            // the count string with "9800".
            int wan = num / 10000;
            holder.setText(R.id.tv_course_people,
                    StringUtil.formatHighlighted(
                            wan > 0 ? R.string.tv_course_like_or_completed_num_all
                                    : R.string.tv_course_like_or_completed_count_all,
                            wan > 0 ? wan + "" : num + ""
                    )
            );
        }
        ImageView image = holder.getView(R.id.iv_course);
        ImageView iv_type = holder.getView(R.id.iv_type);
        ImageView iv_completed = holder.getView(R.id.iv_completed);
        LinearLayout ll_top = holder.getView(R.id.ll_top);
        ImageLoaderUtil.loadSizedImage(course.cover_image, image, R.mipmap.default_course, R.mipmap.default_course);

        // With a null or empty online_date the badge visibility is not touched. Otherwise a date
        // 30 or fewer days away from today, before or after, shows the badge.
        if (!TextUtils.isEmpty(course.online_date)) {
            int day = daysSince(course.online_date);
            //默认设定为30内为新增
            if (day <= 30) {
                iv_type.setVisibility(View.VISIBLE);
            } else {
                iv_type.setVisibility(View.GONE);
            }
        }
        // The completion badge appears only in mode 9 with completed_status 1 or 2, which pick the
        // completed or the completed-overtime image. Every other case hides it.
        if (mode == 9 && (course.completed_status == 1 || course.completed_status == 2)) {
            iv_completed.setVisibility(View.VISIBLE);
            if (course.completed_status == 1) {
                iv_completed.setImageResource(R.mipmap.iv_course_completed);
            } else if (course.completed_status == 2) {
                iv_completed.setImageResource(R.mipmap.iv_course_completed_overtime);
            }
        } else {
            iv_completed.setVisibility(View.GONE);
        }
        // Modes 101, 102, 11 and 9 show the bar and percentage from
        // ScormStudyTracker.computeProgress. intValue drops the fraction for the bar while the
        // text keeps BigDecimal's toString, so 12.5 gives a bar at 12 and the text "12.5%".
        if (mode == 101 || mode == 102 || mode == 11 || mode == 9) {
            holder.setVisible(R.id.progressBar, true);
            holder.setVisible(R.id.tv_progress, true);
            BigDecimal progress = ScormStudyTracker.computeProgress(course);
            holder.setProgress(R.id.progressBar, progress.intValue());
            holder.setText(R.id.tv_progress, progress.toString() + "%");
        } else {
            holder.setVisible(R.id.progressBar, false);
            holder.setVisible(R.id.tv_progress, false);
        }
    }

    /**
     * Returns the absolute number of whole days between now and a yyyy-MM-dd date, truncated by
     * integer division: a date 40.5 days back gives 40. A date that fails to parse is logged and
     * gives 0, which the caller treats as new.
     */
    public int daysSince(String otherDay) {
        int betweenDays = 0;
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date ntDate = new Date();
            Date mDate = format.parse(otherDay);
            long betweenDate = (ntDate.getTime() - mDate.getTime()) / (60 * 60 * 24 * 1000);
            betweenDays = (int) Math.abs(betweenDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return betweenDays;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setFilter(int filterType, String filterValue) {
        this.filterType = filterType;
        this.filterValue = filterValue;
    }
}
