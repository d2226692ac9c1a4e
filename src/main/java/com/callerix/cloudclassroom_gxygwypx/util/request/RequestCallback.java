/*
 * Callback used by RequestManager.request: any response body counts as success and is delivered
 * with a fixed OK message, without the JSON status check that handleResponse applies.
 */
package com.callerix.cloudclassroom_gxygwypx.util.request;

import com.callerix.ccr_sipo.R;
import com.callerix.cloudclassroom_gxygwypx.MyApplication;

import org.xutils.common.Callback;
import org.xutils.ex.HttpException;
import org.xutils.http.RequestParams;

class RequestCallback implements Callback.CommonCallback<String> {

	final RequestManager manager;
	final ResultError result;
	final BaseView listener;
	final RequestParams params;

	RequestCallback(RequestManager manager, ResultError result, BaseView listener, RequestParams params) {
		this.manager = manager;
		this.result = result;
		this.listener = listener;
		this.params = params;
	}

	@Override
	public void onSuccess(String result) {
		this.result.resultMessage = MyApplication.getStringRes(R.string.network_code_ok_data);
		this.result.resultData = result;
		manager.deliverSuccess(listener, this.result, params);
	}

	@Override
	public void onError(Throwable ex, boolean arg1) {
		if (ex instanceof HttpException) {
			HttpException httpException = (HttpException) ex;
			int code = httpException.getCode();
			String message = httpException.getMessage();
			String errorResult = httpException.getResult();
			this.result.resultMessage = message;
			// Unlike LoggedRequestCallback, the HTTP status code overwrites the default errorCode
			// 2, so a 404 reaches the listener as errorCode 404.
			this.result.errorCode = code;
			this.result.resultData = errorResult;
			manager.deliverError(listener, this.result, params);
		} else {
			manager.deliverError(listener, this.result, params);
		}
	}

	@Override
	public void onCancelled(Callback.CancelledException arg0) {
	}

	/**
	 * Left empty because request() never shows a waiting dialog; deliverSuccess and deliverError
	 * already dismiss it.
	 */
	@Override
	public void onFinished() {
	}
}
