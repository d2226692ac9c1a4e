/*
 * Splash screen that runs the permission check and then sends the user to login or to the main
 * screen. initViewData resets the "is_upload" flag, then creates a PermissionRequester and starts
 * its check. Permission results and activity results are both forwarded to that helper, which
 * reports back through WelcomeActivityPermissionListener. startSplashTimer schedules
 * WelcomeActivityTimerTask after three seconds. enterNextScreen chooses the next activity from the
 * stored login data and finishes this one.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;

import com.callerix.ccr_sipo.R;
import com.callerix.cloudclassroom_gxygwypx.MyApplication;
import com.callerix.cloudclassroom_gxygwypx.bean.JLoginBean;
import com.callerix.cloudclassroom_gxygwypx.util.GsonHolder;
import com.callerix.cloudclassroom_gxygwypx.util.SecurityPrefs;
import com.callerix.cloudclassroom_gxygwypx.util.StringUtil;
import com.callerix.cloudclassroom_gxygwypx.util.permission.PermissionRequester;

import java.util.Timer;

public class WelcomeActivity extends BaseActivity {

    private PermissionRequester permissionHelper;

    @Override
    public int getLayoutId() {
        return R.layout.activity_welcome;
    }

    /**
     * Back presses are swallowed, so the splash cannot be left before it moves on.
     */
    @Override
    public void onBackPressed() {
    }

    private long startTime;

    @Override
    public void initViewData() {
        //reset is upload
        SharedPreferences preferences = getSharedPreferences("config", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("is_upload", 0);
        // commit writes synchronously, so the reset is stored before the permission flow starts.
        editor.commit();

        startTime = System.currentTimeMillis();

        permissionHelper = new PermissionRequester(this, new WelcomeActivityPermissionListener(this));
        permissionHelper.checkAndRequest();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // permissionHelper is assigned in initViewData, which must have run before any result
        // arrives here.
        permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        permissionHelper.onActivityResult(requestCode, resultCode, data);
    }

    Timer splashTimer;

    void startSplashTimer() {
        MyApplication.app.stopDownloadService();

        splashTimer = new Timer();
        // java.util.Timer runs the task on its own background thread, not on the main thread.
        splashTimer.schedule(new WelcomeActivityTimerTask(this), 3000L); // 3 seconds
    }

    void enterNextScreen() {
        Intent intent = null;
        String userbean = SecurityPrefs.getInstance().getString("userbean", "");
        SecurityPrefs.getInstance().saveBoolean("mobile_play", false);

        // A stored value that is not JSON sends the user to login. Otherwise the value is parsed
        // and published through MyApplication before MainActivity starts.
        if (!StringUtil.isJson(userbean)) {
            intent = new Intent(this, LoginActivity.class);
        } else {
            JLoginBean loginBean = GsonHolder.getGson().fromJson(userbean, JLoginBean.class);
            MyApplication.setLoginBean(loginBean);
            intent = new Intent(this, MainActivity.class);
        }

        startActivity(intent);
        // Finishing removes the splash from the back stack, so pressing back on the next screen
        // does not return here.
        finish();
    }
}
