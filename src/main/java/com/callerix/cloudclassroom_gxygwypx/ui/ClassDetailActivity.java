/*
 * Shows one class: its title, a sign-up button and a tabbed pager of class pages. The class comes
 * from the "clazz" extra, or only its id from "class_id". Request 4097 then loads the full detail,
 * and request 4098 registers the user for the class. After each successful load or registration,
 * the clazz field is replaced, a sticky ClazzEvent carries it to any subscribers, and the pager is
 * rebuilt. openClassDetail is the entry point from other screens. For two app flavors it first
 * queries the user's class status, and for the others it starts this activity at once.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.callerix.ccr_sipo.R;
import com.callerix.cloudclassroom_gxygwypx.MyApplication;
import com.callerix.cloudclassroom_gxygwypx.adapter.ClassDetailPagerAdapter;
import com.callerix.cloudclassroom_gxygwypx.bean.ClazzBean;
import com.callerix.cloudclassroom_gxygwypx.bean.JClassDetailBean;
import com.callerix.cloudclassroom_gxygwypx.util.AppFlavorUtil;
import com.callerix.cloudclassroom_gxygwypx.util.DisplayUtil;
import com.callerix.cloudclassroom_gxygwypx.util.GsonHolder;
import com.callerix.cloudclassroom_gxygwypx.util.StringUtil;
import com.callerix.cloudclassroom_gxygwypx.util.ToastUtil;
import com.callerix.cloudclassroom_gxygwypx.util.event.ClazzEvent;
import com.callerix.cloudclassroom_gxygwypx.util.event.EmptyEvent;
import com.callerix.cloudclassroom_gxygwypx.util.event.EventBusUtil;
import com.callerix.cloudclassroom_gxygwypx.util.request.NetResponse;
import com.callerix.cloudclassroom_gxygwypx.util.request.RequestFactory;
import com.callerix.cloudclassroom_gxygwypx.util.request.RequestManager;
import com.callerix.cloudclassroom_gxygwypx.util.request.ResultError;
import com.callerix.cloudclassroom_gxygwypx.view.NoScrollViewPager;

/**
 * 班级详情页面
 */
public class ClassDetailActivity extends BaseActivity {


    @BindView(R.id.tv_title_bar)
    TextView tvTitleBar;
    //顶部指示器
    @BindView(R.id.tl_top_indicator)
    TabLayout tlTopIndicator;
    //页面内容
    @BindView(R.id.page_content)
    NoScrollViewPager pageContent;
    //是否已报名
    @BindView(R.id.tv_register_status)
    TextView tvRegisterStatus;


    private ClassDetailPagerAdapter pagerAdapter;
    /**
     * Taken from clazz when an object was passed, otherwise from the "class_id" extra; it is the
     * only input loadClassDetail needs.
     */
    String classId;
    /**
     * Replaced by each successful detail or register response; the register button and the pager
     * read it directly.
     */
    public ClazzBean clazz;


    @Override
    public int getLayoutId() {
        return R.layout.activity_class_detail;
    }

    @Override
    public void initViewData() {
        clazz = (ClazzBean) getIntent().getSerializableExtra("clazz");
        classId = clazz != null ? clazz.id : getIntent().getStringExtra("class_id");
        // With only a class id, the title stays empty until the detail response arrives.
        tvTitleBar.setText(clazz != null ? clazz.class_name : "");

        loadClassDetail();
    }

    void loadClassDetail() {
        // Code 4097 marks the detail load; the cache file name is the class id plus
        // "_class_detail.json", e.g. "5_class_detail.json".
        RequestManager.getInstance().post(
                4097,
                RequestFactory.createClassParams(
                        interfacesBean.clazz_detail,
                        classId,
                        classId + "_class_detail.json"
                ), this);
    }

    @Override
    public void initRetrievingData() {
        loadClassDetail();
    }

    @Override
    public void onNetSuccess(NetResponse response) {
        super.onNetSuccess(response);
        dismissDataOrNet();

        if (response.requestCode == 4097) {
            JClassDetailBean jClassDetailBean = GsonHolder.getGson().fromJson(response.body, JClassDetailBean.class);
            // A response whose status is not 1 leaves the intent's clazz in place, so the page can
            // still render from it.
            if (jClassDetailBean.status == 1) {
                clazz = jClassDetailBean.clazz;
            }
            if (clazz != null) {
                refreshViews();
            }
        } else if (response.requestCode == 4098) {
            JClassDetailBean jClassDetailBean = GsonHolder.getGson().fromJson(response.body, JClassDetailBean.class);
            if (jClassDetailBean.status == 1) {
                // The sticky EmptyEvent is posted before clazz is replaced, and the ClazzEvent
                // afterwards carries the updated class.
                EventBusUtil.bus.postSticky(new EmptyEvent());

                clazz = jClassDetailBean.clazz;
                updateRegisterStatus();
                EventBusUtil.bus.postSticky(new ClazzEvent(clazz));
                setupPager();
            } else {
                // A failed registration keeps the current state and only shows the server's
                // message.
                ToastUtil.showToast(jClassDetailBean.message);
            }
        }
    }


