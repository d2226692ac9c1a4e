/*
 * NetResponse subtype that carries a request's outcome, failure or success, with an integer error
 * code; RequestManager creates one per request and fills it as callbacks arrive.
 */
package com.callerix.cloudclassroom_gxygwypx.util.request;

@SuppressWarnings("CanBeFinal")
public class ResultError extends NetResponse {

	/**
	 * Starts at 2 in RequestManager and is overwritten by the callbacks with 1, 3, 4 or an HTTP
	 * status.
	 */
	public int errorCode;
	public int requestCode;
	/** the error code, as some screens name it */
	public int code;
	public int errorType;

	public ResultError(int requestCode, String resultMessage, int errorCode) {
		super(requestCode, resultMessage);
		this.errorCode = errorCode;
		this.requestCode = requestCode;
	}

	@Override
	void publish() {
		super.publish();
		code = errorCode;
		errorType = errorCode;
	}

	@Override
	public String toString() {
		return "ResultError{" + "requestCode=" + requestCode + ", resultMessage='" + resultMessage + '\''
				+ ", errorCode=" + errorCode + '}';
	}
}
