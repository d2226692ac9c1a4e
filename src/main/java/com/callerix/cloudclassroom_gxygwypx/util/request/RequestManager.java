/*
 * Sends xUtils HTTP requests for screens (BaseView listeners) and routes each result back to them
 * exactly once. Before sending, every request's ResultError is registered in a static pending map
 * keyed by its listener. Delivery removes that entry first, and drops the result if it is already
 * gone, so cancelRequests both aborts transfers and silences late callbacks. Error codes used: 1
 * offline, 2 default transport failure, 3 server status not 1, 4 non-JSON body.
 */
package com.callerix.cloudclassroom_gxygwypx.util.request;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.callerix.ccr_sipo.R;
import com.callerix.cloudclassroom_gxygwypx.MyApplication;
import com.callerix.cloudclassroom_gxygwypx.bean.BaseBean;
import com.callerix.cloudclassroom_gxygwypx.util.AppLogger;
import com.callerix.cloudclassroom_gxygwypx.util.GsonHolder;
import com.callerix.cloudclassroom_gxygwypx.util.SecurityPrefs;
import com.callerix.cloudclassroom_gxygwypx.util.StringUtil;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xutils.HttpManager;
import org.xutils.common.Callback;
import org.xutils.common.util.KeyValue;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;
import org.xutils.x;

@SuppressWarnings("unused")
public class RequestManager {

	private static RequestManager instance;
	private final HttpManager http;
	private Gson gson;

	/**
	 * Static and shared across all callers; each access goes through the synchronized static
	 * methods, which lock RequestManager.class.
	 */
	private static Map<Object, List<NetResponse>> pending = new HashMap<>();

	private RequestManager() {
		http = x.http();
		gson = GsonHolder.getGson();
	}

	public static RequestManager getInstance() {
		if (instance == null) {
			synchronized (RequestManager.class) {
				if (instance == null) {
					instance = new RequestManager();
				}
			}
		}
		return instance;
	}

	public HttpManager getHttpManager() {
		return http;
	}

	public void post(int requestCode, RequestParams params, BaseView listener) {
		dispatch(HttpMethod.POST, requestCode, params, listener, true);
	}

	public void get(int requestCode, RequestParams params, BaseView listener) {
		dispatch(HttpMethod.GET, requestCode, params, listener, true);
	}

	/**
	 * Skips the null-params check, the network check, the destroyed-listener check and the waiting
	 * dialog. It also never stores a Cancelable, so cancelRequests can only silence these results,
	 * not abort them.
	 */
	public void request(HttpMethod method, int requestCode, RequestParams params, BaseView listener) {
		ResultError errorResult = new ResultError(requestCode, MyApplication.getStringRes(R.string.network_code_error_net_fail), 2);
		RequestManager.addRequest(listener, errorResult);

		params.setMethod(method);
		params.toString();

		AppLogger.log(listener, requestCode, "请求URL：" + buildUrl(params));

		http.request(method, params, new RequestCallback(this, errorResult, listener, params));
	}

	private void dispatch(final HttpMethod method, final int requestCode, final RequestParams params, final BaseView listener,
			final boolean validate) {
		if (params == null) {
			return;
		}
		ResultError errorResult = new ResultError(requestCode, MyApplication.getStringRes(R.string.network_code_error_net_fail), 2);
		// Registered before the network check so that the offline deliverError below still finds
		// the entry and reaches the listener.
		RequestManager.addRequest(listener, errorResult);

		params.setMethod(method);
		params.toString();

		AppLogger.log(listener, requestCode, "请求URL：" + buildUrl(params));

		if (isNetworkAvailable()) {
			// A destroyed screen gets no request, no callback and no dialog.
			if (listener.isCallDestroy()) {
				return;
			}

			// The dialog is shown only when called on the main thread; from a background thread
			// the request runs silently.
			if (Looper.getMainLooper() == Looper.myLooper()) {
				listener.showWaitingDialog();
			}

			Callback.Cancelable cancelled = http.request(method, params, new LoggedRequestCallback(this, validate, errorResult, listener, params, requestCode));

			// Stored on the pending entry so cancelRequests can abort the transfer.
			errorResult.cancelable = cancelled;

		} else {
			errorResult.resultMessage = MyApplication.getStringRes(R.string.hint_no_net);
			errorResult.errorCode = 1;
			deliverError(listener, errorResult, params);
		}
	}

	/**
	 * Success requires JSON whose status is 1. For example, {"status":0,"message":"x"} is
	 * delivered as an error with errorCode 3 and message "x". A plain-text or HTML body gets
	 * errorCode 4 and the generic failure message.
	 */
	void handleResponse(boolean validate, ResultError errorResult, BaseView listener, RequestParams params, String result) {
		if (StringUtil.isJson(result)) {
			BaseBean baseBean = GsonHolder.getGson().fromJson(result, BaseBean.class);
			errorResult.resultData = result;
			errorResult.resultMessage = baseBean.message;

			if (baseBean.status != 1) {
				errorResult.errorCode = 3;
				this.deliverError(listener, errorResult, params);
			} else {
				this.deliverSuccess(listener, errorResult, params);
			}
		} else {
			errorResult.resultMessage = MyApplication.getStringRes(R.string.network_code_error_net_fail);
			errorResult.errorCode = 4;
			this.deliverError(listener, errorResult, params);
		}
	}

