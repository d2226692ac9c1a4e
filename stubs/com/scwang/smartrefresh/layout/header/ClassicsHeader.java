// Small stand-in for SmartRefreshLayout (com.scwang.smartrefresh.layout) written for this project;
// not the library maker's code.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshHeader;

/** A plain header: one line of text telling the user what pulling does now. */
public class ClassicsHeader extends LinearLayout implements RefreshHeader {

    private final TextView titleView;

    public ClassicsHeader(Context context) {
        this(context, null);
    }

    public ClassicsHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setMinimumHeight((int) (60 * getResources().getDisplayMetrics().density + 0.5f));
        // Only a text line is added here; the library's ClassicsHeader also shows an arrow image,
        // a progress image and a last-update time line.
        titleView = new TextView(context);
        titleView.setTextSize(16);
        addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        onStateChanged(SmartRefreshLayout.STATE_NONE);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setPrimaryColors(int... colors) {
        if (colors.length > 0) {
            setBackgroundColor(colors[0]);
        }
        if (colors.length > 1) {
            titleView.setTextColor(colors[1]);
        }
    }

    @Override
    public void onStateChanged(int state) {
        switch (state) {
            case SmartRefreshLayout.STATE_RELEASE_TO_REFRESH:
                titleView.setText("释放立即刷新");
                break;
            case SmartRefreshLayout.STATE_REFRESHING:
                titleView.setText("正在刷新...");
                break;
            case SmartRefreshLayout.STATE_REFRESH_FINISHED:
                titleView.setText("刷新完成");
                break;
            case SmartRefreshLayout.STATE_REFRESH_FAILED:
                titleView.setText("刷新失败");
                break;
            default:
                titleView.setText("下拉可以刷新");
                break;
        }
    }
}
