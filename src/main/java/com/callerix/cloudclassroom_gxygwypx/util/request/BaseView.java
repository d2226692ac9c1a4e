/*
 * Contract a screen implements to receive request results and to show or hide its waiting dialog.
 */
package com.callerix.cloudclassroom_gxygwypx.util.request;

/**
 * 发起网络请求的界面：接收请求结果，显示/关闭等待框。
 */
public interface BaseView {

	void onNetSuccess(NetResponse result);

	void onNetError(ResultError result);

	void showWaitingDialog();

	void dismWaitingDialog();

	/** 界面是否已结束（结束后不再发请求） */
	boolean isCallDestroy();
}
