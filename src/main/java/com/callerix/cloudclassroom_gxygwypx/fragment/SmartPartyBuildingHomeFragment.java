/*
 * Home screen fragment that requests recommendation data and turns the JSON into a flat list of
 * typed Multipleitem rows, shown in one RecyclerView backed by HomeAdapter. initViewData builds
 * the views and then calls loadData. A successful response hides the hint, parses the body into
 * homeBean and rebuilds the rows, while an error shows the hint with its error code. Which
 * sections appear, and in what order, depends on the build flavor. The header icons and the text
 * banner send clicks to the message list, advanced search or the scanner.
 */
package com.callerix.cloudclassroom_gxygwypx.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.callerix.ccr_sipo.R;
import com.callerix.cloudclassroom_gxygwypx.adapter.HomeAdapter;
import com.callerix.cloudclassroom_gxygwypx.bean.JHomeBean;
import com.callerix.cloudclassroom_gxygwypx.bean.Multipleitem;
import com.callerix.cloudclassroom_gxygwypx.ui.AdvancedSearchActivity;
import com.callerix.cloudclassroom_gxygwypx.ui.MessageListActivity;
import com.callerix.cloudclassroom_gxygwypx.ui.ScannerActivity;
import com.callerix.cloudclassroom_gxygwypx.util.ApiUrls;
import com.callerix.cloudclassroom_gxygwypx.util.AppFlavorUtil;
import com.callerix.cloudclassroom_gxygwypx.util.GsonHolder;
import com.callerix.cloudclassroom_gxygwypx.util.request.NetResponse;
import com.callerix.cloudclassroom_gxygwypx.util.request.RequestFactory;
import com.callerix.cloudclassroom_gxygwypx.util.request.RequestManager;
import com.callerix.cloudclassroom_gxygwypx.util.request.ResultError;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.superluo.textbannerlibrary.TextBannerView;

import java.util.ArrayList;
import java.util.List;

