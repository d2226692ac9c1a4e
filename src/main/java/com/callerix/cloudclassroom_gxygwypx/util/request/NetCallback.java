/*
 * Result-only listener for success or error, with no dialog or screen state.
 */
package com.callerix.cloudclassroom_gxygwypx.util.request;

/**
 * 只接收请求结果的回调（没有自己的界面与等待框）。
 */
public interface NetCallback {

	void onNetSuccess(NetResponse response);

	void onNetError(ResultError error);
}
