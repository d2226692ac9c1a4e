/*
 * Vertical layout whose first child is a header and whose second child is a content view; both are
 * moved by animating the layout's own scroll offset. onMeasure records the header height and
 * stretches the content by that amount, so scrolling by exactly that much hides the header while
 * the content still fills the view. collapse and expand run 300 ms ValueAnimators, and this class,
 * as their shared update listener, applies each value through scrollTo. Touches are also fed to a
 * GestureDetector with a ScrollGestureListener for this view.
 */
package com.callerix.cloudclassroom_gxygwypx.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

/**
 * 简述：可滚动的LinearLayout，上面是头部布局，下面是内容布局
 */
public class MkScrollView extends LinearLayout implements ValueAnimator.AnimatorUpdateListener {
    // 滚动动画
    private ValueAnimator collapseAnimator;
    private ValueAnimator expandAnimator;
    int scrollThreshold;

    private GestureDetector gestureDetector;

    // 顶部布局的高度
    private int headViewHeight;
    
    public MkScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initGestureDetector();
    }

    public MkScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initGestureDetector();
    }

    public MkScrollView(Context context) {
        super(context);
        initGestureDetector();
    }


    void initGestureDetector() {
        gestureDetector = new GestureDetector(getContext(), new ScrollGestureListener(this));
    }
    
    /**
     * 简述：下面的布局高度加上顶部布局的高度重新测量
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // At least two children are required, since a missing one gives null here. For example, a
        // 200 px header over content measured at 800 px makes the content 1000 px tall.
        View head = getChildAt(0);
        View list = getChildAt(1);
        headViewHeight = head.getMeasuredHeight();
        list.measure(
                widthMeasureSpec,
                MeasureSpec.makeMeasureSpec(
                        list.getMeasuredHeight() + headViewHeight,
                        MeasureSpec.EXACTLY
                )
        );
    }
    
    /**
     * 动画滚动回顶部
     */
    public void collapse() {
        if (collapseAnimator == null) {
            // Built once with the header height from the first call, so a later change to
            // headViewHeight does not alter its range.
            collapseAnimator = ValueAnimator.ofInt(headViewHeight, 0).setDuration(300);
            collapseAnimator.addUpdateListener(this);
        }

        // Runs only when scrolled away from the top and not already animating, so repeated calls
        // are ignored.
        if (!collapseAnimator.isRunning() && !isAtTop()) {
            collapseAnimator.start();
        }
    }

    /**
     * 动画滚动到顶部布局之下
     */

    public void expand() {
        if (expandAnimator == null) {
            // Captures the height once in the same way; with a 200 px header, the offset goes from
            // 0 to 200 px over 300 ms.
            expandAnimator = ValueAnimator.ofInt(0, headViewHeight).setDuration(300);
            expandAnimator.addUpdateListener(this);
        }

        if (!expandAnimator.isRunning() && isAtTop()) {
            expandAnimator.start();
        }
    }

    public synchronized int getHeadViewHeight() {
        return headViewHeight;
    }

    public synchronized void setHeadViewHeight(int headViewHeight) {
        this.headViewHeight = headViewHeight;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The detector sees every event, but the result comes from the normal dispatch, so
        // children still handle touches.
        gestureDetector.onTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    public boolean isAtTop() {
        return getScrollY() == 0;
    }

    public void logDebug(String message) {
        Log.d("print", message);
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // ofInt yields boxed Integer values, hence the cast.
        scrollTo(0, (int) animation.getAnimatedValue());
    }
}
