/*
 * Lists the students of one class fetched from the server and prepares a group filter popup.
 * initViewData reads the "box" and "classbean" extras, sets up the list, then posts the request.
 * onNetSuccess parses the reply into groups of people, builds the popup's labels and flattens
 * every group into the single list the adapter shows. Retries and errors go through the base
 * activity's data-or-net views.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.callerix.ccr_sipo.R;
import com.callerix.cloudclassroom_gxygwypx.adapter.StudentAdapter;
import com.callerix.cloudclassroom_gxygwypx.bean.ClazzBean;
import com.callerix.cloudclassroom_gxygwypx.bean.JBoxBean;
import com.callerix.cloudclassroom_gxygwypx.bean.JStudentBean;
import com.callerix.cloudclassroom_gxygwypx.bean.PersonalBean;
import com.callerix.cloudclassroom_gxygwypx.util.GroupNameMapper;
import com.callerix.cloudclassroom_gxygwypx.util.GsonHolder;
import com.callerix.cloudclassroom_gxygwypx.util.request.NetResponse;
import com.callerix.cloudclassroom_gxygwypx.util.request.RequestFactory;
import com.callerix.cloudclassroom_gxygwypx.util.request.RequestManager;
import com.callerix.cloudclassroom_gxygwypx.util.request.ResultError;
import com.callerix.cloudclassroom_gxygwypx.view.ListPopup;

import org.xutils.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

/**
 * 学员列表界面
 */

public class StudentListActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    StudentAdapter adapter;
    /**
     * Flattened people across all groups; collectPersons replaces this list and the adapter is
     * then given the new one.
     */
    List<PersonalBean> personList = new ArrayList<>();
    private JBoxBean.BoxBean box;
    private ClazzBean clazz;
    /**
     * Server groups in reply order; each carries a group_no and its user list.
     */
    List<JStudentBean.StudentBean> students;
    private ListPopup popup;
    /**
     * Popup labels: index 0 is the all-students label and index i + 1 belongs to students.get(i).
     */
    private List<String> groupNames = new ArrayList<>();
    /**
     * Popup position marked as chosen each time the popup is reopened; starts at 0, the
     * all-students entry.
     */
    int selectedIndex = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_student_list;
    }

    @Override
    public void initViewData() {
        readIntentExtras();
        setupRecyclerView();
        requestStudents();
    }

    void readIntentExtras() {
        this.box = (JBoxBean.BoxBean) getIntent().getSerializableExtra("box");
        this.clazz = (ClazzBean) getIntent().getSerializableExtra("classbean");
        ivRight.setImageResource(R.mipmap.person_ico);
        tvRightWord.setText(R.string.word_filter);
        ivRight.setVisibility(View.VISIBLE);
        tvTitleBar.setText(getIntent().getStringExtra("moduleName"));
    }

    void setupRecyclerView() {
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new StudentAdapter(personList);
        recyclerView.addItemDecoration(new StudentListDividerDecoration(this, this));
        adapter.openLoadAnimation();
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new StudentListItemClickListener(this));

    }

    void showPopup() {
        popup = new ListPopup(this, groupNames, ivRight, new StudentListFilterListener(this));
    }

    @OnClick({R.id.iv_back, R.id.iv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_right:
                // The popup is created only after a non-empty reply, so the filter button does
                // nothing until then.
                if (popup != null) {
                    // Let the selected value populate
                    popup.selectItem(selectedIndex);
                    popup.show();
                }
                break;
        }
    }

    void requestStudents() {
        // Both extras must be present; the box's tool_url and id and the class id select the page,
        // with the box id turned into text by the empty-string concatenation.
        RequestParams params = RequestFactory.createCoursePageParams(box.tool_url, clazz.id, box.id + "", "classStudent.json");
        RequestManager.getInstance().post(4097, params, this);
    }

    /**
     * 如果有提示框且点击了重试后，调用该方法
     */
    @Override
    public void initRetrievingData() {
        // A retry repeats the same request with the same extras.
        requestStudents();
    }

    @Override
    public void onNetSuccess(NetResponse response) {
        super.onNetSuccess(response);
        dismissDataOrNet();
        students = GsonHolder.getGson().fromJson(response.result, JStudentBean.class).student;
        // An empty group list shows the no-data state and leaves the popup uncreated.
        if (students.size() == 0) {
            showNoData();
        } else {
            buildGroups();
        }
    }

    void buildGroups() {
        // For example, two groups with group_no 1 and 2 give three labels: the all-students label,
        // then the mapped names for 1 and 2.
        groupNames.add(getString(R.string.tv_all_stu));
        for (int i = 0; i < students.size(); i++) {
            groupNames.add(GroupNameMapper.getGroupName(students.get(i).group_no + ""));
        }
        showPopup();
        personList = collectPersons();
        adapter.setNewData(personList);
    }

    /**
     * Walks the groups in order and appends each group's users, so people keep their group order;
     * the result is also stored in personList.
     */
    public List<PersonalBean> collectPersons() {
        personList = new ArrayList<>();
        for (int i = 0; i < students.size(); i++) {
            List<PersonalBean> users = students.get(i).user;
            for (PersonalBean personalBean : users) {
                personList.add(personalBean);
            }
        }
        return personList;
    }

    @Override
    public void onNetError(ResultError error) {
        super.onNetError(error);
        showDataOrNet(error.code);
    }

}
