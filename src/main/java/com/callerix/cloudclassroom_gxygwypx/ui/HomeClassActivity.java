/*
 * Shows the full list of classes in a single RecyclerView. initViewData sets the title from
 * class_title, attaches ClassListAdapter to the classes list and sends the first request.
 * initRetrievingData sends the same request again when the base activity asks for a reload.
 * onNetSuccess replaces the list contents with the parsed clazz entries and shows the empty state
 * when there are none, and onNetError passes the error code to the base activity's error display.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.callerix.ccr_sipo.R;
import com.callerix.cloudclassroom_gxygwypx.adapter.ClassListAdapter;
import com.callerix.cloudclassroom_gxygwypx.bean.ClazzBean;
import com.callerix.cloudclassroom_gxygwypx.bean.JClazzBean;
import com.callerix.cloudclassroom_gxygwypx.util.GsonHolder;
import com.callerix.cloudclassroom_gxygwypx.util.request.NetResponse;
import com.callerix.cloudclassroom_gxygwypx.util.request.RequestFactory;
import com.callerix.cloudclassroom_gxygwypx.util.request.RequestManager;
import com.callerix.cloudclassroom_gxygwypx.util.request.ResultError;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页“班级”的更多：列出报名中的全部班级，点击进入班级详情。extras: class_title（标题）。
 */
public class HomeClassActivity extends BaseActivity {
    RecyclerView recyclerView;

    /**
     * Tags this activity's request so that onNetSuccess can ignore responses that carry other
     * codes.
     */
    private final int requestClass = 4098;
    /**
     * The same list object is handed to the adapter and then cleared and refilled on each
     * successful response; it is never replaced.
     */
    private final List<ClazzBean> classes = new ArrayList<>();
    private ClassListAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_home_class;
    }

    @Override
    public void initViewData() {
        tvTitleBar.setText(getIntent().getStringExtra("class_title"));
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ClassListAdapter(R.layout.item_recommend_class, classes);
        recyclerView.setAdapter(adapter);
        loadClasses();
    }

    void loadClasses() {
        RequestManager.getInstance().post(requestClass,
                RequestFactory.createTypedParams(interfacesBean.clazz, 1, "class.json"), this);
    }

    @Override
    public void initRetrievingData() {
        loadClasses();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onNetSuccess(NetResponse response) {
        super.onNetSuccess(response);
        // The loading or error state is dismissed for every response, before the request code is
        // checked.
        dismissDataOrNet();
        if (response.requestCode != requestClass) {
            return;
        }
        JClazzBean bean = GsonHolder.getGson().fromJson(response.result, JClazzBean.class);
        // Clearing first means a null bean or a missing clazz array leaves the list empty, and
        // showNoData is then shown below.
        classes.clear();
        if (bean != null && bean.clazz != null) {
            classes.addAll(bean.clazz);
        }
        adapter.setNewData(classes);
        if (classes.size() == 0) {
            showNoData();
        }
    }

    @Override
    public void onNetError(ResultError error) {
        super.onNetError(error);
        showDataOrNet(error.errorCode);
    }
}