	String buildUrl(RequestParams params) {
		String uri = params.getUri();
		List<KeyValue> queryStringParams = params.getQueryStringParams();
		List<KeyValue> bodyParams = params.getBodyParams();
		bodyParams.addAll(queryStringParams);
		String s = "";
		if (uri != null && !TextUtils.isEmpty(uri)) {
			try {
				URI url = new URI(uri);
				// With no query, s becomes "". On a URISyntaxException, s stays "" and the full
				// uri is kept, query included.
				s = url.getRawQuery() == null ? null : "?" + url.getRawQuery();
				uri = uri.split("\\?")[0];
				if (s == null) {
					s = "";
				}
			} catch (URISyntaxException e) {
				e.printStackTrace();
			}
		}

		for (int i = 0; i < bodyParams.size(); i++) {
			KeyValue kv = bodyParams.get(i);
			StringBuilder sb = new StringBuilder(s);
			String keyValueStr = kv.key + "=" + kv.value;
			if (i == 0) {
				if (TextUtils.isEmpty(s)) {
					sb.append("?");
					sb.append(keyValueStr);
					s = sb.toString();
				} else {
					if (s.endsWith("&")) {
						sb.append(keyValueStr);
						s = sb.toString();
					} else {
						sb.append("&");
						sb.append(keyValueStr);
						s = sb.toString();
					}
				}
			} else {
				sb.append(keyValueStr);
				s = sb.toString();
			}

			if (i != bodyParams.size() - 1) {
				StringBuilder newSb = new StringBuilder(s);
				newSb.append("&");
				s = newSb.toString();
			}

		}

		// Newlines in values are stripped so the log entry stays on one line.
		String urlStr=(uri + s).replaceAll("\n","");
		return urlStr;
	}

	/**
	 * The pending entry is missing either because cancelRequests dropped the listener's list or
	 * because this result was already delivered once.
	 */
	boolean isCancelled(BaseView listener, NetResponse result) {
		return !removeRequest(listener, result);
	}

	void deliverSuccess(BaseView listener, NetResponse result, RequestParams params) {
		if (isCancelled(listener, result)) {
			return;
		}
		result.publish();
		listener.onNetSuccess(result);
		listener.dismWaitingDialog();
	}

	void deliverError(BaseView listener, ResultError result, RequestParams params) {
		if (isCancelled(listener, result)) {
			return;
		}
		AppLogger.log("ERROR", listener, "请求CODE：" + result.requestCode, "请求URL：" + buildUrl(params),
				"错误CODE：" + result.errorCode + "，错误Message：" + result.resultMessage, "返回结果：", result.resultData);
		result.publish();
		listener.onNetError(result);
		listener.dismWaitingDialog();
	}

	/**
	 * Lists are keyed by listener equality in a HashMap; each request appends its own ResultError,
	 * even when several share a listener.
	 */
	public static synchronized void addRequest(Object listener, NetResponse result) {
		List<NetResponse> results = pending.get(listener);
		if (results == null) {
			results = new ArrayList<>();
			pending.put(listener, results);
		}
		results.add(result);
	}

	public static synchronized boolean removeRequest(Object listener, NetResponse result) {
		List<NetResponse> results = pending.get(listener);
		if (results == null) {
			return false;
		}
		return results.remove(result);
	}

	/**
	 * Cancels every stored Cancelable, then drops the whole list, so any callback still arriving
	 * hits isCancelled and is discarded.
	 */
	public static synchronized void cancelRequests(Object listener) {
		final List<NetResponse> results = pending.get(listener);
		if (results == null) {
			return;
		}
		for (NetResponse result : results) {
			if (result.cancelable != null) {
				result.cancelable.cancel();
			}
		}
		pending.remove(listener);
	}

	public static boolean isNetworkAvailable() {
		return getNetworkType() != 0;
	}

	/**
	 * 获取网络连接类型：0 无网络，1 WiFi，2 移动网络。
	 */
	public static int getNetworkType() {
		Context context = MyApplication.getAppContext();
		int netType;
		ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
		if (networkInfo == null) {
			netType = 0;
		} else {
			// Returns 1 for Wi-Fi, 2 for mobile, and 0 when there is no active network or it is of
			// any other type, such as Ethernet or Bluetooth.
			int nType = networkInfo.getType();
			if (nType == ConnectivityManager.TYPE_WIFI) {
				netType = 1;
			} else if (nType == ConnectivityManager.TYPE_MOBILE) {
				netType = 2;
				int subType = networkInfo.getSubtype();
				TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
				// the subtype checks do not change the result
				if ((subType != TelephonyManager.NETWORK_TYPE_LTE || telephonyManager.isNetworkRoaming())
						&& subType != TelephonyManager.NETWORK_TYPE_UMTS
						&& subType != TelephonyManager.NETWORK_TYPE_HSDPA
						&& (subType != TelephonyManager.NETWORK_TYPE_EVDO_0 || telephonyManager.isNetworkRoaming())
						&& subType != TelephonyManager.NETWORK_TYPE_GPRS
						&& subType != TelephonyManager.NETWORK_TYPE_EDGE
						&& subType == TelephonyManager.NETWORK_TYPE_CDMA) {
					telephonyManager.isNetworkRoaming();
				}
			} else {
				netType = 0;
			}
		}
		return netType;
	}

	/**
	 * 移动网络是否被屏蔽
	 * @return 是否被屏蔽
     */
	public static boolean isMobileDataBlocked() {
		boolean blocked = false;
		SecurityPrefs securityPrefs = SecurityPrefs.getInstance();
		if (securityPrefs != null) {
			blocked = securityPrefs.isMobileDownloadAllowed();
		}
		// True only on a mobile network when isMobileDownloadAllowed() returns false; if
		// SecurityPrefs.getInstance() is null, every mobile connection yields true.
		return getNetworkType() == 2 && !blocked;
	}

}
