/*
 * Reads the screen's pixel width and height from the display metrics and uses them to size and
 * place a banner view.
 */
package com.callerix.cloudclassroom_gxygwypx.util;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * 按屏幕像素比例设置布局
 */

public class DisplayRatioUtil {
    public static int getScreenWidth(Context context){
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }
    public static int getScreenHeight(Context context){
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.heightPixels;
    }

    //用像素设置宽高和上边距
    public static void setBannerLayout(View view, Context context){
        // Makes the view a square whose side is 0.7407407 of the screen width, with a top margin
        // of 0.098958336 of the screen height. For example, a 720x1280 screen gives a side of 533
        // and a margin of 126. The view's layout params must be RelativeLayout.LayoutParams, or
        // the cast throws.
        int heightDistance = (int)(0.098958336F * getScreenHeight(context));
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)view.getLayoutParams();
        layoutParams.height = (int)(0.7407407F * getScreenWidth(context));
        layoutParams.width = (int)(0.7407407F * getScreenWidth(context));
        layoutParams.setMargins(0,heightDistance,0,0); //只设置上边距
        view.setLayoutParams(layoutParams);
    }
}
