/*
 * Reports an exception text to the server as an RxJava Func1 step. It fills the base request
 * parameters with the exception, the logged-in user, device details and the app version, then
 * sends a synchronous POST to the exception_push address. Failures are printed and swallowed, and
 * the step returns null on both paths.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import com.callerix.cloudclassroom_gxygwypx.MyApplication;
import com.callerix.cloudclassroom_gxygwypx.util.AppFlavorUtil;
import com.callerix.cloudclassroom_gxygwypx.util.DeviceInfo;
import com.callerix.cloudclassroom_gxygwypx.util.StringUtil;
import com.callerix.cloudclassroom_gxygwypx.util.request.RequestFactory;
import com.callerix.cloudclassroom_gxygwypx.util.request.RequestManager;

import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;

class ExceptionUploadCallback implements rx.functions.Func1<String, Object> {
    final ErrorActivity activity;

    ExceptionUploadCallback(ErrorActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object call(String exceptionText) {
        RequestParams params = RequestFactory.createBaseParams();
        params.setUri(StringUtil.getInterfacesBean().exception_push);
        params.addParameter("exception", exceptionText);
        params.addParameter("user_id", MyApplication.getLoginUserId());
        params.addParameter("device", MyApplication.getGridSpan());
        params.addParameter("phone_model", DeviceInfo.getModel());
        params.addParameter("device_version", DeviceInfo.getReleaseVersion());
        params.addParameter("software_version", AppFlavorUtil.getVersionName(activity));
        params.addParameter("device_brand", DeviceInfo.getBrand());
        try {
            // requestSync blocks the calling thread until the POST completes, so it holds
            // whichever thread runs this step.
            RequestManager.getInstance().getHttpManager().requestSync(HttpMethod.POST, params, String.class);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        return null;
    }
}
