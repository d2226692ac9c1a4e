/*
 * Fills an expandable list in which each module is a group titled by its category and each of its
 * courses is a child row. getGroupView and getChildView reuse recycled rows through holders kept
 * in the view tag, then read the current modules list by group and child index. Child rows show
 * the course's text fields and counts, load its cover, show a type icon for recent online dates
 * and a completion icon by status, and show learning progress only in mode 2. setModules and
 * setMode replace state and call notifyDataSetChanged so the list redraws.
 */
package com.callerix.cloudclassroom_gxygwypx.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.callerix.ccr_sipo.R;
import com.callerix.cloudclassroom_gxygwypx.bean.CourseBean;
import com.callerix.cloudclassroom_gxygwypx.bean.ModuleCourseBean;
import com.callerix.cloudclassroom_gxygwypx.util.ImageUtil.ImageLoaderUtil;
import com.callerix.cloudclassroom_gxygwypx.util.ScormStudyTracker;
import com.callerix.cloudclassroom_gxygwypx.util.StringUtil;
import com.callerix.cloudclassroom_gxygwypx.view.MyTextView;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

//模块课堂下课程列表数据适配器
public class ModuleCourseAdapter extends BaseExpandableListAdapter {
    private List<ModuleCourseBean> modules;
    private Context context;
    private LayoutInflater inflater;
    /**
     * Only the value 2 changes binding, by showing the progress bar and percentage text; every
     * other value hides them.
     */
    private int mode;

