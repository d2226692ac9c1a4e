/*
 * Shows the subjects returned by the week_course interface as a list of logo rows. initViewData
 * titles the screen from the "subject_name" extra, sets up a vertical RecyclerView and posts the
 * request, which initRetrievingData re-sends. Only this one request is ever made, so onNetSuccess
 * does not check the request code. Each successful non-empty response builds a new inner
 * SubjectAdapter, which registers its own item-click listener and binds only the logo image for
 * each row.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.callerix.ccr_sipo.R;
import com.callerix.cloudclassroom_gxygwypx.bean.JSubjectBean;
import com.callerix.cloudclassroom_gxygwypx.util.GsonHolder;
import com.callerix.cloudclassroom_gxygwypx.util.ImageUtil;
import com.callerix.cloudclassroom_gxygwypx.util.request.NetResponse;
import com.callerix.cloudclassroom_gxygwypx.util.request.RequestFactory;
import com.callerix.cloudclassroom_gxygwypx.util.request.RequestManager;
import com.callerix.cloudclassroom_gxygwypx.util.request.ResultError;
import com.callerix.cloudclassroom_gxygwypx.view.CornerType;

import java.util.List;

import org.xutils.http.RequestParams;

public class WeekCourseActivity extends BaseActivity {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private final int weekCourseRequestCode = 4098;

    @Override
    public int getLayoutId() {
        return R.layout.activity_week_course;
    }

    @Override
    public void initViewData() {
        tvTitleBar.setText(getIntent().getStringExtra("subject_name"));

        initRecycler();
        loadCourses();
    }

    void initRecycler() {
        recyclerView.setHasFixedSize(true);
        // No adapter is set here; one is attached only after a successful, non-empty response.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    void loadCourses() {
        RequestParams params = RequestFactory.createUserParams(interfacesBean.week_course);
        RequestManager.getInstance().post(weekCourseRequestCode, params, this);
    }

    @Override
    public void initRetrievingData() {
        loadCourses();
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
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

        JSubjectBean jSubjectBean = GsonHolder.getGson().fromJson(params.result, JSubjectBean.class);
        // Gson returns null for an empty body, which is why the bean itself is checked; a missing
        // or empty subject list also falls through to the no-data view.
        if (jSubjectBean != null && jSubjectBean.subject != null && jSubjectBean.subject.size() > 0) {
            // Resets the scroll position before the new adapter replaces the old one, so a reload
            // starts from the first row.
            recyclerView.scrollToPosition(0);
            recyclerView.setAdapter(new SubjectAdapter(this, jSubjectBean.subject));
        } else {
            showNoData();
        }
    }

    /**
     * Registers its click listener in the constructor, so every instance created in onNetSuccess
     * is clickable without further setup.
     */
    public class SubjectAdapter extends BaseQuickAdapter<JSubjectBean.SubjectBean, BaseViewHolder> {
        final WeekCourseActivity activity;

        public SubjectAdapter(WeekCourseActivity act, @Nullable List<JSubjectBean.SubjectBean> data) {
            super(R.layout.item_week_course, data);
            activity = act;

            setOnItemClickListener(new WeekCourseSubjectClickListener(this, act));
        }

        @Override
        protected void convert(BaseViewHolder helper, JSubjectBean.SubjectBean item) {
            // Only the logo is bound; every other view in the row keeps what item_week_course
            // declares.
            ImageView iv_subject = helper.getView(R.id.iv_subject);
            ImageUtil.ImageLoaderUtil.loadTransformedImage(item.subject_logo,
                    iv_subject,
                    R.mipmap.default_big,
                    R.mipmap.default_big,
                    5,
                    CornerType.ALL
            );
        }
    }

}