public class SmartPartyBuildingHomeFragment extends BaseFragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Last parsed response, replaced on each successful load.
     */
    JHomeBean homeBean;
    HomeAdapter adapter;
    /**
     * Rebuilt as a new list instance on every bindHomeData call.
     */
    List<Multipleitem> items;
    /**
     * Number of rows after the last bind, banner and footer included.
     */
    int itemCount;

    @BindView(R.id.tv_banner)
    TextBannerView tvBanner;
    HomeDividerDecoration decoration;

    @Override
    public void initViewData() {
        decoration = new HomeDividerDecoration(this, activity);
        // The views must exist before loadData, because the success callback writes into the
        // adapter built here.
        initRecyclerView();
        loadData();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    void initRecyclerView() {
        // The banner is seeded with one empty entry, and this fragment sets no other banner text.
        List<String> datas = new ArrayList<>();
        datas.add("");
        tvBanner.setDatas(datas);
        tvBanner.setItemOnClickListener(new TextBannerItemClickListener(this));
        // a(false) and a(listener) are SmartRefreshLayout calls used as they stand: a boolean
        // setting first, then the refresh listener.
        refreshLayout.a(false);
        refreshLayout.a(new HomePartyBuildingRefreshListener(this));
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager linearLayout = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayout);
        // A divider is added only when the list has no decoration or its first slot is null, so
        // running setup again does not stack dividers.
        if (recyclerView.getItemDecorationCount() > 0) {
            if (recyclerView.getItemDecorationAt(0) == null)
                recyclerView.addItemDecoration(new HomeDividerDecoration(this, activity));
        } else recyclerView.addItemDecoration(new HomeDividerDecoration(this, activity));
        // Built with the current items and homeBean before any response arrives. bindHomeData
        // later swaps the rows in through setNewData.
        adapter = new HomeAdapter(getActivity(), items, homeBean);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new HomeChildClickListener(this));
    }


    @Override
    public void loadData() {
        // 4097 is the request code carried back in the response. This fragment posts only this one
        // request, so onNetSuccess never checks the code.
        RequestManager.getInstance().post(4097, RequestFactory.createUserDataParams(ApiUrls.recommend, "Recommend.json"), this);
    }

    @Override
    public void onNetSuccess(NetResponse response) {
        super.onNetSuccess(response);
        hideHint();
        // The whole body is parsed as one JHomeBean. Sections missing from the JSON stay null, and
        // bindHomeData tests for that.
        homeBean = GsonHolder.getGson().fromJson(response.body, JHomeBean.class);
        bindHomeData();
    }

    @Override
    public void onNetError(ResultError error) {
        super.onNetError(error);
        // Only the hint changes here, so rows from an earlier successful load stay in the adapter.
        showHint(error.errorCode);
    }


    /*来自服务端的数据转换 eventType:
     0 ===>顶部
     1 ===>班级列表
     2 ===>推荐课程
     3 ===>各个品类的课程推荐
     4 ===>各个专题
     5 ===>专题讲座
     6 ===>讲师推荐
     9 ===>培训基地
     10 ===>培训方式
     11 ===>资源链接
     */
    void bindHomeData() {
        // The banner row always comes first and the footer row last. Each section in between is
        // added only when it is non-null and non-empty. Example on the non-ccr_xczx path, with two
        // recommended courses, one category that has courses and an empty class list: the rows are
        // banner, small, small, category, footer, so itemCount is 5.
        JHomeBean.RecommendTsTopicsBean recommend_ts_topics = homeBean.recommend_ts_topics;
        JHomeBean.RecommendLecturerBean recommend_lecturer = homeBean.recommend_lecturer;
        JHomeBean.ClassListBean class_list = homeBean.class_list;
        JHomeBean.TrainingBase trainingBase = homeBean.trainingBase;
        JHomeBean.TrainingStyle trainingStyle = homeBean.trainingStyle;
        JHomeBean.SourceLink sourceLink = homeBean.sourceLink;
        List<JHomeBean.RecommendCourseListBean> recommendCourseList = homeBean.recommend_course_list;
        List<JHomeBean.RecommendCategoryBean> recommend_categories = homeBean.recommend_category;
        List<JHomeBean.RecommendSubjectBean> recommend_subject = homeBean.recommend_subject;
        items = new ArrayList<>();
        items.add(new Multipleitem(Multipleitem.TYPE_banner, homeBean.recommend_big));
        // Flavor ccr_xczx gets the training base, small recommendations, categories, classes,
        // training style, lecturers and resource links, in that order. Any other flavor gets
        // classes, small recommendations, categories, key subjects, topics and lecturers.
        if (AppFlavorUtil.getFlavor().equals("ccr_xczx")) {
            if (trainingBase != null && trainingBase.info.size() > 0) {
                items.add(new Multipleitem(Multipleitem.TYPE_TRAININGBASE, trainingBase));
            }
            if (recommendCourseList != null && recommendCourseList.size() > 0) {
                // Each recommended course becomes its own small row rather than one grouped row.
                for (JHomeBean.RecommendCourseListBean recommend_course : recommendCourseList) {
                    items.add(new Multipleitem(Multipleitem.TYPE_RECOMMEND_SMALL, recommend_course));
                }
            }
            if (recommend_categories != null && recommend_categories.size() > 0) {
                for (JHomeBean.RecommendCategoryBean recommend_category : recommend_categories) {
                    // Categories are filtered one by one. A null category, or one with no courses,
                    // is dropped, and the rest keep their server order.
                    if (recommend_category != null && recommend_category.course.size() > 0) {
                        items.add(new Multipleitem(Multipleitem.TYPE_RECOMMEND_COURSE, recommend_category));
                    }
                }
            }
            if (class_list != null && class_list.classX.size() > 0) {
                items.add(new Multipleitem(Multipleitem.TYPE_CLASS, class_list));
            }
            if (trainingStyle != null && trainingStyle.info.size() > 0) {
                items.add(new Multipleitem(Multipleitem.TYPE_TRAININGSTYLE, trainingStyle));
            }
            if (recommend_lecturer != null && recommend_lecturer.lecturer_category.size() > 0) {
                items.add(new Multipleitem(Multipleitem.RECOMMEND_LECTURER, recommend_lecturer));
            }
            if (sourceLink != null && sourceLink.info.size() > 0) {
                items.add(new Multipleitem(Multipleitem.TYPE_SOURCELINK, sourceLink));
            }
        } else {
            if (class_list != null && class_list.classX.size() > 0) {
                items.add(new Multipleitem(Multipleitem.TYPE_CLASS, class_list));
            }
            if (recommendCourseList != null && recommendCourseList.size() > 0) {
                // Same expansion as above: one TYPE_RECOMMEND_SMALL row per course.
                for (JHomeBean.RecommendCourseListBean recommend_course : recommendCourseList) {
                    items.add(new Multipleitem(Multipleitem.TYPE_RECOMMEND_SMALL, recommend_course));
                }
            }
            if (recommend_categories != null && recommend_categories.size() > 0) {
                for (JHomeBean.RecommendCategoryBean recommend_category : recommend_categories) {
                    if (recommend_category != null && recommend_category.course.size() > 0) {
                        items.add(new Multipleitem(Multipleitem.TYPE_RECOMMEND_COURSE, recommend_category));
                    }
                }
            }
            if (recommend_subject != null && recommend_subject.size() > 0) {
                // Unlike the courses, all key subjects go into a single row that holds the whole
                // list.
                items.add(new Multipleitem(Multipleitem.TYPE_KEY_SUBJECT, recommend_subject));
            }
            if (recommend_ts_topics != null && recommend_ts_topics.subject.size() > 0) {
                // The topics row is added only when its subject list has entries.
                items.add(new Multipleitem(Multipleitem.TYPE_RECOMMEND_TOPICS, recommend_ts_topics));
            }
            if (recommend_lecturer != null && recommend_lecturer.lecturer_category.size() > 0) {
                items.add(new Multipleitem(Multipleitem.RECOMMEND_LECTURER, recommend_lecturer));
            }
        }


        if (homeBean != null) {
            items.add(new Multipleitem(Multipleitem.TYPE_FOOTVIEW, null));
        }
        // setNewData hands the adapter this fresh list, so earlier rows are replaced, not merged.
        adapter.setNewData(items);
        itemCount = items.size();
    }

    @OnClick({R.id.iv_message, R.id.iv_search, R.id.tv_banner, R.id.iv_scan})
    public void onViewClicked(View view) {
        // The Intent is created for every click but used only by the message branch.
        Intent i = new Intent();
        switch (view.getId()) {
            case R.id.iv_message:
                i.setClass(activity, MessageListActivity.class);
                startActivity(i);
                break;
            // The search icon and the banner share one path into advanced search.
            case R.id.iv_search:
            case R.id.tv_banner:
                openAdvancedSearch();
                break;
            case R.id.iv_scan:
                // The scanner is started with the scanner_login string and 0 as its last argument.
                ScannerActivity.start(activity, activity.getString(R.string.scanner_login), 0);
                break;
        }
    }

    void openAdvancedSearch() {
        Intent i = new Intent();
        i.setClass(activity, AdvancedSearchActivity.class);
        startActivity(i);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, not only the first one.
        tvBanner.b();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_smart_party_building_main;
    }

}
