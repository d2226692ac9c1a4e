package com.callerix.cloudclassroom_gxygwypx.util;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用日志工具
 */
public class AppLogger {
	private static boolean DEBUG;

	public static void log(Object... values) {
		log(LogLevel.E, values);
	}

	private static void log(LogLevel level, Object... values) {
		if (DEBUG) {
			logAll(level, values);
		}
	}

	private static synchronized void logAll(LogLevel level, Object... values) {
		printToLog(level, getCallerInfo());

		for (int i = 0; i < values.length; ++i) {
			if (values[i] == null) {
				values[i] = "null";
			}

			String msg = values[i].toString();
			logChunked(level, msg);
		}

	}

	private static void logChunked(LogLevel level, String msg) {
		int maxChunkLen = 200;
		int times = (int) Math.ceil(msg.length() * 1.0 / maxChunkLen);

		String info = "";
		if (msg.length() < maxChunkLen) {
			printToLog(level, msg);
		} else {
			for (int i = 0; i < times; ++i) {
				int endIndex = (i + 1) * maxChunkLen;
				if (endIndex > msg.length()) {
					endIndex = msg.length();
				}
				info = msg.substring(i * maxChunkLen, endIndex);

				printToLog(level, info);
			}
		}
	}

	private static void printToLog(LogLevel level, String info) {
		String APP_TAG = "移动学习";
		switch (level) {
			case E:
				Log.e(APP_TAG, info);
				break;
			case V:
				Log.v(APP_TAG, info);
				break;
			case D:
				Log.d(APP_TAG, info);
				break;
			case I:
				Log.i(APP_TAG, info);
				break;
			case W:
				Log.w(APP_TAG, info);
				break;
			default:
				break;
		}
	}

	private static String getCallerInfo() {
		String result = "";
		Throwable ex = new Throwable();
		StackTraceElement[] stackElements = ex.getStackTrace();

		String clsName = stackElements[0].getClassName();

		List<StackTraceElement> callStacks = new ArrayList<StackTraceElement>();
		for (StackTraceElement stackElement : stackElements) {
			if (stackElement.getClassName().equals(clsName) && callStacks.size() <= 0) {
				continue;
			}

			callStacks.add(0, stackElement);
			if (callStacks.size() >= 1) {
				break;
			}
		}

		for (StackTraceElement stack : callStacks) {
			String temps = "=================" + stack.getClassName() + "." + stack.getMethodName() + "("
					+ stack.getFileName() + ":" + stack.getLineNumber() + ")=================\n";
			result += temps;
		}

		return result;
	}
}
