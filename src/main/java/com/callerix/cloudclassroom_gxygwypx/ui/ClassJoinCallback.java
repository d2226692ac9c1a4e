/*
 * An xUtils callback for the user-status request made before opening a class. It holds the context
 * and the class so that a passing check can launch ClassDetailActivity directly.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import android.content.Context;
import android.text.TextUtils;

import com.callerix.ccr_sipo.R;
import com.callerix.cloudclassroom_gxygwypx.MyApplication;
import com.callerix.cloudclassroom_gxygwypx.bean.BaseBean;
import com.callerix.cloudclassroom_gxygwypx.bean.ClazzBean;
import com.callerix.cloudclassroom_gxygwypx.util.GsonHolder;
import com.callerix.cloudclassroom_gxygwypx.util.StringUtil;
import com.callerix.cloudclassroom_gxygwypx.util.ToastUtil;

import org.xutils.common.Callback;

/**
 * 进入班级前的用户状态检查（clazz_user_status）：服务器返回 status 1 时打开班级详情，否则提示服务器的 message。
 */
class ClassJoinCallback implements Callback.CommonCallback<String> {
    final Context context;
    final ClazzBean clazz;

    ClassJoinCallback(Context context, ClazzBean clazz) {
        this.context = context;
        this.clazz = clazz;
    }

    @Override
    public void onSuccess(String result) {
        // A body that is not JSON is rejected before Gson parsing, and the parse-failure text is
        // shown.
        if (!StringUtil.isJson(result)) {
            ToastUtil.showToast(MyApplication.getStringRes(R.string.network_code_error_data_parase_fail_));
            return;
        }
        BaseBean bean = GsonHolder.getGson().fromJson(result, BaseBean.class);
        // Only status 1 opens the class. For any other status the server message is shown, or the
        // generic data-failure text when message is null or empty.
        if (bean.status == 1) {
            ClassDetailActivity.launchClassDetail(context, clazz);
        } else if (!TextUtils.isEmpty(bean.message)) {
            ToastUtil.showToast(bean.message);
        } else {
            ToastUtil.showToast(MyApplication.getStringRes(R.string.network_code_error_data_fail));
        }
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
        // Every transport error shows the same network-failure text; ex and isOnCallback are not
        // inspected.
        ToastUtil.showToast(MyApplication.getStringRes(R.string.network_code_error_net_fail));
    }

    @Override
    public void onCancelled(CancelledException cex) {
        // 请求被取消时不打开班级
    }

    @Override
    public void onFinished() {
        // 结果已在 onSuccess/onError 中处理
    }
}
