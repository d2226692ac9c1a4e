package com.callerix.cloudclassroom_gxygwypx.util;

import android.annotation.TargetApi;
import android.content.SharedPreferences;
import android.os.Build;

import java.util.HashSet;
import java.util.Set;

final class EncryptedEditor implements SharedPreferences.Editor {
	final EncryptedPreferences owner;
	private SharedPreferences.Editor delegate;

	EncryptedEditor(EncryptedPreferences secureSharedPreferences) {
		this.owner = secureSharedPreferences;
		this.delegate = owner.prefs.edit();
	}

	@Override
	public SharedPreferences.Editor putString(String key, String value) {
		delegate.putString(owner.encryptKey(key), owner.encryptKey(value));
		return this;
	}

	@Override
	public SharedPreferences.Editor putStringSet(String key, Set<String> values) {
		Set<String> encryptedSet = new HashSet<String>(values.size());

		for (String value : values) {
			encryptedSet.add(owner.encryptKey(value));
		}

		delegate.putStringSet(owner.encryptKey(key), encryptedSet);
		return this;
	}

	@Override
	public SharedPreferences.Editor putInt(String key, int value) {
		delegate.putString(owner.encryptKey(key), owner.encryptKey(Integer.toString(value)));
		return this;
	}

	@Override
	public SharedPreferences.Editor putLong(String key, long value) {
		delegate.putString(owner.encryptKey(key), owner.encryptKey(Long.toString(value)));
		return this;
	}

	@Override
	public SharedPreferences.Editor putFloat(String key, float value) {
		delegate.putString(owner.encryptKey(key), owner.encryptKey(Float.toString(value)));
		return this;
	}

	@Override
	public SharedPreferences.Editor putBoolean(String key, boolean value) {
		delegate.putString(owner.encryptKey(key), owner.encryptKey(Boolean.toString(value)));
		return this;
	}

	@Override
	public SharedPreferences.Editor remove(String key) {
		delegate.remove(owner.encryptKey(key));
		return this;
	}

	@Override
	public SharedPreferences.Editor clear() {
		delegate.clear();
		return this;
	}

	@Override
	public boolean commit() {
		return delegate.commit();
	}

	@TargetApi(Build.VERSION_CODES.GINGERBREAD)
	@Override
	public void apply() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
			delegate.apply();
		} else {
			commit();
		}
	}
}
