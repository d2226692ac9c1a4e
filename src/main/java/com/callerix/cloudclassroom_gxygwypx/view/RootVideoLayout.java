/*
 * Frame layout that ignores the parent's size limits. It takes the full screen width with a 16:9
 * height, and falls back to the full screen height when the screen is at least as wide as it is
 * tall.
 */
package com.callerix.cloudclassroom_gxygwypx.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.callerix.cloudclassroom_gxygwypx.util.DisplayUtil;

/**
 * 简述：根层layout
 */
public class RootVideoLayout extends FrameLayout {
    public RootVideoLayout(@NonNull Context context) {
        super(context);
    }

    public RootVideoLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RootVideoLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = DisplayUtil.getScreenWidth();
        // Integer division rounds down; for example, width 1080 gives 1080 * 9 / 16 = 607.
        int height = width * 9 / 16;
        // For a 1920 by 1080 screen, this makes the height the screen height, 1080.
        if(width >= DisplayUtil.getScreenHeight())
        {
            height = DisplayUtil.getScreenHeight();
        }
        super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }
}
