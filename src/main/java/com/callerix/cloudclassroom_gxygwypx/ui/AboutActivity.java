/*
 * Shows the app name and a version line built from the about_version string with the version name
 * from AppFlavorUtil, plus a back control that only finishes the activity.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import android.widget.TextView;

import com.callerix.ccr_sipo.R;
import com.callerix.cloudclassroom_gxygwypx.util.AppFlavorUtil;

/**
 * 关于：应用名称和版本号
 */
public class AboutActivity extends BaseActivity {

    TextView tvAppName;
    TextView tvVersion;

    @Override
    public int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    public void initViewData() {
        tvTitleBar.setText(R.string.set_about);
        tvAppName.setText(R.string.app_name);
        tvVersion.setText(getString(R.string.about_version, AppFlavorUtil.getVersionName(this)));
    }

    /** 标题栏返回 */
    public void onViewClicked() {
        finish();
    }
}
