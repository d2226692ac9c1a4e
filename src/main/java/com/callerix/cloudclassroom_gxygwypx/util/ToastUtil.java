/*
 * Shows toasts through the application context. Plain messages reuse one lazily created Toast
 * whose duration, position and text are reset before each show. Custom messages inflate
 * R.layout.toast into a new centered Toast each time.
 */
package com.callerix.cloudclassroom_gxygwypx.util;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.callerix.ccr_sipo.R;
import com.callerix.cloudclassroom_gxygwypx.MyApplication;

public class ToastUtil {

    private static Toast toast;

    private static Toast getToast() {
        if (toast == null) {
            synchronized (ToastUtil.class) {
                if (toast == null) {
                    // Created once with empty text and the application context; every showToast
                    // call works on this same instance.
                    toast = Toast.makeText(MyApplication.getAppContext(), "", Toast.LENGTH_SHORT);
                }
            }
        }
        return toast;
    }

    /**
     * 弹出一个系统toast
     * @param msg
     * @param duration
     */
    public static void showToast(String msg, int duration) {
        Toast t = getToast();
        t.setDuration(duration);
        // Bottom-centered, 50 pixels up from the edge.
        t.setGravity(Gravity.BOTTOM, 0, 50);
        t.setText(msg);
        t.show();
    }

    /**
     * 弹出一个系统toast
     * @param msg
     */
    public static void showToast(String msg) {
        // 0 is the value of Toast.LENGTH_SHORT.
        ToastUtil.showToast(msg, 0);
    }

    public static void show(String msg) { showToast(msg); }

    /**
     * Resolves the string resource before showing it.
     */
    public static void showToast(int resId) { showToast(MyApplication.getStringRes(resId)); }

    /**
     * 弹出一个自定义toast
     * @param msg
     * @param duration
     */
    public static void showCustomToast(String msg, int duration) {
        Context context = MyApplication.getAppContext();
        View layout = LayoutInflater.from(MyApplication.getAppContext()).inflate(R.layout.toast, null);
        TextView toastText = (TextView) layout.findViewById(R.id.message);
        toastText.setText(msg);
        // Unlike showToast, builds a new Toast on each call.
        Toast toast = new Toast(context);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(duration);
        toast.setView(layout);
        toast.show();
    }

    public static void showCustomToast(String msg) {
        ToastUtil.showCustomToast(msg, 0);
    }
}
