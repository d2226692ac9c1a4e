/*
 * Loads one class tool's schedule JSON, sorts its course days and shows the sessions of a single
 * selected day in a list. initViewData sets up the list and issues the request. onNetSuccess then
 * refills days, picks the starting day, rebuilds the labels and date popup, and calls refreshData.
 * refreshData copies the selected day's sessions into the list the adapter shares. selectedIndex
 * is an index into days; the before and after buttons move it one step and then redraw through
 * refreshData.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.callerix.ccr_sipo.R;
import com.callerix.cloudclassroom_gxygwypx.MyApplication;
import com.callerix.cloudclassroom_gxygwypx.bean.ClazzBean;
import com.callerix.cloudclassroom_gxygwypx.bean.JBoxBean;
import com.callerix.cloudclassroom_gxygwypx.bean.JScheduleBean;
import com.callerix.cloudclassroom_gxygwypx.util.GsonHolder;
import com.callerix.cloudclassroom_gxygwypx.util.ToastUtil;
import com.callerix.cloudclassroom_gxygwypx.util.request.NetResponse;
import com.callerix.cloudclassroom_gxygwypx.util.request.RequestFactory;
import com.callerix.cloudclassroom_gxygwypx.util.request.RequestManager;
import com.callerix.cloudclassroom_gxygwypx.util.request.ResultError;
import com.callerix.cloudclassroom_gxygwypx.view.ListPopup;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 班级工具箱“课程表”（tool_type 9）：按天显示线下课程，前一天/后一天切换，右上角选日期。
 * extras: box（工具）、classbean（班级）、moduleName（标题）。
 */
public class ScheduleActivity extends BaseActivity {
    TextView tvDate;
    TextView tvWeek;
    RecyclerView recyclerView;

    private ClazzBean clazz;
    private JBoxBean.BoxBean box;
    /**
     * Course days from the latest response, ascending by sort; each response clears and refills
     * this list.
     */
    final List<JScheduleBean.OfflineCourseBean> days = new ArrayList<>();
    /**
     * The list handed to ScheduleAdapter; refreshData replaces its contents in place, so the
     * adapter's reference stays valid.
     */
    final List<JScheduleBean.OfflineCourseBean.OfflineCourseBeanInfoBean> sessions = new ArrayList<>();
    /**
     * One "date(weekday)" label per entry in days, in the same order, so a label's position is
     * also an index into days.
     */
    final List<String> dateLabels = new ArrayList<>();
    /**
     * Index into days of the day on screen; it is only meaningful while days is non-empty.
     */
    int selectedIndex = 0;
    private ScheduleAdapter adapter;
    private ListPopup datePopup;

    @Override
    public int getLayoutId() {
        return R.layout.activity_schedule;
    }

    @Override
    public void initViewData() {
        box = (JBoxBean.BoxBean) getIntent().getSerializableExtra("box");
        clazz = (ClazzBean) getIntent().getSerializableExtra("classbean");
        tvTitleBar.setText(getIntent().getStringExtra("moduleName"));
        ivRight.setVisibility(View.VISIBLE);
        ivRight.setImageResource(R.mipmap.schedule_ico);
        tvRightWord.setText(R.string.word_date);

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new ScheduleDividerDecoration(this, this));
        adapter = new ScheduleAdapter(sessions);
        recyclerView.setAdapter(adapter);

