/*
 * Settings screen that shows and edits the download definition and the mobile-network switch,
 * measures and clears cache, and leads to password change, about and logout. initViewData builds
 * the definition names first, because both the action sheet and refreshDefinition index into them.
 * Clicks arrive in onViewClicked, which dispatches by view id. Cache clearing runs off the main
 * thread, and its Disposable is kept so callDestroy can cancel it along with any open sheet.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import android.content.Intent;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.TextView;

import com.callerix.ccr_sipo.R;
import com.callerix.cloudclassroom_gxygwypx.MyApplication;
import com.callerix.cloudclassroom_gxygwypx.util.FileUtil;
import com.callerix.cloudclassroom_gxygwypx.util.ImageUtil.ImageLoaderUtil;
import com.callerix.cloudclassroom_gxygwypx.view.ActionSheetDialog;
import com.callerix.cloudclassroom_gxygwypx.view.ActionSheetItem;

import java.io.File;
import java.util.ArrayList;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 设置：下载清晰度、仅 WiFi 播放/下载、清除缓存、修改密码、关于、退出登录
 */
public class SetActivity extends BaseActivity {

    /**
     * Package-private so SetActivity_ViewBinding can assign these three views.
     */
    TextView tvDefinition;
    SwitchCompat swMobile;
    TextView tvCacheSize;

    ActionSheetDialog definitionSheet;
    /** 下载清晰度的名称，下标 = definition_download - 1（1 流畅，2 标清，3 高清） */
    private String[] definitionNames;
    /**
     * Subscription of the running cache clear; null until the first clear starts.
     */
    private Disposable clearing;

    @Override
    public int getLayoutId() {
        return R.layout.activity_set;
    }

    @Override
    public void initViewData() {
        tvTitleBar.setText(R.string.title_setting);
        definitionNames = new String[]{getString(R.string.set_fluent), getString(R.string.set_standard),
                getString(R.string.set_high_definition)};
        definitionSheet = ActionSheetDialog.create(this, mContentView).setItems(new ActionSheetItem[]{
                ActionSheetItem.from(this).setTitle(definitionNames[0]),
                ActionSheetItem.from(this).setTitle(definitionNames[1]),
                ActionSheetItem.from(this).setTitle(definitionNames[2])
        }, new SetDefinitionListener(this));
        refreshDefinition();

        // 开关打开 = 移动网络下不播放、不下载
        swMobile.setChecked(!sharedPreUtil.isMobileDownloadAllowed());
        // The listener is attached after setChecked, so restoring the saved state doesn't fire it.
        swMobile.setOnCheckedChangeListener(new SetDownloadSwitchListener(this));

        // Measured synchronously here, which walks each cache folder on the main thread.
        tvCacheSize.setText(FileUtil.formatFileSize(cacheSize()));
    }

    void refreshDefinition() {
        int definition = sharedPreUtil.getDownloadDefinition();
        // Values outside 1..3 fall back to 2: a stored 0 or 4 shows definitionNames[1], the
        // standard name.
        if (definition < 1 || definition > definitionNames.length) {
            definition = 2;
        }
        tvDefinition.setText(definitionNames[definition - 1]);
    }

    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.rl_definition) {
            definitionSheet.show();
        } else if (id == R.id.rl_mobile) {
            // toggle() changes the checked state, which runs the same checked-change listener as
            // tapping the switch.
            swMobile.toggle();
        } else if (id == R.id.rl_clear_cache) {
            clearCache();
        } else if (id == R.id.rl_modify_pw) {
            startActivity(new Intent(this, ModifyPwActivity.class));
        } else if (id == R.id.rl_about) {
            startActivity(new Intent(this, AboutActivity.class));
        } else if (id == R.id.tv_logout) {
            logout();
        }
    }

    /** 缓存：图片缓存和接口数据缓存 */
    ArrayList<File> cacheFiles() {
        ArrayList<File> files = new ArrayList<>();
        files.add(ImageLoaderUtil.getInternalCacheDir());
        files.add(ImageLoaderUtil.getExternalCacheDir());
        files.add(MyApplication.getJsonDir());
        return files;
    }

    long cacheSize() {
        long size = 0;
        for (File f : cacheFiles()) {
            // A path that doesn't exist is not a directory, and File.length() gives 0 for it, so
            // it adds nothing to the total.
            size += f.isDirectory() ? FileUtil.getFolderSize(f) : f.length();
        }
        return size;
    }

    void clearCache() {
        showWaitingDialog();
        // Observable.just builds the file list on the calling thread. subscribeOn moves the
        // mapping step onto the io scheduler, and observeOn delivers the result back on the main
        // thread.
        clearing = Observable.just(cacheFiles())
                .map(new SetCacheFileCollector(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SetClearCacheObserver(this));
    }

    /** 退出登录：清除保存的用户，停止下载服务，回到登录页 */
    void logout() {
        sharedPreUtil.saveString("userbean", "");
        MyApplication.setLoginBean(null);
        if (MyApplication.app != null) {
            MyApplication.app.stopDownloadService();
        }
        Intent intent = new Intent(this, LoginActivity.class);
        // CLEAR_TASK with NEW_TASK drops the whole existing task, so pressing back on the login
        // screen can't return to signed-in screens.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    public void callDestroy() {
        if (definitionSheet != null && definitionSheet.isShowing()) {
            definitionSheet.dismiss();
        }
        // Disposing keeps the clear-cache observer from being called after the screen is gone.
        if (clearing != null) {
            clearing.dispose();
        }
        super.callDestroy();
    }
}
