/*
 * Home screen that loads recommendation data and shows it as a refreshable list of sections.
 * loadData posts request code 0x1001; onNetSuccess parses the result into a JHomeBean, and
 * buildItems turns it into an ordered list of typed rows for the adapter. The order and set of
 * sections depend on the build channel name. For one channel, onStart also posts request 0x1011,
 * whose notice count shows or hides the tvNum badge. The title bar's left and right buttons open
 * the scanner and the message list.
 */
package com.callerix.cloudclassroom_gxygwypx.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.callerix.ccr_sipo.R;
import com.callerix.cloudclassroom_gxygwypx.MyApplication;
import com.callerix.cloudclassroom_gxygwypx.adapter.HomeAdapter;
import com.callerix.cloudclassroom_gxygwypx.bean.JHomeBean;
import com.callerix.cloudclassroom_gxygwypx.bean.JMessageBean;
import com.callerix.cloudclassroom_gxygwypx.bean.Multipleitem;
import com.callerix.cloudclassroom_gxygwypx.ui.MessageListActivity;
import com.callerix.cloudclassroom_gxygwypx.ui.ScannerActivity;
import com.callerix.cloudclassroom_gxygwypx.util.ApiUrls;
import com.callerix.cloudclassroom_gxygwypx.util.AppFlavorUtil;
import com.callerix.cloudclassroom_gxygwypx.util.AppLogger;
import com.callerix.cloudclassroom_gxygwypx.util.GsonHolder;
import com.callerix.cloudclassroom_gxygwypx.util.request.NetResponse;
import com.callerix.cloudclassroom_gxygwypx.util.request.RequestFactory;
import com.callerix.cloudclassroom_gxygwypx.util.request.RequestManager;
import com.callerix.cloudclassroom_gxygwypx.util.request.ResultError;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.xutils.http.HttpMethod;

