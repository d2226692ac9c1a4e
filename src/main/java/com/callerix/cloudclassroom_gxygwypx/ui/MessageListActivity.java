/*
 * Lists the user's notices. initViewData sets up the RecyclerView and refresh layout, then posts
 * the notice request with the interfacesBean.notice address and keyword. A successful reply is
 * parsed into JMessageBean.notice and handed to the adapter, with a no-data view when it is empty.
 * A failure shows a toast and shows the error state only while nothing is listed, and
 * initRetrievingData re-sends the same request.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.callerix.ccr_sipo.R;
import com.callerix.cloudclassroom_gxygwypx.adapter.MessageAdapter;
import com.callerix.cloudclassroom_gxygwypx.bean.JMessageBean;
import com.callerix.cloudclassroom_gxygwypx.bean.JMessageBean.NoticeBean;
import com.callerix.cloudclassroom_gxygwypx.util.GsonHolder;
import com.callerix.cloudclassroom_gxygwypx.util.ToastUtil;
import com.callerix.cloudclassroom_gxygwypx.util.request.NetResponse;
import com.callerix.cloudclassroom_gxygwypx.util.request.RequestFactory;
import com.callerix.cloudclassroom_gxygwypx.util.request.RequestManager;
import com.callerix.cloudclassroom_gxygwypx.util.request.ResultError;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class MessageListActivity extends BaseActivity {


    @BindView(R.id.tv_title_bar)
    TextView tvTitleBar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    @Override
    public int getLayoutId() {
        return R.layout.activity_message_list;
    }

    @Override
    public void initViewData() {
        tvTitleBar.setText(R.string.app_view_message);

        initRecyclerView();
        requestNotices();
    }

    /**
     * The adapter starts on the notices list; later replies replace both the field and the adapter
     * data.
     */
    private MessageAdapter adapter;
    /**
     * Always holds the latest parsed list. onNetError checks its size to decide whether an error
     * state is needed.
     */
    List<JMessageBean.NoticeBean> notices = new ArrayList<>();

    void initRecyclerView(){
        refreshLayout.b(false);//是否启用加载功能
        refreshLayout.a(new MessageListRefreshListener(this));//设置刷新监听

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        adapter = new MessageAdapter(notices);
        adapter.openLoadAnimation();
        recyclerView.smoothScrollToPosition(0);
        recyclerView.setAdapter(adapter);
        // The provider receives this activity twice, once as the context and once as a further
        // argument.
        recyclerView.addItemDecoration(new MessageListDividerProvider(this, this));
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }


    /**
     * Starts empty, and nothing in this class changes it, so every request sends an empty keyword.
     */
    String keyword = "";
    void requestNotices(){
        // Request id 4097. onNetSuccess does not check the id, so any successful reply to this
        // activity is parsed as a notice list.
        RequestManager.getInstance().post(4097, RequestFactory.createNoticeParams(interfacesBean.notice, keyword), this);
    }


    @Override
    public void initRetrievingData() {//无网重试
        requestNotices();
    }

    @Override
    public void onNetSuccess(NetResponse response) {
        super.onNetSuccess(response);
        // The error view and waiting dialog are cleared before new data is bound.
        dismissDataOrNet();
        dismWaitingDialog();
        // The parsed list replaces the field, so later size checks see this reply.
        notices = GsonHolder.getGson().fromJson(response.body, JMessageBean.class).notice;
        adapter.setNewData(notices);
        // For example, a reply with zero notices clears the adapter and shows the no-data view.
        if (notices.size() == 0){
            showNoData();
        }
    }

    @Override
    public void onNetError(ResultError resultError) {
        super.onNetError(resultError);
        ToastUtil.showToast(resultError.message);
        // For example, if a refresh fails while items are already shown, only the toast appears.
        // If the first load fails, the error state chosen by the error code is shown.
        if (notices.size() == 0){
            showDataOrNet(resultError.errorCode);
        }
    }

}
