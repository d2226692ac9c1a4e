package com.callerix.cloudclassroom_gxygwypx.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.callerix.cloudclassroom_gxygwypx.MyApplication;

public class SecurityPrefs {
	private static SecurityPrefs instance;
	private static EncryptedPreferences securePrefs;


	public static SecurityPrefs getInstance() {
		if (instance == null) {
			synchronized (SecurityPrefs.class) {
				if (instance == null) {
					instance = new SecurityPrefs();
				}
			}
		}
		return instance;
	}

	private SecurityPrefs() {
		securePrefs = new EncryptedPreferences(MyApplication.getAppContext(), "security_prefs", Context.MODE_PRIVATE);
	}

	/**
	 * 保存字符串
	 */
	public void saveString(String keyStringName, String data) {
		SharedPreferences.Editor editor = securePrefs.createEditor();
		editor.putString(keyStringName, data);
		editor.apply();
		editor.commit();
	}

	/**
	 * 保存Boolean
	 */
	public void saveBoolean(String keyStringName, boolean data) {
		SharedPreferences.Editor editor = securePrefs.createEditor();
		editor.putBoolean(keyStringName, data);
		editor.apply();
		editor.commit();
	}

	/**
	 * 保存Int
	 */
	public void saveInt(String keyStringName, int data) {
		SharedPreferences.Editor editor = securePrefs.createEditor();
		editor.putInt(keyStringName, data);
		editor.apply();
		editor.commit();
	}

	public String getString(String keyStringName, String defualtValue) {
		return securePrefs.getString(keyStringName, defualtValue);
	}

	public Boolean getBoolean(String keyStringName, Boolean defaultValue) {
		return securePrefs.getBoolean(keyStringName, defaultValue);
	}

	public Integer getInt(String keyStringName, Integer defaultValue) {
		return securePrefs.getInt(keyStringName, defaultValue);
	}

	public Integer getPlayDefinition() {
		return getInstance().getInt("definition_play", 2);
	}

	public Integer getDownloadDefinition() {
		return getInstance().getInt("definition_download", 2);
	}

	public boolean isMobileDownloadAllowed() {
		return getBoolean("mobile_download", false);
	}

	public boolean isMobilePlayAllowed() {
		return getBoolean("mobile_play", false);
	}


	public Integer getCourseProperty() {
		return getInt("course_property", 0);
	}

	public int getUserType() { return getCourseProperty(); }

	public void putString(String key, String value) { saveString(key, value); }
}
