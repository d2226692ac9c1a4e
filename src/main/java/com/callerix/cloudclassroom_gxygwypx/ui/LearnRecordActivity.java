/*
 * Shows the signed-in user's learning records in a vertical list. initViewData sets the title,
 * prepares the RecyclerView and posts request 4101 to the user_record address from interfacesBean,
 * with the activity as the callback. On success the JSON is parsed into a JRecordBean: its record
 * list feeds a LearnRecordAdapter, and its years list goes to the item click listener. On failure
 * the error code is passed to the base class's error display.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.callerix.ccr_sipo.R;
import com.callerix.cloudclassroom_gxygwypx.bean.JRecordBean;
import com.callerix.cloudclassroom_gxygwypx.util.GsonHolder;
import com.callerix.cloudclassroom_gxygwypx.util.request.NetResponse;
import com.callerix.cloudclassroom_gxygwypx.util.request.RequestFactory;
import com.callerix.cloudclassroom_gxygwypx.util.request.RequestManager;
import com.callerix.cloudclassroom_gxygwypx.util.request.ResultError;

import java.util.List;

public class LearnRecordActivity extends BaseActivity {


    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_learn_record;
    }

    @Override
    public void initViewData() {
        tvTitleBar.setText(R.string.learn_record);

        // setHasFixedSize lets RecyclerView skip measuring itself again when items change, because
        // content changes don't alter its own size.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new LearnRecordDividerProvider(this, this));

        // 4101: learning record request
        RequestManager.getInstance().post(4101, RequestFactory.createPlainParams(interfacesBean.user_record), this);
    }

    @Override
    public void onNetSuccess(NetResponse result) {
        super.onNetSuccess(result);
        dismissDataOrNet();
        // A new adapter is built on every success, so a second response replaces the list instead
        // of adding to it.
        JRecordBean jRecordBean = GsonHolder.getGson().fromJson(result.content, JRecordBean.class);
        List<String> yearList = jRecordBean.years;
        BaseQuickAdapter<JRecordBean.RecordBean, BaseViewHolder> learnRecordAdapter = new LearnRecordAdapter(this, R.layout.item_record_text, jRecordBean.record);
        recyclerView.setAdapter(learnRecordAdapter);
        // The listener is attached after setAdapter and takes the years list from the same
        // response as the adapter's records.
        learnRecordAdapter.setOnItemClickListener(new LearnRecordItemClickListener(this, yearList));
    }

    @Override
    public void onNetError(ResultError error) {
        super.onNetError(error);
        // The error code goes only to showDataOrNet; no retry starts from here.
        showDataOrNet(error.errorCode);
    }

    @OnClick({R.id.iv_back})
    public void onViewClicked() {
        finish();
    }
}
