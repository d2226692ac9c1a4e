/*
 * Lists one lecturer's courses page by page in a pull-to-load list. initViewData builds the list
 * and requests the first page, and each later loadData call requests the next page. Every request
 * is posted with this fragment as its callback. onNetSuccess appends the parsed courses to the
 * shared list and moves the page forward only when the page was not empty. onNetError shows a
 * toast, and shows the error hint only while nothing is listed yet.
 */
package com.callerix.cloudclassroom_gxygwypx.fragment;

import android.annotation.SuppressLint;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.callerix.ccr_sipo.R;
import com.callerix.cloudclassroom_gxygwypx.adapter.CourseListAdapter;
import com.callerix.cloudclassroom_gxygwypx.bean.CourseBean;
import com.callerix.cloudclassroom_gxygwypx.bean.JsonCourseBean;
import com.callerix.cloudclassroom_gxygwypx.bean.LecturerBean;
import com.callerix.cloudclassroom_gxygwypx.util.ApiUrls;
import com.callerix.cloudclassroom_gxygwypx.util.GsonHolder;
import com.callerix.cloudclassroom_gxygwypx.util.ToastUtil;
import com.callerix.cloudclassroom_gxygwypx.util.request.NetResponse;
import com.callerix.cloudclassroom_gxygwypx.util.request.RequestFactory;
import com.callerix.cloudclassroom_gxygwypx.util.request.RequestManager;
import com.callerix.cloudclassroom_gxygwypx.util.request.ResultError;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ValidFragment")
public class LecturerCourseFragment extends BaseFragment {

    /**
     * Must be non-null before any load, because loadCourses reads lecturer.id.
     */
    public LecturerBean lecturer;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * The list accumulates across pages and is the same list handed to the adapter.
     */
    private List<CourseBean> courses = new ArrayList<>();
    private CourseListAdapter adapter;
    /**
     * The next page to request, starting at 1; it advances only after a page that returns courses.
     */
    private int page = 1;


    public LecturerCourseFragment(LecturerBean lecturerBean) {
        lecturer = lecturerBean;
    }

    @Override
    public void initViewData() {
        // The list must exist before the first response arrives, because onNetSuccess uses adapter
        // directly.
        initRecyclerView();
        loadCourses();
    }

    @Override
    public void loadData() {
        loadCourses();
    }


    void initRecyclerView() {

        refreshLayout.a(true);
        refreshLayout.a(new LecturerCourseRefreshListener(this));
        refreshLayout.b(false);

        LecturerCourseItemDecoration spacesItemDecoration = new LecturerCourseItemDecoration(this, activity);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.addItemDecoration(spacesItemDecoration);

        adapter = new CourseListAdapter(courses, -100);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Only page 1 gets a cache file name: for a lecturer id of 42 this gives "42_lecturer.json",
     * and later pages keep the default name.
     */
    void loadCourses() {
        // only the first page is cached, under the lecturer's id
        String cacheFileName = "";
        if (page == 1) {
            cacheFileName = lecturer.id + "_lecturer.json";
        }

        String url = ApiUrls.teacher_course;
        RequestManager
                .getInstance()
                .post(4097,
                        RequestFactory.createCourseListParams(url, lecturer.id, page, cacheFileName),
                        this);
    }

    @Override
    public void onNetSuccess(NetResponse response) {
        super.onNetSuccess(response);
        hideHint();

        JsonCourseBean jsonCourseBean = GsonHolder
                .getGson()
                .fromJson(response.body, JsonCourseBean.class);
        // New results are appended rather than replacing the list, so the adapter shows every page
        // loaded so far.
        courses.addAll(jsonCourseBean.course);
        // Example: if page 1 returns ten courses, page becomes 2 and the next loadData asks for
        // page 2; an empty page leaves page unchanged.
        if (jsonCourseBean.course.size() > 0) {
            page++;
        } else if (jsonCourseBean.course.size() == 0) {
            //no_more
            refreshLayout.a(false);
        }
        // The whole accumulated list is passed each time, not just the new page.
        adapter.setNewData(courses);
    }

    @Override
    public void onNetError(ResultError error) {
        super.onNetError(error);
        ToastUtil.showToast(error.message);
        // When courses are already on screen, a failed page only shows the toast and keeps the
        // list visible.
        if (courses.size() == 0) {
            showHint(error.errorCode);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_lecturer_course;
    }
}