    public ModuleCourseAdapter(Context context, List<ModuleCourseBean> modules, int mode) {
        this.context = context;
        this.modules = modules;
        this.mode = mode;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Replaces the list by reference and redraws all rows, so later index lookups use the new
     * list.
     */
    public void setModules(List<ModuleCourseBean> modules) {
        this.modules = modules;
        notifyDataSetChanged();
    }

    public void setMode(int mode) {
        this.mode = mode;
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return modules.size();
    }

    @Override
    public int getChildrenCount(int i) {
        // A module whose course list is null or empty reports zero children, so it appears as a
        // group with nothing beneath it.
        if (modules.get(i).course == null || modules.get(i).course.size() <= 0) {
            return 0;
        }
        return modules.get(i).course.size();
    }

    @Override
    public Object getGroup(int i) {
        return modules.get(i);
    }

    @Override
    public Object getChild(int i, int i1) {
        return modules.get(i).course.get(i1);
    }

    @Override
    public long getGroupId(int i) {
        // Ids are the positions themselves: group i gets id i, and child j gets id j within its
        // group.
        return i;
    }

    @Override
    public long getChildId(int i, int i1) {
        return i1;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        CourseGroupViewHolder holder;
        // Only a fresh row is inflated and searched for its views; a recycled row brings its
        // filled holder back through getTag.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_class_course_group, parent, false);
            holder = new CourseGroupViewHolder();
            holder.titleView = (TextView) convertView.findViewById(R.id.parent_textview_id);
            convertView.setTag(holder);
        } else {
            holder = (CourseGroupViewHolder) convertView.getTag();
        }
        if (groupPosition >= 0) {
            holder.titleView.setText(modules.get(groupPosition).category);
        }
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        CourseChildViewHolder holder;
        // All view lookups run once here on inflation, and the holder travels with the recycled
        // row afterwards.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_course_add_time, parent, false);
            holder = new CourseChildViewHolder();
            holder.nameView = (MyTextView) convertView.findViewById(R.id.tv_course_name);
            holder.lecturerView = (TextView) convertView.findViewById(R.id.tv_lecturer);
            holder.introductionView = (TextView) convertView.findViewById(R.id.tv_introduction);
            holder.durationView = (TextView) convertView.findViewById(R.id.tv_course_date);
            holder.periodView = (TextView) convertView.findViewById(R.id.tv_course_period);
            holder.scoreView = (TextView) convertView.findViewById(R.id.tv_course_like);
            holder.peopleView = (TextView) convertView.findViewById(R.id.tv_course_people);
            holder.progressTextView = (TextView) convertView.findViewById(R.id.tv_progress);
            holder.onlineDateView = (TextView) convertView.findViewById(R.id.tv_online_date);
            holder.progressBar = (ProgressBar) convertView.findViewById(R.id.progressBar);
            holder.typeIcon = (ImageView) convertView.findViewById(R.id.iv_type);
            holder.completedIcon = (ImageView) convertView.findViewById(R.id.iv_completed);
            holder.coverIcon = (ImageView) convertView.findViewById(R.id.iv_course);
            convertView.setTag(holder);
        } else {
            holder = (CourseChildViewHolder) convertView.getTag();
        }
        if (groupPosition >= 0 && childPosition >= 0) {
            CourseBean courseBean = modules.get(groupPosition).course.get(childPosition);
            holder.nameView.setText(courseBean.course_name);
            StringUtil.addLayoutListener(holder.nameView);
            holder.onlineDateView.setText(courseBean.online_date);
            StringUtil.setLecturerText(holder.lecturerView, courseBean);
            holder.introductionView.setText(courseBean.lecturer_introduction);
            StringUtil.addLayoutListener(holder.introductionView);
            // Each value is turned into text by appending an empty string, so a duration of 45 is
            // passed as "45".
            holder.durationView.setText(StringUtil.formatHighlighted(
                    R.string.tv_course_duration, courseBean.duration + ""));
            holder.periodView.setText(StringUtil.formatHighlighted(
                    R.string.tv_course_period, courseBean.learning_hour + ""));
            holder.scoreView.setText(StringUtil.formatHighlighted(
                    R.string.tv_course_score_all, courseBean.learn_score + ""));
            // completed_count is a string parsed with Integer.parseInt, so a non-numeric value
            // throws NumberFormatException.
            String completedCount = courseBean.completed_count;
            if (completedCount != null) {
                int count = Integer.parseInt(completedCount);
                // Counts of ten thousand or more are shown in units of ten thousand with the num
                // string, e.g. 25300 gives 2 by integer division; smaller counts, e.g. 9800, are
                // shown whole with the count string.
                int completeNum = count / 10000;
                holder.peopleView.setText(StringUtil.formatHighlighted(
                        completeNum > 0 ? R.string.tv_course_like_or_completed_num_all :
                                R.string.tv_course_like_or_completed_count_all,
                        completeNum > 0 ? completeNum + "" : count + ""));
            }

            ImageLoaderUtil.loadSizedImage(courseBean.cover_image, holder.coverIcon,
                    R.mipmap.default_course, R.mipmap.default_course);

            // The type icon shows when online_date is at most 30 days from now in either
            // direction: a date 12 days ago gives 12 and shows it, and one 45 days ago hides it.
            if (!TextUtils.isEmpty(courseBean.online_date)) {
                int days = getDaysSince(courseBean.online_date);
                if (days <= 30) {
                    holder.typeIcon.setVisibility(View.VISIBLE);
                } else {
                    holder.typeIcon.setVisibility(View.GONE);
                }
            }
            // Statuses 1 and 2 each show the completion icon with their own image, and any other
            // status hides it.
            if (courseBean.completed_status == 1 || courseBean.completed_status == 2) {
                holder.completedIcon.setVisibility(View.VISIBLE);
                if (courseBean.completed_status == 1) {
                    holder.completedIcon.setImageResource(R.mipmap.iv_course_completed);
                } else if (courseBean.completed_status == 2) {
                    holder.completedIcon.setImageResource(R.mipmap.iv_course_completed_overtime);
                }
            } else {
                holder.completedIcon.setVisibility(View.GONE);
            }

            if (mode == 2) {
                holder.progressBar.setVisibility(View.VISIBLE);
                holder.progressTextView.setVisibility(View.VISIBLE);
                // BigDecimal.intValue drops the fraction for the bar, e.g. 66.7 fills 66, while
                // the text keeps the full decimal as 66.7%.
                BigDecimal courseLearningProgress = ScormStudyTracker.computeProgress(courseBean);
                holder.progressBar.setProgress(courseLearningProgress.intValue());
                holder.progressTextView.setText(courseLearningProgress.toString() + "%");
            } else {
                holder.progressBar.setVisibility(View.GONE);
                holder.progressTextView.setVisibility(View.GONE);

            }

        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int i, int i1) {
        return true;
    }

    /**
     * 点播课程添加时间距离现在有多久
     *
     * @param sqlDateString yyyy-MM-dd
     */
    public int getDaysSince(String sqlDateString) {
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        long time;
        try {
            Date now = new Date();
            Date sqlDate = df.parse(sqlDateString);
            // The absolute difference makes a future date count like a past one, so a date 10 days
            // ahead also gives 10.
            time = Math.abs(now.getTime() - sqlDate.getTime());
        } catch (ParseException e) {
            e.printStackTrace();
            // An unparseable date returns 0, which getChildView treats as within 30 days, so the
            // type icon is shown.
            return 0;
        }
        // Whole days come from integer division of milliseconds, e.g. 36 hours gives 1; the parsed
        // date is at midnight, so today's date gives 0.
        return (int) (time / (24 * 60 * 60 * 1000));
    }

}