public class HomeFragment extends BaseFragment {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.iv_wl_logo)
    ImageView iv_wl_logo;
    @BindView(R.id.root_title)
    RelativeLayout rootTitle;
    @BindView(R.id.tv_num)
    TextView tvNum;

    /**
     * Adapter that renders the typed rows; created in initRecyclerView and refilled by buildItems.
     */
    HomeAdapter adapter;
    /**
     * Rows last built from homeBean; replaced with a new list on each successful 0x1001 response.
     */
    List<Multipleitem> items;
    /**
     * Number of rows after the last build, including the banner and footer rows.
     */
    int itemCount;
    /**
     * Last parsed home response; read by buildItems and passed to the adapter when it is created.
     */
    JHomeBean homeBean;
    /**
     * Created in initViewData before the list is set up.
     */
    HomeFragmentItemDecoration itemDecoration;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_main;
    }

    @Override
    public void initViewData() {

        itemDecoration = new HomeFragmentItemDecoration(this, activity);

        // The adapter must exist before loadData, because the response path ends in
        // adapter.setNewData.
        initRecyclerView();

        loadData();

        // The left title button is given the scan icon; onViewClicked treats iv_back as the scan
        // action.
        ivBack.setImageResource(R.mipmap.iv_scan);
        ivRight.setImageResource(R.mipmap.iv_message);
        tvTitleBar.setText(R.string.app_name);

        ivRight.setVisibility(View.VISIBLE);

        // For the "ccr_wl" and "ccr_wl_pad" channels, the title text is replaced by a logo image
        // and the title bar gets that channel's background color.
        if (AppFlavorUtil.getChannelName().equals("ccr_wl") || AppFlavorUtil.getChannelName().equals("ccr_wl_pad")){
            tvTitleBar.setVisibility(View.GONE);
            iv_wl_logo.setVisibility(View.VISIBLE);

            rootTitle.setBackgroundColor(MyApplication.getResColor(R.color.color_wl_bg));
        }


    }

    @Override
    public void onStart() {
        super.onStart();
        // The badge starts hidden on every start and is shown again only if the notice request
        // reports a positive count.
        tvNum.setVisibility(View.GONE);
        AppLogger.log("ChannelName=" + AppFlavorUtil.getChannelName());
        // Only the "ccr_jlyjgl" channel requests the notice count; on other channels the badge
        // stays hidden.
        if (AppFlavorUtil.getChannelName().equals("ccr_jlyjgl")){
            requestNoticeNum();
        }
    }

    void requestNoticeNum(){
        // The response comes back to this fragment's onNetSuccess or onNetError, tagged with code
        // 0x1011.
        RequestManager.getInstance().request(HttpMethod.POST, 0x1011, RequestFactory.createUserParams(ApiUrls.notice_num), this);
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
        refreshLayout.a(false);
        // The refresh listener receives this fragment.
        refreshLayout.a(new HomeRefreshListener(this));

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // A decoration is added only when index 0 holds none, so setting up the list again does
        // not stack extra decorations.
        if(recyclerView.getItemDecorationCount() > 0){
            if (recyclerView.getItemDecorationAt(0) == null){
                recyclerView.addItemDecoration(new HomeFragmentItemDecoration(this, activity));
            }
        }else {
            recyclerView.addItemDecoration(new HomeFragmentItemDecoration(this, activity));
        }
        // At first setup items and homeBean may still be null; rows arrive later through
        // setNewData in buildItems.
        adapter = new HomeAdapter(getActivity(), items, homeBean);

        recyclerView.setAdapter(adapter);
        // Clicks on child views inside rows go to HomeItemChildClickListener with this fragment.
        adapter.setOnItemChildClickListener(new HomeItemChildClickListener(this));
    }

    @Override
    public void loadData() {
        // Posts request code 0x1001; the request parameters also carry the name "Recommend.json".
        // The result is handled in onNetSuccess or onNetError.
        RequestManager.getInstance().post(0x1001, RequestFactory.createUserDataParams(ApiUrls.recommend, "Recommend.json"), this);
    }

    @Override
    public void onNetSuccess(NetResponse response) {
        super.onNetSuccess(response);
        // Responses are routed by request code: 0x1001 rebuilds the home rows and 0x1011 updates
        // the notice badge.
        if (response.requestCode == 0x1001) {
            hideHint();
            homeBean = GsonHolder.getGson().fromJson(response.result, JHomeBean.class);
            buildItems();
        }else if(response.requestCode == 0x1011){
            JMessageBean bean = GsonHolder.getGson().fromJson(response.result,JMessageBean.class);
            if (bean!= null && bean.data != null){
                // A count of 3 shows the badge and 0 hides it; if bean or its data is null, the
                // badge keeps the hidden state set in onStart.
                tvNum.setVisibility(bean.data.notice_num>0 ? View.VISIBLE:View.GONE);
            }
        }
    }

    @Override
    public void onNetError(ResultError error) {
        super.onNetError(error);
        if (error.requestCode == 0x1001) {
            // A failed home request shows the error hint for that error code; a failed notice
            // request only hides the badge.
            showHint(error.errorCode);
        }else if (error.requestCode == 0x1011){
            tvNum.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the rows in display order: the banner always comes first and the footer last, with
     * channel-specific sections in between. Sections whose data is null or empty are skipped. For
     * example, on the default channel with no week course, two exclusive courses of which one has
     * an empty course list, a class list, and three recommended courses, the rows are banner, one
     * exclusive, class, three small, and footer, so itemCount becomes 7.
     */
    void buildItems() {
        JHomeBean.RecommendTsTopicsBean recommend_ts_topics = homeBean.recommend_ts_topics;
        JHomeBean.RecommendLecturerBean recommend_lecturer = homeBean.recommend_lecturer;
        JHomeBean.ClassListBean class_list = homeBean.class_list;
        JHomeBean.TrainingBase trainingBase = homeBean.trainingBase;
        JHomeBean.TrainingStyle trainingStyle = homeBean.trainingStyle;
        JHomeBean.SourceLink sourceLink = homeBean.sourceLink;

        JHomeBean.WeekCourseBean week_course = homeBean.week_course;
        List<JHomeBean.ExclusiveCourse> exclusive_course = homeBean.exclusive_course;

        List<JHomeBean.RecommendCourseListBean> recommend_course_list = homeBean.recommend_course_list;
        List<JHomeBean.RecommendCategoryBean> recommend_category = homeBean.recommend_category;
        List<JHomeBean.RecommendSubjectBean> recommend_subject = homeBean.recommend_subject;
        JHomeBean.OpenCourseBean open_course = homeBean.open_course;
        items = new ArrayList<>();
        // The banner row is added even when recommend_big is null.
        items.add(new Multipleitem(Multipleitem.TYPE_banner, homeBean.recommend_big));

        // Section order for the "ccr_xczx" channel: training base, recommended courses,
        // categories, class list, training style, lecturers, source links.
        if (AppFlavorUtil.getChannelName().equals("ccr_xczx")) {
            if (trainingBase != null && trainingBase.info.size() > 0) {
                items.add(new Multipleitem(Multipleitem.TYPE_TRAININGBASE, trainingBase));
            }
            if (recommend_course_list != null && recommend_course_list.size() > 0) {
                // Each recommended course becomes its own row, whereas key subjects and topics are
                // added as one row holding the whole list or object.
                for (JHomeBean.RecommendCourseListBean bean : recommend_course_list) {
                    items.add(new Multipleitem(Multipleitem.TYPE_RECOMMEND_SMALL, bean));
                }
            }
            if (recommend_category != null && recommend_category.size() > 0) {
                for (JHomeBean.RecommendCategoryBean bean : recommend_category) {
                    // Categories that are null or have no courses produce no row; the loop moves
                    // on to the next one.
                    if (bean==null || bean.course.size()<=0){
                        continue;
                    }
                    items.add(new Multipleitem(Multipleitem.TYPE_RECOMMEND_COURSE, bean));
                }
            }
            if (class_list != null && class_list.classX != null && class_list.classX.size() > 0) {
                items.add(new Multipleitem(Multipleitem.TYPE_CLASS, class_list));
            }
            if (trainingStyle != null && trainingStyle.info != null && trainingStyle.info.size() > 0) {
                items.add(new Multipleitem(Multipleitem.TYPE_TRAININGSTYLE, trainingStyle));
            }
            if (recommend_lecturer != null && recommend_lecturer.lecturer_category != null && recommend_lecturer.lecturer_category.size() > 0) {
                items.add(new Multipleitem(Multipleitem.RECOMMEND_LECTURER, recommend_lecturer));
            }
            if (sourceLink != null && sourceLink.info != null && sourceLink.info.size() > 0) {
                items.add(new Multipleitem(Multipleitem.TYPE_SOURCELINK, sourceLink));
            }
        } else if (AppFlavorUtil.getChannelName().equals("ccr_acftu")) {
            if (recommend_course_list != null && recommend_course_list.size() > 0) {
                for (JHomeBean.RecommendCourseListBean bean : recommend_course_list) {
                    items.add(new Multipleitem(Multipleitem.TYPE_RECOMMEND_SMALL, bean));
                }
            }
            if (class_list != null && class_list.classX != null && class_list.classX.size() > 0) {
                items.add(new Multipleitem(Multipleitem.TYPE_CLASS, class_list));
            }
            if (recommend_subject != null && recommend_subject.size() > 0) {
                items.add(new Multipleitem(Multipleitem.TYPE_KEY_SUBJECT, recommend_subject));
            }
            if (open_course != null && open_course.course != null && open_course.course.size() > 0) {
                items.add(new Multipleitem(Multipleitem.TYPE_OPEN_COURSE, open_course));
            }
            if (recommend_category != null && recommend_category.size() > 0) {
                for (JHomeBean.RecommendCategoryBean bean : recommend_category) {
                    if (bean==null || bean.course.size()<=0){
                        continue;
                    }
                    items.add(new Multipleitem(Multipleitem.TYPE_RECOMMEND_COURSE, bean));
                }
            }
            if (recommend_ts_topics != null && recommend_ts_topics.subject != null && recommend_ts_topics.subject.size() > 0) {
                items.add(new Multipleitem(Multipleitem.TYPE_RECOMMEND_TOPICS, recommend_ts_topics));
            }
            if (recommend_lecturer != null && recommend_lecturer.lecturer_category != null && recommend_lecturer.lecturer_category.size() > 0) {
                items.add(new Multipleitem(Multipleitem.RECOMMEND_LECTURER, recommend_lecturer));
            }
        } else {
            // Default order for all other channels: week course, exclusive courses, class list,
            // recommended courses, categories, key subjects, topics, lecturers.
            if (week_course != null && week_course.subject != null && week_course.subject.size() > 0) {
                items.add(new Multipleitem(Multipleitem.TYPE_WEEK_COURSE, week_course));
            }

            if (exclusive_course != null && exclusive_course.size() > 0) {
                for (JHomeBean.ExclusiveCourse course: exclusive_course){
                    // Exclusive courses that are null or have an empty course list are skipped,
                    // one entry at a time.
                    if(course==null || course.course.size()<=0){
                        continue;
                    }
                    items.add(new Multipleitem(Multipleitem.TYPE_EXCLUSIVE_COURSE, course));
                }
            }

            if (class_list != null && class_list.classX != null && class_list.classX.size() > 0) {
                items.add(new Multipleitem(Multipleitem.TYPE_CLASS, class_list));
            }

            if (recommend_course_list != null && recommend_course_list.size() > 0) {
                for (JHomeBean.RecommendCourseListBean bean : recommend_course_list) {
                    items.add(new Multipleitem(Multipleitem.TYPE_RECOMMEND_SMALL, bean));
                }
            }

            if (recommend_category != null && recommend_category.size() > 0) {
                for (JHomeBean.RecommendCategoryBean bean : recommend_category) {
                    if (bean==null || bean.course.size()<=0){
                        continue;
                    }
                    items.add(new Multipleitem(Multipleitem.TYPE_RECOMMEND_COURSE, bean));
                }
            }

            if (recommend_subject != null && recommend_subject.size() > 0) {
                items.add(new Multipleitem(Multipleitem.TYPE_KEY_SUBJECT, recommend_subject));
            }

            if (recommend_ts_topics != null && recommend_ts_topics.subject != null && recommend_ts_topics.subject.size() > 0) {
                items.add(new Multipleitem(Multipleitem.TYPE_RECOMMEND_TOPICS, recommend_ts_topics));
            }
            if (recommend_lecturer != null && recommend_lecturer.lecturer_category != null && recommend_lecturer.lecturer_category.size() > 0) {
                items.add(new Multipleitem(Multipleitem.RECOMMEND_LECTURER, recommend_lecturer));
            }
        }
        if (homeBean != null)
            items.add(new Multipleitem(Multipleitem.TYPE_FOOTVIEW, null));
        // Replaces the adapter's rows with the new list; itemCount then records its size.
        adapter.setNewData(items);
        itemCount = items.size();
    }

    @OnClick({R.id.iv_back, R.id.iv_right})
    public void onViewClicked(View view) {
        // The intent is created on every click but used only for the message list.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.iv_back:
                ScannerActivity.start(activity, activity.getString(R.string.scanner_login), 0);
                break;
            case R.id.iv_right:
                intent.setClass(activity, MessageListActivity.class);
                startActivity(intent);
                break;
        }
    }


}
