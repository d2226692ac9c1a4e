/*
 * Receives crash details in its launching intent, logs them under a fixed tag, and hands them with
 * the OS release prepended to ExceptionUploadCallback on an I/O thread. It closes at once without
 * setting any layout.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;

import cat.ereza.customactivityoncrash.CustomActivityOnCrash;

import com.callerix.cloudclassroom_gxygwypx.util.AppLogger;

public class ErrorActivity extends AppCompatActivity {
	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Intent intent = getIntent();
		String results = CustomActivityOnCrash.getAllErrorDetailsFromIntent(this, intent);

		// When the details are empty or null, both logging and upload are skipped.
		if (!TextUtils.isEmpty(results)) {
			AppLogger.log("异常信息", results);

			// subscribeOn moves the just and map steps onto the I/O scheduler, and subscribe is
			// called with no handlers.
			rx.Observable
					.just(getDeviceInfo() + results)
					.map(new ExceptionUploadCallback(this))
					.subscribeOn(rx.schedulers.Schedulers.io())
					.subscribe();
		}

		// finish does not wait for the upload to complete.
		finish();
	}

	public String getDeviceInfo() {
		// Wraps the release string in newlines so it sits on its own line ahead of the crash text.
		return "\nAndroid:" + Build.VERSION.RELEASE + "\n";
	}
}
