package com.callerix.cloudclassroom_gxygwypx.util.request;

import org.xutils.common.Callback;

/**
 * 网络请求结果：请求码、服务器返回的数据和信息。
 * The screens read the same values under several names; publish() fills them all, in one place,
 * just before RequestManager hands the result to the screen.
 */
public class NetResponse {

	public int requestCode;
	public String resultMessage;
	public String resultData;
	public Callback.Cancelable cancelable;

	/** the request code, as some screens name it */
	public int requestId;
	public int type;
	/** the server's answer (raw JSON), as the screens name it */
	public String result;
	public String body;
	public String content;
	public String json;
	public String data;
	/** the server's message */
	public String message;

	public NetResponse(int requestCode, String resultMessage) {
		this.requestCode = requestCode;
		this.resultMessage = resultMessage;
	}

	void publish() {
		requestId = requestCode;
		type = requestCode;
		result = resultData;
		body = resultData;
		content = resultData;
		json = resultData;
		data = resultData;
		message = resultMessage;
	}
}