        loadSchedule();
    }

    void loadSchedule() {
        // The payload names the file after the tool id, e.g. tool id 12 asks for 12_schedule.json.
        RequestManager.getInstance().post(4097, RequestFactory.createClassToolPagedParams(box.tool_url,
                clazz.id, box.id, box.id + "_schedule.json"), this);
    }

    @Override
    public void initRetrievingData() {
        // The retry path reissues the same request as the first load.
        loadSchedule();
    }

    @Override
    public void onNetSuccess(NetResponse response) {
        super.onNetSuccess(response);
        dismissDataOrNet();
        // A null bean or a null course list counts as empty and ends on the no-data page, before
        // any sorting or selection.
        JScheduleBean bean = GsonHolder.getGson().fromJson(response.result, JScheduleBean.class);
        days.clear();
        if (bean != null && bean.course != null) {
            days.addAll(bean.course);
        }
        if (days.isEmpty()) {
            showNoData();
            return;
        }
        // Ascending by sort, e.g. days with sort 3, 1, 2 come out in the order 1, 2, 3.
        Collections.sort(days, new Comparator<JScheduleBean.OfflineCourseBean>() {
            @Override
            public int compare(JScheduleBean.OfflineCourseBean a, JScheduleBean.OfflineCourseBean b) {
                return a.sort - b.sort;
            }
        });
        // Course dates are compared to this text as plain strings, which follows the calendar only
        // for the same zero-padded yyyy-MM-dd form.
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
        dateLabels.clear();
        // Start from the last day and walk backward, so the earliest day on or after today wins;
        // if every day is earlier, the last day stays selected. For example, days [past, today,
        // future] select index 1.
        selectedIndex = days.size() - 1;
        for (int i = days.size() - 1; i >= 0; i--) {
            String date = days.get(i).course_date;
            if (date != null && date.compareTo(today) >= 0) {
                selectedIndex = i;
            }
        }
        for (JScheduleBean.OfflineCourseBean day : days) {
            dateLabels.add(day.course_date + "(" + getWeekdayName(day.course_date) + ")");
        }
        // A reload replaces the popup, so the old one is closed first rather than left showing.
        if (datePopup != null) {
            datePopup.dismiss();
        }
        // The new popup is anchored to the right-hand icon and built over the fresh labels.
        datePopup = new ListPopup(this, dateLabels, ivRight, new ScheduleIndexChangeListener(this));
        refreshData();
    }

    @Override
    public void onNetError(ResultError error) {
        super.onNetError(error);
        showDataOrNet(error.errorCode);
    }

    /** 显示选中那一天的课程。 */
    void refreshData() {
        // Before the first successful load, or after an empty one, there is no day to show, and
        // days.get would throw.
        if (days.isEmpty()) {
            return;
        }
        JScheduleBean.OfflineCourseBean day = days.get(selectedIndex);
        tvDate.setText(day.course_date);
        tvWeek.setText(getWeekdayName(day.course_date));
        sessions.clear();
        if (day.course_info != null) {
            sessions.addAll(day.course_info);
        }
        // The whole list is notified because its contents are swapped wholesale; scrolling to the
        // top keeps a new day from opening mid-list.
        adapter.notifyDataSetChanged();
        recyclerView.scrollToPosition(0);
        // Keeps the popup's highlighted row in step when the buttons change the index.
        if (datePopup != null) {
            datePopup.selectItem(selectedIndex);
        }
    }

    /**
     * Returns the weekday name for a date written as yyyy年MM月dd日 (if it contains 年), as yyyy/MM/dd
     * (if it contains a slash), or otherwise as yyyy-MM-dd. A null or unparsable date gives an
     * empty string.
     */
    String getWeekdayName(String date) {
        // Sunday comes first to match Calendar.DAY_OF_WEEK, which runs from 1 for Sunday to 7 for
        // Saturday, hence the -1 below; e.g. Wednesday is 4 and reads names[3].
        int[] names = {R.string.tv_Sunday, R.string.tv_Monday, R.string.tv_Tuesday, R.string.tv_Wednesday,
                R.string.tv_Thursday, R.string.tv_Friday, R.string.tv_Saturday};
        if (date == null) {
            return "";
        }
        String pattern = date.contains("年") ? "yyyy年MM月dd日" : date.contains("/") ? "yyyy/MM/dd" : "yyyy-MM-dd";
        Calendar cal = Calendar.getInstance();
        try {
            cal.setTime(new SimpleDateFormat(pattern, Locale.CHINA).parse(date));
        } catch (ParseException e) {
            return "";
        }
        return getString(names[cal.get(Calendar.DAY_OF_WEEK) - 1]);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_right:
                // The popup opens only after a load has produced at least one label.
                if (datePopup != null && dateLabels.size() > 0) {
                    datePopup.show();
                }
                break;
            case R.id.tv_before:
                // With no days, a tap does nothing. At index 0 there is no earlier day, so only
                // the start-of-range toast appears; the after branch mirrors this at the last
                // index.
                if (days.size() > 0) {
                    if (selectedIndex > 0) {
                        selectedIndex--;
                        refreshData();
                    } else {
                        ToastUtil.showToast(getString(R.string.tv_begin_time));
                    }
                }
                break;
            case R.id.tv_after:
                if (days.size() > 0) {
                    if (selectedIndex < days.size() - 1) {
                        selectedIndex++;
                        refreshData();
                    } else {
                        ToastUtil.showToast(getString(R.string.tv_end_time));
                    }
                }
                break;
            default:
                break;
        }
    }

    /** 一天中的各节课：名称、时间、讲师、地点、简介、签到状态。 */
    public static class ScheduleAdapter extends BaseQuickAdapter<JScheduleBean.OfflineCourseBean.OfflineCourseBeanInfoBean, BaseViewHolder> {

        public ScheduleAdapter(List<JScheduleBean.OfflineCourseBean.OfflineCourseBeanInfoBean> data) {
            super(R.layout.item_schedule, data);
        }

        /**
         * Fills one session row; the time, lecturer and location lines are string-resource
         * templates with the item's values inserted by String.format.
         */
        @Override
        protected void convert(BaseViewHolder helper, JScheduleBean.OfflineCourseBean.OfflineCourseBeanInfoBean item) {
            helper.setText(R.id.tv_course_name, item.course_name);
            helper.setText(R.id.tv_time, String.format(MyApplication.getStringRes(R.string.schedule_time), item.begin_time, item.end_time));
            helper.setText(R.id.tv_lecturer, String.format(MyApplication.getStringRes(R.string.tv_course_lecturer), item.lecturer));
            helper.setText(R.id.tv_location, String.format(MyApplication.getStringRes(R.string.schedule_location), item.location));
            helper.setText(R.id.tv_introduction, item.introduction);
            // The introduction is hidden when it is null or empty.
            helper.setVisible(R.id.tv_introduction, item.introduction != null && item.introduction.length() > 0);
            // A sign value of 1 shows the signed text in the main tone colour; any other value
            // shows unsigned in grey.
            helper.setText(R.id.tv_sign, MyApplication.getStringRes(item.sign == 1 ? R.string.schedule_signed : R.string.schedule_unsigned));
            helper.setTextColor(R.id.tv_sign, MyApplication.getColorRes(item.sign == 1 ? R.color.colorMainTone : R.color.colorGrey));
        }
    }
}
