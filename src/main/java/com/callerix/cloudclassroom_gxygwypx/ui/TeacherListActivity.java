/*
 * Shows a class's staff in a sectioned list, grouped by staff type. initViewData reads the box and
 * class beans and the title from the launching Intent, builds the RecyclerView, and then posts a
 * single request with code 4097, which initRetrievingData re-sends. On success, parseTeachers puts
 * each staff entry into map under its staff_type as a header row followed by its people.
 * sortAndShow then sorts the keys, and buildList flattens the sections into strList for the
 * adapter. The extras must be read before the request is built, because loadTeachers dereferences
 * box and clazzBean.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.callerix.ccr_sipo.R;
import com.callerix.cloudclassroom_gxygwypx.adapter.TeachersAdapter;
import com.callerix.cloudclassroom_gxygwypx.bean.ClazzBean;
import com.callerix.cloudclassroom_gxygwypx.bean.JBoxBean;
import com.callerix.cloudclassroom_gxygwypx.bean.JTeacherBean;
import com.callerix.cloudclassroom_gxygwypx.bean.PersonalBean;
import com.callerix.cloudclassroom_gxygwypx.util.GsonHolder;
import com.callerix.cloudclassroom_gxygwypx.util.request.NetResponse;
import com.callerix.cloudclassroom_gxygwypx.util.request.RequestFactory;
import com.callerix.cloudclassroom_gxygwypx.util.request.RequestManager;
import com.callerix.cloudclassroom_gxygwypx.util.request.ResultError;
import com.yanzhenjie.recyclerview.swipe.widget.ListItemDecoration;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.xutils.http.RequestParams;

/**
 班级教师列表
 */
public class TeacherListActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    private TeachersAdapter teachersAdapter;
    /**
     * Taken from the "box" extra; its tool_url and id both go into the request parameters.
     */
    private JBoxBean.BoxBean box;
    private ClazzBean clazzBean;
    private JTeacherBean.StaffBean staff;
    private List<PersonalBean> users;
    private int staffType;
    private String typeName;
    private PersonalBean personalBean;

    ArrayList<PersonalBean> personalList;
    PersonalBean currentPersonal;
    /**
     * Rebuilt on every response and keyed by staff_type written as a decimal string.
     */
    private HashMap<String, List<PersonalBean>> map;
    /**
     * The map's keys after sorting; buildList walks them in this order.
     */
    private Object[] arrays;
    List<PersonalBean> strList;
    private List<JTeacherBean.StaffBean> staffList;
    PersonalBean bean;

    @Override
    public int getLayoutId() {
        return R.layout.activity_teacher_list;
    }

    @Override
    public void initViewData() {
        loadArguments();
        loadTeachers();
    }

    void loadArguments() {
        box = (JBoxBean.BoxBean) getIntent().getSerializableExtra("box");
        clazzBean = (ClazzBean) getIntent().getSerializableExtra("classbean");

        tvTitleBar.setText(getIntent().getStringExtra("moduleName"));

        setupRecycler();
    }

    void setupRecycler() {
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        mRecyclerView.addItemDecoration(new ListItemDecoration(ContextCompat.getColor(this, R.color.background_gray), getResources().getDimensionPixelSize(R.dimen.dimen_line), -1));

        // strList has not been built at this point; the real rows arrive later through setNewData
        // in sortAndShow.
        teachersAdapter = new TeachersAdapter(R.layout.item_teacher, R.layout.item_teacher_head, strList);
        teachersAdapter.openLoadAnimation();

        mRecyclerView.setAdapter(teachersAdapter);

        teachersAdapter.setOnItemClickListener(new TeacherListItemClickListener(this));
    }

    void loadTeachers() {
        // box.id becomes a string through concatenation, and 4097 tags the response, though this
        // screen sends only this one request.
        RequestParams params = RequestFactory.createCoursePageParams(box.tool_url, clazzBean.id, box.id + "", "classTeacher.json");
        RequestManager.getInstance().post(4097, params, this);
    }

    @Override
    public void initRetrievingData() {
        loadTeachers();
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onNetError(ResultError error) {
        super.onNetError(error);
        showDataOrNet(error.errorCode);
    }

    @Override
    public void onNetSuccess(NetResponse params) {
        super.onNetSuccess(params);
        dismissDataOrNet();

        parseTeachers(params.result);
    }

    void parseTeachers(String jsonData) {

        map = new HashMap<>();

        JTeacherBean jTeacherBean = GsonHolder.getGson().fromJson(jsonData, JTeacherBean.class);

        staffList = jTeacherBean.staff;

        // staffList must be non-null here. An empty list shows the no-data view and leaves the
        // adapter's existing rows untouched.
        if (staffList.size() == 0) {
            showNoData();
        } else {
            // one section per staff type: a header item followed by its members
            for (int i = 0; i < staffList.size(); i++) {
                staff = staffList.get(i);
                staffType = staff.staff_type;
                typeName = staff.type_name;
                users = staff.user;

                personalList = new ArrayList<>();
                PersonalBean bean = new PersonalBean(true, typeName);
                personalBean = bean;

                personalList.add(personalBean);
                // users must be non-null, because addAll on null throws NullPointerException.
                personalList.addAll(users);
                // A repeated type overwrites the earlier one. For example, two entries with
                // staff_type 3 both go under "3", and only the second one's section survives.
                map.put(staffType + "", personalList);
            }
            sortAndShow();
        }

    }

    void sortAndShow() {
        arrays = map.keySet().toArray();
        // Keys are Strings, so they sort lexicographically: types 1, 2 and 10 come out as "1",
        // "10", "2", which puts type 10's section before type 2's.
        Arrays.sort(arrays);

        strList = buildList();

        teachersAdapter.setNewData(strList);
    }

    public List<PersonalBean> buildList() {
        // Reassigns the field, so sortAndShow hands the adapter the freshly built list, with the
        // sections concatenated in key order and their headers included.
        strList = new ArrayList<>();
        for (int i = 0; i < arrays.length; i++) {
            List<PersonalBean> beanList = map.get(arrays[i]);
            strList.addAll(beanList);
        }
        return strList;
    }

}
