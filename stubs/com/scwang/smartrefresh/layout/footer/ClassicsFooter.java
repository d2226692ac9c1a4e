// Small stand-in for SmartRefreshLayout (com.scwang.smartrefresh.layout) written for this project;
// not the library maker's code.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshFooter;

/** A plain footer: one line of text telling the user what pulling up does now. */
public class ClassicsFooter extends LinearLayout implements RefreshFooter {

    private final TextView titleView;

    public ClassicsFooter(Context context) {
        this(context, null);
    }

    public ClassicsFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setMinimumHeight((int) (60 * getResources().getDisplayMetrics().density + 0.5f));
        // Only a text line is added here; the library's ClassicsFooter also shows an arrow image
        // and a progress image beside the text.
        titleView = new TextView(context);
        titleView.setTextSize(16);
        addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        onStateChanged(SmartRefreshLayout.STATE_NONE);
    }

    /** Sets the size of the title text, in dp. */
    public ClassicsFooter a(float size) {
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
        return this;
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
            case SmartRefreshLayout.STATE_RELEASE_TO_LOAD:
                titleView.setText("释放立即加载");
                break;
            case SmartRefreshLayout.STATE_LOADING:
                titleView.setText("正在加载...");
                break;
            case SmartRefreshLayout.STATE_LOAD_FINISHED:
                titleView.setText("加载完成");
                break;
            case SmartRefreshLayout.STATE_LOAD_FAILED:
                titleView.setText("加载失败");
                break;
            default:
                titleView.setText("上拉加载更多");
                break;
        }
    }
}
