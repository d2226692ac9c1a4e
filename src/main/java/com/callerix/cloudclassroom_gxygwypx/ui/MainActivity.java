/*
 * Main screen of the app: a bottom FragmentTabHost with five tabs whose fragments, icons and
 * titles depend on the build flavor. initViewData also sets up per-user state. It registers on the
 * event bus, resumes JPush if it was stopped, switches LitePal to a database named after the
 * logged-in user, starts the download service and sends two requests. onNetSuccess tells the two
 * replies apart by request id: it stores the home configuration body in shared preferences and
 * turns the returned class list into JPush tags. With no network the learning tab is selected and
 * the download manager opens, and any IntEvent switches to the category tab.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import android.content.Intent;
import android.support.v4.app.FragmentTabHost;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import butterknife.BindView;

import cn.jpush.android.api.JPushInterface;

import com.callerix.ccr_sipo.R;
import com.callerix.cloudclassroom_gxygwypx.MyApplication;
import com.callerix.cloudclassroom_gxygwypx.bean.ClassResourceBean;
import com.callerix.cloudclassroom_gxygwypx.bean.ClazzBean;
import com.callerix.cloudclassroom_gxygwypx.bean.CourseBean;
import com.callerix.cloudclassroom_gxygwypx.bean.DownloadCourse;
import com.callerix.cloudclassroom_gxygwypx.bean.DownloadSortBean;
import com.callerix.cloudclassroom_gxygwypx.bean.JClazzBean;
import com.callerix.cloudclassroom_gxygwypx.bean.JsonResourceBean;
import com.callerix.cloudclassroom_gxygwypx.bean.ResourceDownload;
import com.callerix.cloudclassroom_gxygwypx.bean.ScormBean;
import com.callerix.cloudclassroom_gxygwypx.bean.ScormStudy;
import com.callerix.cloudclassroom_gxygwypx.download.DownloadInfo;
import com.callerix.cloudclassroom_gxygwypx.fragment.CategoryObjectFragment;
import com.callerix.cloudclassroom_gxygwypx.fragment.ExamCenterFragment;
import com.callerix.cloudclassroom_gxygwypx.fragment.HomeFragment;
import com.callerix.cloudclassroom_gxygwypx.fragment.LearnCenterFragment;
import com.callerix.cloudclassroom_gxygwypx.fragment.LearnCenterHTFragment;
import com.callerix.cloudclassroom_gxygwypx.fragment.SmartPartyBuildingFragment;
import com.callerix.cloudclassroom_gxygwypx.fragment.SmartPartyBuildingHomeFragment;
import com.callerix.cloudclassroom_gxygwypx.fragment.ThematicClassFragment;
import com.callerix.cloudclassroom_gxygwypx.util.AppFlavorUtil;
import com.callerix.cloudclassroom_gxygwypx.util.AppLogger;
import com.callerix.cloudclassroom_gxygwypx.util.GsonHolder;
import com.callerix.cloudclassroom_gxygwypx.util.ServerHost;
import com.callerix.cloudclassroom_gxygwypx.util.event.EventBusUtil;
import com.callerix.cloudclassroom_gxygwypx.util.event.IntEvent;
import com.callerix.cloudclassroom_gxygwypx.util.request.NetResponse;
import com.callerix.cloudclassroom_gxygwypx.util.request.RequestFactory;
import com.callerix.cloudclassroom_gxygwypx.util.request.RequestManager;
import com.callerix.cloudclassroom_gxygwypx.util.request.ResultError;

import java.util.HashSet;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.litepal.LitePal;
import org.litepal.LitePalDB;

public class MainActivity extends BaseActivity {

    @BindView(R.id.tabhost)
    FragmentTabHost mTabHost;
    /**
     * Filled in initViewData and kept parallel by index with tabFragments and tabIcons. setupTabs
     * loops over this array's length, so the other two arrays must be at least as long.
     */
    private String[] tabTitles;
    /**
     * Default fragment for each tab. Index 1 is the tab that onEvsHomeBannerClazz selects, and
     * index 2 is the tab selected when there is no network.
     */
    private Class[] tabFragments = {HomeFragment.class, CategoryObjectFragment.class, LearnCenterFragment.class, ThematicClassFragment.class, ExamCenterFragment.class};
    private int[] tabIcons = {R.drawable.tab_home, R.drawable.tab_category, R.drawable.tab_learn, R.drawable.tab_class, R.drawable.tab_test};
    /**
     * Passed as the int argument of JPushInterface.setTags when the class list arrives.
     */
    private int pushTags = 19088743;


    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    /**
     * 初始化控件数据
     */
    @Override
    public void initViewData() {

        // Registered here so that onEvsHomeBannerClazz receives IntEvent posts on the main thread.
        EventBusUtil.register(this);
        if (JPushInterface.isPushStopped(this)) {
            // 恢复接收JPush信息
            JPushInterface.resumePush(this);
        }
        Log.e("registrationID", "registrationID=" + JPushInterface.getRegistrationID(this));
        AppLogger.log("极光=" + JPushInterface.getRegistrationID(this));

        // The name is built from the login user id, so each user gets a separate database at
        // version 6. Only the classes added below are mapped as tables, so a new persisted model
        // must be listed here too.
        LitePalDB db = new LitePalDB(MyApplication.getLoginUserId() + "_DB", 6);
        db.addClassName(ScormBean.class.getName());
        db.addClassName(CourseBean.class.getName());
        db.addClassName(ScormStudy.class.getName());
        db.addClassName(DownloadCourse.class.getName());
        db.addClassName(ResourceDownload.class.getName());
        db.addClassName(DownloadInfo.class.getName());

        db.addClassName(DownloadSortBean.class.getName());

        db.addClassName(ClassResourceBean.class.getName());
        db.addClassName(JsonResourceBean.Data.class.getName());

        // Makes this database the default for later LitePal calls.
        LitePal.use(db);

        // Opens, creating or upgrading if needed, the database now instead of on the first query.
        LitePal.getDatabase();

        MyApplication.startDownloadService();

        // 请求首页配置接口
        RequestManager.getInstance().get(4369,
                RequestFactory.createUriOnlyParams(ServerHost.url("https://www.training.example/mobile/tiger2017_app.json")), this);

        // 上传极光推送id 绑定班级
        RequestManager.getInstance().post(4370, RequestFactory.createTypedParams(interfacesBean.clazz, 0, ""), this);

        // 5个 tabs
        tabTitles = new String[]{getResources().getString(R.string.tab_home), getResources().getString(R.string.tab_category),
                getResources().getString(R.string.tab_learning_center), getResources().getString(R.string.tab_class),
                getResources().getString(R.string.tab_test_center)};

        // 底部导航fragment配置
        if (AppFlavorUtil.getFlavor().equals("dyykt_phone")) {
            // For this flavor the first and fifth tabs change, so all three arrays are replaced
            // together to keep them five long and aligned.
            tabFragments = new Class[]{SmartPartyBuildingHomeFragment.class, CategoryObjectFragment.class, LearnCenterFragment.class,
                    ThematicClassFragment.class, SmartPartyBuildingFragment.class
            };
            tabIcons = new int[]{R.drawable.tab_home, R.drawable.tab_category, R.drawable.tab_learn,
                    R.drawable.tab_class, R.drawable.tab_party_building};
            tabTitles = new String[]{getResources().getString(R.string.tab_home), getResources().getString(R.string.tab_category),
                    getResources().getString(R.string.tab_learning_center), getResources().getString(R.string.tab_class),
                    getResources().getString(R.string.tab_smart_party_building)};
        } else if (AppFlavorUtil.getFlavor().equals("ccr_htdx")) {
            // For this flavor only the third fragment changes; icons and titles keep the defaults
            // set above.
            tabFragments = new Class[]{HomeFragment.class, CategoryObjectFragment.class, LearnCenterHTFragment.class, ThematicClassFragment.class, ExamCenterFragment.class};
        }

        setupTabs(tabTitles);
        // Offline start: select the learning tab and open the download manager on top of it.
        if (!RequestManager.isNetworkAvailable()) {
            mTabHost.setCurrentTab(2);
            startActivity(new Intent(this, DownloadManageActivity.class));
        }
    }

    private void setupTabs(String[] tabTitles) {
        // Clears any existing children before the host is set up again.
        mTabHost.removeAllViews();
        // setup must run before addTab; tab content is placed in the view with id realtabcontent.
        mTabHost.setup(this, getSupportFragmentManager(), R.id.realtabcontent);
        mTabHost.getTabWidget().setDividerDrawable(null);
        int i = 0;
        // The bound comes from the field while the tab tag comes from the parameter; both are the
        // same array here. For example, at i = 0 the default build pairs the home title with
        // HomeFragment and tab_home.
        for (int l = this.tabTitles.length; i < l; i++) {
            // The title also serves as the tab's tag.
            TabHost.TabSpec localTabSpec = mTabHost.newTabSpec(tabTitles[i]).setIndicator(createTabIndicator(i));
            mTabHost.addTab(localTabSpec, tabFragments[i], null);
        }
    }

    /**
     * Builds the icon-plus-label view for tab i from tabIcons and tabTitles, which must hold index
     * i.
     */
    private View createTabIndicator(int i) {
        View localView = getLayoutInflater().inflate(R.layout.tab_indicator, null);
        ImageView iv_icon = (ImageView) localView.findViewById(R.id.iv_icon);
        TextView tv_icon = (TextView) localView.findViewById(R.id.tv_icon);
        iv_icon.setImageResource(tabIcons[i]);
        tv_icon.setText(tabTitles[i]);
        return localView;
    }

    @Override
    protected void onStart() {
        super.onStart();
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onNetSuccess(NetResponse response) {

        super.onNetSuccess(response);

        // Request ids match those sent in initViewData: 4369 is the home configuration and 4370 is
        // the class list.
        switch (response.requestId) {

            case 4369:

                // An empty body is not stored, so an earlier saved "interfaceJson" stays in place.
                if (!TextUtils.isEmpty(response.body)) {
                    sharedPreUtil.putString("interfaceJson", response.body);
                }
                break;

            case 4370:
                // 上传极光推送id 绑定班级
                JClazzBean jClazzBean = GsonHolder.getGson().fromJson(response.body, JClazzBean.class);
                // With no class list in the reply, the push tags are left untouched.
                if (jClazzBean.clazz == null) {
                    break;
                }
                List<ClazzBean> clazz = jClazzBean.clazz;
                // The set removes duplicates. For example, classes with uuids a, b, a give the
                // tags {a, b}.
                HashSet<String> tagSet = new HashSet<>();
                for (ClazzBean clazzBean : clazz) {
                    tagSet.add(clazzBean.class_uuid);
                }
                JPushInterface.setTags(this, pushTags, tagSet);
                break;

        }
    }


    @Override
    public void onNetError(ResultError resultError) {
        super.onNetError(resultError);
    }

    /**
     * The event's value is not read; every IntEvent selects tab 1, the category tab.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvsHomeBannerClazz(IntEvent event) {
        mTabHost.setCurrentTab(1);
    }
}
