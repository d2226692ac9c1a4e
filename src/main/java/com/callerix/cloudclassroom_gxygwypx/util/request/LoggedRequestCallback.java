/*
 * Receives the xUtils callbacks for requests sent through RequestManager.dispatch. A response body
 * goes to RequestManager.handleResponse, which checks its JSON status. A failure is logged with
 * the rebuilt request URL and the exception, then passed to deliverError. Both paths fill the
 * ResultError that dispatch registered as pending. onFinished closes the listener's waiting dialog
 * on every outcome.
 */
package com.callerix.cloudclassroom_gxygwypx.util.request;

import com.callerix.cloudclassroom_gxygwypx.util.AppLogger;

import org.xutils.common.Callback;
import org.xutils.ex.HttpException;
import org.xutils.http.RequestParams;

class LoggedRequestCallback implements Callback.CommonCallback<String> {

	final RequestManager manager;
	final boolean validate;
	final ResultError result;
	final BaseView listener;
	final RequestParams params;
	final int requestCode;

	LoggedRequestCallback(RequestManager manager, boolean validate, ResultError result, BaseView listener, RequestParams params, int requestCode) {
		this.manager = manager;
		this.validate = validate;
		this.result = result;
		this.listener = listener;
		this.params = params;
		this.requestCode = requestCode;
	}

	@Override
	public void onSuccess(String result) {
		manager.handleResponse(validate, this.result, listener, params, result);
	}

	@Override
	public void onError(Throwable ex, boolean arg1) {
		AppLogger.log(listener, requestCode, "请求URLll：" + manager.buildUrl(params));
		AppLogger.log("错误信息：" + ex);
		if (ex instanceof HttpException) {
			HttpException httpException = (HttpException) ex;
			String message = httpException.getMessage();
			String errorResult = httpException.getResult();
			// For an HTTP error, the server's message and body replace the defaults, but errorCode
			// stays at the 2 set in dispatch, so screens cannot tell HTTP failures from other
			// transport failures by code here.
			this.result.resultMessage = message;
			this.result.resultData = errorResult;
			manager.deliverError(listener, this.result, params);
		} else {
			manager.deliverError(listener, this.result, params);
		}
	}

	@Override
	public void onCancelled(Callback.CancelledException arg0) {
		
	}

	@Override
	public void onFinished() {
		listener.dismWaitingDialog();
	}
}
