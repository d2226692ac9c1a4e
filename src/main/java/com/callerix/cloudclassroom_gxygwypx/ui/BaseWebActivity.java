/*
 * Hosts a WebView whose behaviour is chosen by the type extra, with a year picker when a year list
 * is passed and a close button otherwise. initViewData reads the extras, sets up the WebView
 * through WebViewHelper and the android_callback bridge, and picks the title-bar buttons. It then
 * calls loadPage, which either shows the offline view or loads the year at indexItem or the plain
 * url. For type 9 with both beans, an RxJava subscription built from SecondTickEmitter and
 * StudyTimerConsumer runs from onResume to onPause and is disposed again in callDestroy.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;

import com.callerix.ccr_sipo.R;
import com.callerix.cloudclassroom_gxygwypx.bean.CourseBean;
import com.callerix.cloudclassroom_gxygwypx.bean.ScormBean;
import com.callerix.cloudclassroom_gxygwypx.util.CourseStudyUtil;
import com.callerix.cloudclassroom_gxygwypx.util.request.RequestManager;
import com.callerix.cloudclassroom_gxygwypx.view.ListPopup;
import com.callerix.cloudclassroom_gxygwypx.view.WebViewHelper;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 通用网页界面。extras：url、title、type。
 * type 1 学习档案（extra "year" 为年份列表，右上角按年份切换）；type 2 表单（考试、问卷、投票等）；
 * type 9 网页课件（extra courseBean、scormBean，打开期间每秒计学习时长）；type -1 考试列表（回到列表时刷新）。
 * 返回键先在网页历史中后退，“关闭”直接结束；网页中的 android_callback.call() 关闭本页。
 */
public class BaseWebActivity extends BaseActivity {

    WebView webView;

    /** 页面地址（按年份切换时在它后面加 user_id、year） */
    String initUrl;
    /**
     * Defaults to 0 when the extra is missing, and 0 takes none of the type-specific branches.
     */
    int type;

    /**
     * Non-null only when the year extra is a non-empty list; loadPage then opens a year instead of
     * initUrl.
     */
    List<String> years;
    /**
     * Only checked for null here: once set, the year button pre-selects indexItem before showing
     * the popup.
     */
    String selectYear;
    /**
     * Index into years of the year to open; it starts at 0, so the first load opens the first
     * year.
     */
    int indexItem;
    private ListPopup yearPopup;

    /**
     * Non-null only for type 9 with both beans present, and onResume starts the study timer only
     * when it is set.
     */
    CourseStudyUtil courseStudyUtil;
    /**
     * Null whenever no timer runs; stopStudyTimer resets it so that the next onResume can start a
     * new one.
     */
    private Disposable studyTimer;

    private WebViewHelper webViewHelper;

    @Override
    public int getLayoutId() {
        return R.layout.activity_base_web;
    }

    @SuppressLint({"JavascriptInterface", "AddJavascriptInterface"})
    @Override
    @SuppressWarnings("unchecked")
    public void initViewData() {
        initUrl = getIntent().getStringExtra("url");
        type = getIntent().getIntExtra("type", 0);
        CharSequence title = getIntent().getCharSequenceExtra("title");

        webViewHelper = new WebViewHelper(this, webView);
        webViewHelper.build();
        // Registered before loadPage runs at the end of this method, so the first page loaded
        // already exposes android_callback.
        webView.addJavascriptInterface(new WebJsBridge(this), "android_callback");

        if (type == 2) {
            // 表单：输入框不被软键盘挡住
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
        if (type == 9) {
            CourseBean courseBean = (CourseBean) getIntent().getSerializableExtra("courseBean");
            ScormBean scormBean = (ScormBean) getIntent().getSerializableExtra("scormBean");
            // Without both beans, no study timer is created and the title stays as it was passed.
            if (courseBean != null && scormBean != null) {
                courseStudyUtil = new CourseStudyUtil(courseBean, scormBean);
                if (TextUtils.isEmpty(title)) {
                    title = scormBean.sco_name;
                }
            }
        }
        tvTitleBar.setText(title);

        Object yearExtra = getIntent().getSerializableExtra("year");
        // The instanceof check also rejects a null extra; the elements are taken to be strings by
        // an unchecked cast.
        if (yearExtra instanceof List && !((List) yearExtra).isEmpty()) {
            years = (List<String>) yearExtra;
            yearPopup = new ListPopup(this, years, ivRight, new WebYearSelectListener(this));
            ivRight.setVisibility(View.VISIBLE);
            tvRightWord.setText(R.string.word_year);
        } else {
            tvRight.setText(R.string.web_close);
            tvRight.setVisibility(View.VISIBLE);
        }

        loadPage();
    }

    /** 打开页面；有年份列表时打开第一个年份 */
    void loadPage() {
        if (!RequestManager.isNetworkAvailable()) {
            // Offline: show the no-network state and load nothing; initRetrievingData comes back
            // here to retry.
            showDataOrNet(1);
            return;
        }
        dismissDataOrNet();
        if (years != null) {
            // Reuses the year listener so that the first load and a popup choice take the same
            // path, opening the year at indexItem.
            new WebYearSelectListener(this).onItemSelected(indexItem);
        } else if (!TextUtils.isEmpty(initUrl)) {
            webView.loadUrl(initUrl);
        }
    }

    @Override
    public void initRetrievingData() {
        String current = webView.getUrl();
        // Reload only when a page was already loaded and the network is up; otherwise loadPage
        // redoes the offline check and the first load.
        if (current != null && RequestManager.isNetworkAvailable()) {
            dismissDataOrNet();
            webView.reload();
        } else {
            loadPage();
        }
    }

    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.iv_back) {
            goBack();
        } else if (id == R.id.iv_right) {
            // Without a year list there is no popup, so this button then does nothing.
            if (yearPopup != null) {
                if (selectYear != null) {
                    yearPopup.selectItem(indexItem);
                }
                yearPopup.show();
            }
        } else if (id == R.id.tv_right) {
            finish();
        }
    }

    /** 先在网页历史中后退；表单页（type 2）提交后不再退回表单，直接关闭 */
    void goBack() {
        if (type != 2 && webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        goBack();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The null check keeps repeated onResume calls from stacking a second subscription.
        if (courseStudyUtil != null && studyTimer == null) {
            // The emitter runs on an io thread, and StudyTimerConsumer receives each item on the
            // main thread.
            studyTimer = Observable.create(new SecondTickEmitter(this))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new StudyTimerConsumer(this));
        }
    }

    @Override
    protected void onPause() {
        // Disposed on every pause, so the timer only runs while the activity is resumed; onResume
        // starts it again.
        stopStudyTimer();
        super.onPause();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // 考试列表：考完回来刷新考试状态
        if (type == -1 && webView != null && webView.getUrl() != null) {
            webView.reload();
        }
    }

    void stopStudyTimer() {
        if (studyTimer != null) {
            studyTimer.dispose();
            studyTimer = null;
        }
    }

    @Override
    public void callDestroy() {
        // The timer is stopped before the helper is recycled, and the null check makes a repeated
        // callDestroy skip the recycle.
        stopStudyTimer();
        if (webViewHelper != null) {
            webViewHelper.recycler();
            webViewHelper = null;
        }
        super.callDestroy();
    }
}
