// Small stand-in for the superluo TextBannerView library (com.superluo.textbannerlibrary) written for
// this project; not the library maker's code. Method names keep the spelling the callers use.
package com.superluo.textbannerlibrary;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/** Shows one line of text at a time and, once started, moves to the next line every few seconds. */
public class TextBannerView extends FrameLayout {

    private static final int INTERVAL_MILLIS = 3000;

    private final TextView textView;
    private final List<String> datas = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable showNext = new Runnable() {
        @Override
        public void run() {
            if (datas.size() > 1) {
                // The text is swapped at once with no animation, and the delay is fixed at
                // INTERVAL_MILLIS, whereas the library's TextBannerView flips lines with in and
                // out animations and lets the interval be set.
                show((position + 1) % datas.size());
                handler.postDelayed(this, INTERVAL_MILLIS);
            }
        }
    };

    private int position;
    private boolean started;
    private a_2 itemClickListener;

    public TextBannerView(Context context) {
        this(context, null);
    }

    public TextBannerView(Context context, AttributeSet attrs) {
        // attrs only reaches FrameLayout, so none of the library's own banner attributes, such as
        // interval, text color, text size or direction, are read here.
        super(context, attrs);
        textView = new TextView(context);
        textView.setSingleLine(true);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        textView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null && position < datas.size()) {
                    itemClickListener.a(datas.get(position), position);
                }
            }
        });
    }

    public void setDatas(List<String> list) {
        datas.clear();
        if (list != null) {
            datas.addAll(list);
        }
        show(0);
        if (started) {
            b();
        }
    }

    public void setItemOnClickListener(a_2 listener) {
        itemClickListener = listener;
    }

    /** Starts moving through the lines. */
    public void b() {
        started = true;
        handler.removeCallbacks(showNext);
        if (datas.size() > 1) {
            handler.postDelayed(showNext, INTERVAL_MILLIS);
        }
    }

    private void show(int index) {
        position = index;
        textView.setText(index < datas.size() ? datas.get(index) : "");
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (started) {
            b();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(showNext);
        super.onDetachedFromWindow();
    }
}
