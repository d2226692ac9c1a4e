package com.callerix.cloudclassroom_gxygwypx.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class GsonHolder {
	private static Gson gson;

	public static Gson getGson() {
		if (null == gson) {
			synchronized (GsonHolder.class) {
				if (null == gson) {
					gson = new GsonBuilder().serializeNulls().create();
				}
			}
		}

		return gson;
	}
}
