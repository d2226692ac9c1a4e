/*
 * Shows a paged news list whose title and endpoint arrive as the "title" and "url" intent extras.
 * After the views are set up, the first page is posted with request code 4353. Each success
 * appends the returned items to newsList, which the adapter displays, and advances pageIndex only
 * when the page was non-empty. An empty list after a response shows the no-data view, and a
 * network error passes its error code to the base class display.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.callerix.ccr_sipo.R;
import com.callerix.cloudclassroom_gxygwypx.adapter.NewsInfoAdapter;
import com.callerix.cloudclassroom_gxygwypx.bean.JNewInfoBean;
import com.callerix.cloudclassroom_gxygwypx.bean.NewsInfoBean;
import com.callerix.cloudclassroom_gxygwypx.util.GsonHolder;
import com.callerix.cloudclassroom_gxygwypx.util.request.NetResponse;
import com.callerix.cloudclassroom_gxygwypx.util.request.RequestFactory;
import com.callerix.cloudclassroom_gxygwypx.util.request.RequestManager;
import com.callerix.cloudclassroom_gxygwypx.util.request.ResultError;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.xutils.http.RequestParams;

/**
 * 新闻资讯列表界面
 */

public class NewsInfoActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_news_info;
    }

    /**
     * Shared with the adapter, which is constructed over this list and handed it again after every
     * append.
     */
    List<NewsInfoBean> newsList = new ArrayList<>();
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    NewsInfoAdapter adapter;

    /**
     * Starts at 1 and is sent with each request. It only grows when a page returns items, so after
     * an empty page the same index is requested next time.
     */
    private int pageIndex = 1;
    private String url;
    private String title;

    @Override
    public void initViewData() {
        initViews();
        requestNews();
    }

    void initViews() {
        title = getIntent().getStringExtra("title");
        url = getIntent().getStringExtra("url");
        tvTitleBar.setText(title);
        // 下拉刷新
        refreshLayout.a(true);
        refreshLayout.a(new NewsInfoRefreshListener(this));
        // 上拉加载
        refreshLayout.b(false);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Together these keep the list from taking focus.
        recyclerView.setFocusable(false);
        recyclerView.setFocusableInTouchMode(false);
        adapter = new NewsInfoAdapter(R.layout.item_all_news, newsList, true);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new NewsInfoItemClickListener(this));
    }

    void requestNews() {
        RequestParams params = RequestFactory.createPageParams(url, pageIndex);
        RequestManager.getInstance().post(4353, params, this);
    }


    @Override
    public void onNetSuccess(NetResponse response) {
        super.onNetSuccess(response);
        dismissDataOrNet();
        if (response.requestCode == 4353) {
            List<NewsInfoBean> temp = GsonHolder.getGson().fromJson(response.result, JNewInfoBean.class).info;
            // Example: a first page with 10 items moves pageIndex to 2 and the list to 10 entries;
            // a following page with 0 items leaves both unchanged.
            if (temp.size() > 0) {
                pageIndex++;
            }
            newsList.addAll(temp);
            adapter.setNewData(newsList);
        }
        // Checked after any success, whatever the request code.
        if (newsList.size() == 0) {
            showNoData();
        }

    }

    @Override
    public void onNetError(ResultError error) {
        super.onNetError(error);
        showDataOrNet(error.errorCode);
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
