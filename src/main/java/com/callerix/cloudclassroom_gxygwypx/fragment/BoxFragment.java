/*
 * Shows a class's or course's toolbox as a three-column grid. The type, 0 for class and 1 for
 * course per the field's note, comes from the constructor or from the "type" argument. The class
 * or course arrives by sticky ClazzEvent or CourseEvent after initViewData registers on the bus,
 * and each arrival requests the toolbox. A response replaces the grid's data or shows a hint.
 */
package com.callerix.cloudclassroom_gxygwypx.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.callerix.ccr_sipo.R;
import com.callerix.cloudclassroom_gxygwypx.bean.ClazzBean;
import com.callerix.cloudclassroom_gxygwypx.bean.CourseBean;
import com.callerix.cloudclassroom_gxygwypx.bean.JBoxBean;
import com.callerix.cloudclassroom_gxygwypx.util.GsonHolder;
import com.callerix.cloudclassroom_gxygwypx.util.event.ClazzEvent;
import com.callerix.cloudclassroom_gxygwypx.util.event.CourseEvent;
import com.callerix.cloudclassroom_gxygwypx.util.event.EventBusUtil;
import com.callerix.cloudclassroom_gxygwypx.util.request.NetResponse;
import com.callerix.cloudclassroom_gxygwypx.util.request.RequestFactory;
import com.callerix.cloudclassroom_gxygwypx.util.request.RequestManager;
import com.callerix.cloudclassroom_gxygwypx.util.request.ResultError;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.xutils.common.util.LogUtil;

@SuppressLint("ValidFragment")
public class BoxFragment extends BaseFragment {


    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Shown by the adapter and replaced as a whole by each successful response.
     */
    private List<JBoxBean.BoxBean> boxList = new ArrayList<>();
    private BaseQuickAdapter<JBoxBean.BoxBean, BaseViewHolder> adapter;
    CourseBean courseBean;
    ClazzBean classBean;
    int type;//1课程 0班级

    public BoxFragment() {
    }

    /**
     * Sets type directly; onAttach overrides it when arguments are present.
     */
    public BoxFragment(int type) {
        this.type = type;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // getInt gives 0 when the key is missing, which selects the class branch.
            type = bundle.getInt("type");
            LogUtil.e("type==" + type);
        }
    }

    @Override
    public void initViewData() {
        // Sticky events are delivered on registration, so a class or course posted earlier
        // triggers a request at once.
        EventBusUtil.register(this);
        initRecyclerView();
    }

    void initRecyclerView() {
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        adapter = new BoxToolAdapter(this, R.layout.item_box, boxList);

        adapter.openLoadAnimation();
        recyclerView.smoothScrollToPosition(0);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BoxItemChildClickListener(this));
    }

    @Override
    public void loadData() {
        loadBoxData();
    }

    void loadBoxData() {
        // Type 0 sends the class id with an empty course id, and any other type sends the course
        // id with an empty class id. The last argument names a per-target file; for example, class
        // id 12 gives 12_class_toolbox.json.
        if (type == 0)
            RequestManager.getInstance().post(4097, RequestFactory.createClassCourseParams(interfaces.toolbox, classBean.id
                    , "", classBean.id + "_class_toolbox.json"), this);
        else
            RequestManager.getInstance().post(4097, RequestFactory.createClassCourseParams(interfaces.toolbox, "", courseBean.course_id + "", courseBean.course_id + "_course_toolbox.json"), this);
    }

    @Override
    public void onNetSuccess(NetResponse result) {
        super.onNetSuccess(result);
        hideHint();
        // The parsed list replaces the old one in the adapter, and an empty list shows the no-data
        // hint.
        JBoxBean boxBean = GsonHolder.getGson().fromJson(result.json, JBoxBean.class);
        boxList.clear();
        boxList = boxBean.toolbox;
        adapter.setNewData(boxList);
        if (boxList.size() == 0) {
            showNoData();
        }
    }

    @Override
    public void onNetError(ResultError error) {
        super.onNetError(error);
        // The error code is used directly as the hint code, so codes outside 1 to 5 show the
        // network-failure text.
        showHint(error.errorCode);
    }

    @Subscribe(sticky = true)
    public void onEvsClassDetailData(ClazzEvent clazzEvent) {
        // Each class event stores the class and requests its toolbox again.
        classBean = clazzEvent.clazz;
        loadBoxData();
    }

    @Subscribe(sticky = true)
    public void onEvsCourseDetailData(CourseEvent courseEvent) {
        // Each course event stores the course and requests its toolbox again.
        courseBean = courseEvent.course;
        loadBoxData();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_box;
    }
}
