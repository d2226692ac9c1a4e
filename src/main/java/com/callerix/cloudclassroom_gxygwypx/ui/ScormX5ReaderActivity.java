/*
 * Opens a downloaded courseware file in a TbsReaderView placed inside flContent, and while the
 * screen is resumed runs a study subscription built from ScormProgressEmitter and
 * ScormStudyStartObserver. The subscription exists only when both the course and SCO beans were
 * passed and the file opened. onPause and callDestroy dispose it, and onResume starts one only
 * when none is held, so at most one runs at a time.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.FrameLayout;

import com.callerix.ccr_sipo.R;
import com.callerix.cloudclassroom_gxygwypx.bean.CourseBean;
import com.callerix.cloudclassroom_gxygwypx.bean.ScormBean;
import com.callerix.cloudclassroom_gxygwypx.util.CourseStudyUtil;
import com.callerix.cloudclassroom_gxygwypx.util.FileUtil;
import com.tencent.smtt.sdk.TbsReaderView;

import java.io.File;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 已下载的文档课件（extras courseBean、scormBean、file_path），用 TbsReaderView 显示；
 * 界面在前台时每秒记一次学习时长（courseStudyUtil）。
 */
public class ScormX5ReaderActivity extends BaseActivity {

    FrameLayout flContent;

    TbsReaderView readerView;

    CourseStudyUtil courseStudyUtil;
    private Disposable studyTimer;

    @Override
    public int getLayoutId() {
        return R.layout.activity_x5_read;
    }

    @Override
    public void initViewData() {
        CourseBean courseBean = (CourseBean) getIntent().getSerializableExtra("courseBean");
        ScormBean scormBean = (ScormBean) getIntent().getSerializableExtra("scormBean");
        String filePath = getIntent().getStringExtra("file_path");
        if (scormBean != null) {
            tvTitleBar.setText(scormBean.sco_name);
        }

        readerView = new TbsReaderView(this, new ScormReaderCallback(this));
        flContent.addView(readerView, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

        // Each check short-circuits: an empty path, a path that is not a regular file, or a type
        // that preOpen refuses shows the no-data page and returns early. In that case
        // courseStudyUtil stays null, so onResume starts no study subscription.
        if (TextUtils.isEmpty(filePath) || !new File(filePath).isFile()
                || !readerView.preOpen(X5ReadActivity.fileType(filePath), false)) {
            showNoData();
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("filePath", filePath);
        bundle.putString("tempPath", FileUtil.getExternalCacheDir().getAbsolutePath());
        readerView.openFile(bundle);

        if (courseBean != null && scormBean != null) {
            courseStudyUtil = new CourseStudyUtil(courseBean, scormBean);
        }
    }

    public void onViewClicked() {
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The null check on studyTimer keeps repeated onResume calls from stacking subscriptions.
        // Emission runs on an io thread, and the observer is called on the main thread.
        if (courseStudyUtil != null && studyTimer == null) {
            studyTimer = Observable.create(new ScormProgressEmitter(this))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ScormStudyStartObserver(this));
        }
    }

    @Override
    protected void onPause() {
        // Disposing on pause limits counting to time spent in the foreground; the next onResume
        // starts a fresh subscription.
        stopStudyTimer();
        super.onPause();
    }

    /**
     * Safe to call twice: the handle is cleared after dispose, so a later onResume can start a new
     * subscription.
     */
    void stopStudyTimer() {
        if (studyTimer != null) {
            studyTimer.dispose();
            studyTimer = null;
        }
    }

    @Override
    public void callDestroy() {
        stopStudyTimer();
        if (readerView != null) {
            // The reader is stopped before its reference is dropped; the null check covers a
            // second destroy call.
            readerView.onStop();
            readerView = null;
        }
        super.callDestroy();
    }
}
