/*
 * Runs background checks for an activity. fetchInterfaces downloads the interface document, and
 * checkUserStatus posts to the user-status and under-construction endpoints read from
 * StringUtil.getInterfacesBean(). RequestManager answers through the BaseView callbacks on this
 * object: onNetSuccess stores the downloaded document or opens the maintenance page, and
 * onNetError clears the stored user and restarts at the login screen when the account is rejected.
 * The waiting-dialog hooks are left empty, and isCallDestroy ties the object's life to the
 * activity.
 */
package com.callerix.cloudclassroom_gxygwypx.util.request;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.callerix.cloudclassroom_gxygwypx.MyApplication;
import com.callerix.cloudclassroom_gxygwypx.bean.InterfaceJsonBean;
import com.callerix.cloudclassroom_gxygwypx.ui.LoginActivity;
import com.callerix.cloudclassroom_gxygwypx.ui.MaintenancePageActivity;
import com.callerix.cloudclassroom_gxygwypx.util.ApiUrls;
import com.callerix.cloudclassroom_gxygwypx.util.SecurityPrefs;
import com.callerix.cloudclassroom_gxygwypx.util.ServerHost;
import com.callerix.cloudclassroom_gxygwypx.util.StringUtil;
import com.callerix.cloudclassroom_gxygwypx.util.ToastUtil;

import org.json.JSONObject;

/**
 * 后台检查：更新接口文档；检查用户状态（账号已停用则退出登录）与服务器是否在维护（维护中则打开维护页）。
 * 检查在后台进行，不显示等待框。
 */
public class UpdateChecker implements BaseView {

    /**
     * Not used as written: fetchInterfaces passes it through ServerHost.url before the request.
     */
    static final String INTERFACE_URL = "https://www.learning-portal.example/mobile/interface.json";
    /**
     * The three request codes tell onNetSuccess and onNetError which call a response belongs to,
     * so they must stay distinct.
     */
    private static final int REQUEST_INTERFACES = 1;
    private static final int REQUEST_USER_STATUS = 2;
    private static final int REQUEST_UNDER_CONSTRUCTION = 3;

    private final Activity activity;

    public UpdateChecker(Activity activity) {
        this.activity = activity;
    }

    /** 重新下载接口文档并保存 */
    public void fetchInterfaces() {
        // Also refreshed in onNetSuccess after the downloaded document has been stored.
        ApiUrls.refresh();
        RequestManager.getInstance().get(REQUEST_INTERFACES,
                RequestFactory.createUriOnlyParams(ServerHost.url(INTERFACE_URL)), this);
    }

    /** 已登录时检查账号状态与服务器维护状态 */
    public void checkUserStatus() {
        InterfaceJsonBean.InterfacesBean interfaces = StringUtil.getInterfacesBean();
        // Without an interfaces bean or a logged-in user id there is nothing to check, so neither
        // request is sent.
        if (interfaces == null || TextUtils.isEmpty(MyApplication.getLoginUserId())) {
            return;
        }
        // Each endpoint is optional, and an empty URL skips only that check. The two requests are
        // independent, so their answers can arrive in either order.
        if (!TextUtils.isEmpty(interfaces.user_status)) {
            RequestManager.getInstance().post(REQUEST_USER_STATUS, RequestFactory.createUserParams(interfaces.user_status), this);
        }
        if (!TextUtils.isEmpty(interfaces.under_construction)) {
            RequestManager.getInstance().post(REQUEST_UNDER_CONSTRUCTION,
                    RequestFactory.createUserParams(interfaces.under_construction), this);
        }
    }

    @Override
    public void onNetSuccess(NetResponse result) {
        // REQUEST_USER_STATUS has no success branch: an accepted account needs no action.
        switch (result.requestCode) {
            case REQUEST_INTERFACES:
                // The raw response body is stored under "interfaceJson" before the URLs are
                // refreshed from it.
                SecurityPrefs.getInstance().saveString("interfaceJson", result.resultData);
                ApiUrls.refresh();
                break;
            case REQUEST_UNDER_CONSTRUCTION:
                try {
                    // optInt gives 0 when the field is missing or not numeric, so only an explicit
                    // 1 opens the maintenance page. A body that is not JSON throws and is only
                    // logged.
                    if (new JSONObject(result.resultData).optInt("under_construction") == 1) {
                        activity.startActivity(new Intent(activity, MaintenancePageActivity.class));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void onNetError(ResultError result) {
        // status != 1: the server no longer accepts this account
        if (result.requestCode == REQUEST_USER_STATUS && result.errorCode == 3) {
            ToastUtil.showToast(result.resultMessage);
            // Overwriting the stored user bean with an empty string logs the user out locally
            // before the login screen opens.
            SecurityPrefs.getInstance().saveString("userbean", "");
            Intent intent = new Intent(activity, LoginActivity.class);
            // NEW_TASK together with CLEAR_TASK removes every activity already in the task, so
            // Back cannot return to the screen the user was on.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            activity.startActivity(intent);
        }
    }

    @Override
    public void showWaitingDialog() {
        // background check: no waiting dialog
    }

    @Override
    public void dismWaitingDialog() {
        // background check: no waiting dialog
    }

    @Override
    public boolean isCallDestroy() {
        // A null or finishing activity counts as destroyed, so the view reports itself gone.
        return activity == null || activity.isFinishing();
    }
}