    @Override
    public void onNetError(ResultError error) {
        super.onNetError(error);
        // A failed detail load shows the page-level error state, while a failed registration only
        // shows a toast.
        if (error.requestCode == 4097) {
            showDataOrNet(error.errorCode);
        } else if (error.requestCode == 4098) {
            ToastUtil.showToast(error.message);
        }
    }

    void refreshViews() {

        //设置标题
        tvTitleBar.setText(clazz != null ? clazz.class_name : "");
        //报名状态
        updateRegisterStatus();
        // The event is sticky, so subscribers that register after this post still receive the
        // latest class.
        EventBusUtil.bus.postSticky(new ClazzEvent(clazz));
        //页面内容
        setupPager();
    }

    /**
     * register_status 2 hides the button, 1 shows the status name on colorImgBg, and 0 shows it on
     * colorMainTone; any other value, such as 3, leaves the view as it was. is_register 0 then
     * hides the button whatever the status.
     */
    void updateRegisterStatus() {

        if (clazz.register_status == 2) {
            tvRegisterStatus.setVisibility(View.GONE);
        } else if (clazz.register_status == 1) {
            tvRegisterStatus.setVisibility(View.VISIBLE);
            tvRegisterStatus.setText(clazz.register_status_name);
            tvRegisterStatus.setBackgroundColor(MyApplication.getColorRes(R.color.colorImgBg));
        } else if (clazz.register_status == 0) {
            tvRegisterStatus.setVisibility(View.VISIBLE);
            tvRegisterStatus.setText(clazz.register_status_name);
            tvRegisterStatus.setBackgroundColor(MyApplication.getColorRes(R.color.colorMainTone));
        }

        if (clazz.is_register == 0) {
            tvRegisterStatus.setVisibility(View.GONE);
        }
    }

    void setupPager() {
        // A new adapter is built on each call, so a refresh replaces the fragments made from the
        // previous clazz.
        pagerAdapter = new ClassDetailPagerAdapter(getSupportFragmentManager(), clazz);
        // Setting the limit to the page count keeps every page alive while the user switches tabs.
        pageContent.setOffscreenPageLimit(pagerAdapter.getCount());

        // NoScrollViewPager's setNoScroll(true) is called before the adapter is attached; pages
        // are then chosen through the tab indicator.
        pageContent.setNoScroll(true);
        pageContent.setAdapter(pagerAdapter);
        tlTopIndicator.setupWithViewPager(pageContent);
        pageContent.setCurrentItem(0);

        DisplayUtil.fixTabLayout(tlTopIndicator);

    }

    @OnClick({R.id.iv_back, R.id.tv_register_status})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_register_status:
                // Registration is sent only for status 0 or 3; for any other status a tap does
                // nothing.
                if (clazz.register_status == 0 || clazz.register_status == 3) {
                    RequestManager.getInstance().post(
                            4098,
                            RequestFactory.createClassIdParams(
                                    interfacesBean.clazz_register,
                                    clazz.id
                            ), this);
                }
                break;
        }
    }

    public static void openClassDetail(Context context, ClazzBean in) {
        // These two flavors first query clazz_user_status, and ClassJoinCallback receives that
        // result with the context and class; all other flavors open the page directly.
        if(AppFlavorUtil.getFlavor().equals("ccr_acftu") || AppFlavorUtil.getFlavor().equals("ccr_wydx")){
            RequestManager.getInstance().getHttpManager().post(
                    RequestFactory.createClassIdQueryParams(
                            StringUtil.getInterfacesBean().clazz_user_status,
                            in.id
                    ),
                    new ClassJoinCallback(context,in));
        }else {
            launchClassDetail(context, in);
        }
    }

    public static void launchClassDetail(Context context, ClazzBean in){
        Intent intent = new Intent(context, ClassDetailActivity.class);
        // The class goes in under "clazz", the key initViewData reads first.
        intent.putExtra("clazz",in);
        context.startActivity(intent);
    }

}
