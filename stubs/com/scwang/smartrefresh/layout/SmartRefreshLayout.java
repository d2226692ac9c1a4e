// Small stand-in for SmartRefreshLayout (com.scwang.smartrefresh.layout) written for this project;
// not the library maker's code. Method names keep the spelling the project's callers use.
package com.scwang.smartrefresh.layout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ScrollingView;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ScrollView;

import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Wraps one content view. Pulling the content down past the header's height and letting go starts a
 * refresh (the refresh listener is called); pulling it up past the footer's height at the bottom, or
 * scrolling a RecyclerView content to its bottom, starts a load-more (the load-more listener is called).
 * The finish methods end the running refresh / load-more and move the content back.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    public static final int STATE_NONE = 0;
    public static final int STATE_PULL_DOWN = 1;
    public static final int STATE_RELEASE_TO_REFRESH = 2;
    public static final int STATE_REFRESHING = 3;
    public static final int STATE_REFRESH_FINISHED = 4;
    public static final int STATE_REFRESH_FAILED = 5;
    public static final int STATE_PULL_UP = 6;
    public static final int STATE_RELEASE_TO_LOAD = 7;
    public static final int STATE_LOADING = 8;
    public static final int STATE_LOAD_FINISHED = 9;
    public static final int STATE_LOAD_FAILED = 10;

    private static final float DRAG_RATE = 0.5f;
    private static final int ANIMATION_MILLIS = 250;

    private static DefaultRefreshHeaderCreator headerCreator;
    private static DefaultRefreshFooterCreator footerCreator;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final int touchSlop;

    private RefreshHeader header;
    private RefreshFooter footer;
    private View content;
    private RecyclerView watchedRecycler;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private int[] primaryColors;

    private boolean enableRefresh = true;
    private boolean enableLoadMore = true;
    private boolean enableAutoLoadMore = true;

    private int state = STATE_NONE;
    private float spinner;
    private ValueAnimator animator;

    private float downY;
    private boolean dragging;
    private boolean draggingDown;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public static void setDefaultRefreshHeaderCreator(DefaultRefreshHeaderCreator creator) {
        headerCreator = creator;
    }

    public static void setDefaultRefreshFooterCreator(DefaultRefreshFooterCreator creator) {
        footerCreator = creator;
    }

    // ---- methods the callers use on SmartRefreshLayout itself ----

    /** Enables or disables load-more. */
    public SmartRefreshLayout a(boolean enabled) {
        n(enabled);
        return this;
    }

    /** Enables or disables refresh. */
    public SmartRefreshLayout b(boolean enabled) {
        o(enabled);
        return this;
    }

    public SmartRefreshLayout a(OnRefreshListener listener) {
        b(listener);
        return this;
    }

    public SmartRefreshLayout a(OnLoadMoreListener listener) {
        b(listener);
        return this;
    }

    /** Ends a running load-more now. */
    public SmartRefreshLayout g() {
        finishLoadMore(0, true);
        return this;
    }

    // ---- RefreshLayout ----

    @Override
    public RefreshLayout b(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    @Override
    public RefreshLayout b(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        return this;
    }

    @Override
    public RefreshLayout o(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    @Override
    public RefreshLayout n(boolean enabled) {
        enableLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout m(boolean enabled) {
        enableAutoLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout l(boolean success) {
        finishRefresh(0, success);
        return this;
    }

    @Override
    public RefreshLayout k(boolean success) {
        finishLoadMore(0, success);
        return this;
    }

    @Override
    public RefreshLayout e(int delayMillis) {
        finishRefresh(delayMillis, true);
        return this;
    }

    @Override
    public RefreshLayout d(int delayMillis) {
        finishLoadMore(delayMillis, true);
        return this;
    }

    @Override
    public RefreshLayout j() {
        finishLoadMore(0, true);
        return this;
    }

    @Override
    public RefreshLayout c(int... colorIds) {
        int[] colors = new int[colorIds.length];
        for (int i = 0; i < colorIds.length; i++) {
            colors[i] = ContextCompat.getColor(getContext(), colorIds[i]);
        }
        primaryColors = colors;
        applyColors();
        return this;
    }

    // ---- refresh / load-more flow ----

    private void startRefresh() {
        setState(STATE_REFRESHING);
        animateSpinnerTo(headerThreshold());
        if (refreshListener != null) {
            refreshListener.a_(this);
        }
    }

    private void startLoadMore() {
        setState(STATE_LOADING);
        animateSpinnerTo(-footerThreshold());
        if (loadMoreListener != null) {
            loadMoreListener.a(this);
        }
    }

    private void finishRefresh(int delayMillis, final boolean success) {
        if (delayMillis <= 0) {
            finishRefreshNow(success);
            return;
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                finishRefreshNow(success);
            }
        }, delayMillis);
    }

    private void finishRefreshNow(boolean success) {
        if (state != STATE_REFRESHING) {
            return;
        }
        state = STATE_NONE;
        if (header != null) {
            header.onStateChanged(success ? STATE_REFRESH_FINISHED : STATE_REFRESH_FAILED);
        }
        // The content slides back as soon as the refresh ends, so the header shows its finished or
        // failed state only during the 250 ms slide; the library first keeps that state on screen
        // for the time the header asks for, then slides back.
        animateSpinnerTo(0);
    }

    private void finishLoadMore(int delayMillis, final boolean success) {
        if (delayMillis <= 0) {
            finishLoadMoreNow(success);
            return;
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                finishLoadMoreNow(success);
            }
        }, delayMillis);
    }

    private void finishLoadMoreNow(boolean success) {
        if (state != STATE_LOADING) {
            return;
        }
        state = STATE_NONE;
        if (footer != null) {
            footer.onStateChanged(success ? STATE_LOAD_FINISHED : STATE_LOAD_FAILED);
        }
        // The same holds for the footer: it slides back at once here, while the library first
        // shows the finished or failed state for the time the footer asks for.
        animateSpinnerTo(0);
    }

    private void setState(int newState) {
        if (state == newState) {
            return;
        }
        state = newState;
        boolean forHeader = newState == STATE_NONE || newState == STATE_PULL_DOWN
                || newState == STATE_RELEASE_TO_REFRESH || newState == STATE_REFRESHING;
        boolean forFooter = newState == STATE_NONE || newState == STATE_PULL_UP
                || newState == STATE_RELEASE_TO_LOAD || newState == STATE_LOADING;
        if (forHeader && header != null) {
            header.onStateChanged(newState);
        }
        if (forFooter && footer != null) {
            footer.onStateChanged(newState);
        }
    }

    private boolean canStartDrag(float dy) {
        if (content == null || state == STATE_REFRESHING || state == STATE_LOADING) {
            return false;
        }
        View target = scrollTarget();
        if (dy > 0) {
            // Pulling does not start at all unless a listener is set; the library still lets the
            // user pull and refresh or load more without one, and finishes that refresh or
            // load-more by itself after a short delay.
            return enableRefresh && refreshListener != null && !target.canScrollVertically(-1);
        }
        return enableLoadMore && loadMoreListener != null && !target.canScrollVertically(1);
    }

    private void onDrag(float dy) {
        if (draggingDown) {
            float max = headerThreshold() * 3f;
            float value = Math.max(0f, Math.min(dy * DRAG_RATE, max));
            moveSpinner(value);
            setState(value >= headerThreshold() ? STATE_RELEASE_TO_REFRESH : STATE_PULL_DOWN);
        } else {
            float max = footerThreshold() * 3f;
            float value = Math.min(0f, Math.max(dy * DRAG_RATE, -max));
            moveSpinner(value);
            setState(-value >= footerThreshold() ? STATE_RELEASE_TO_LOAD : STATE_PULL_UP);
        }
    }

    private void onRelease() {
        if (state == STATE_RELEASE_TO_REFRESH) {
            startRefresh();
        } else if (state == STATE_RELEASE_TO_LOAD) {
            startLoadMore();
        } else {
            setState(STATE_NONE);
            animateSpinnerTo(0);
        }
    }

    // ---- touch ----

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        ensureParts();
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            dragging = false;
            super.dispatchTouchEvent(ev);
            return true;
        }
        if (action == MotionEvent.ACTION_MOVE) {
            float dy = ev.getY() - downY;
            if (!dragging && Math.abs(dy) > touchSlop && canStartDrag(dy)) {
                dragging = true;
                draggingDown = dy > 0;
                if (animator != null) {
                    animator.cancel();
                }
                MotionEvent cancel = MotionEvent.obtain(ev);
                cancel.setAction(MotionEvent.ACTION_CANCEL);
                super.dispatchTouchEvent(cancel);
                cancel.recycle();
            }
            if (dragging) {
                onDrag(dy);
                return true;
            }
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            if (dragging) {
                dragging = false;
                onRelease();
                return true;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    // ---- children, measuring and moving ----

    private void ensureParts() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (header == null && child instanceof RefreshHeader) {
                header = (RefreshHeader) child;
            } else if (footer == null && child instanceof RefreshFooter) {
                footer = (RefreshFooter) child;
            } else if (content == null && !isHeaderOrFooter(child)) {
                content = child;
            }
        }
        if (header == null) {
            header = headerCreator != null ? headerCreator.a(getContext(), this) : new ClassicsHeader(getContext());
            addView(header.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            applyColors();
        }
        if (footer == null) {
            footer = footerCreator != null ? footerCreator.a(getContext(), this) : new ClassicsFooter(getContext());
            addView(footer.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            applyColors();
        }
        watchRecycler();
    }

    private boolean isHeaderOrFooter(View child) {
        return (header != null && child == header.getView()) || (footer != null && child == footer.getView());
    }

    private void applyColors() {
        if (primaryColors == null) {
            return;
        }
        if (header != null) {
            header.setPrimaryColors(primaryColors);
        }
        if (footer != null) {
            footer.setPrimaryColors(primaryColors);
        }
    }

    /** The view inside the content that scrolls, or the content itself. */
    private View scrollTarget() {
        View found = findScrollable(content);
        return found != null ? found : content;
    }

    private static View findScrollable(View view) {
        if (view instanceof ScrollingView || view instanceof AbsListView || view instanceof ScrollView) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findScrollable(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Starts a load-more when a RecyclerView content is scrolled to its bottom. */
    private void watchRecycler() {
        if (content == null || watchedRecycler != null) {
            return;
        }
        View target = scrollTarget();
        if (!(target instanceof RecyclerView)) {
            return;
        }
        watchedRecycler = (RecyclerView) target;
        watchedRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (dy > 0 && enableAutoLoadMore && enableLoadMore && loadMoreListener != null
                        && state == STATE_NONE && !dragging && !recyclerView.canScrollVertically(1)) {
                    startLoadMore();
                }
            }
        });
    }

    private int headerThreshold() {
        int height = header != null ? header.getView().getMeasuredHeight() : 0;
        return height > 0 ? height : (int) (60 * getResources().getDisplayMetrics().density + 0.5f);
    }

    private int footerThreshold() {
        int height = footer != null ? footer.getView().getMeasuredHeight() : 0;
        return height > 0 ? height : (int) (60 * getResources().getDisplayMetrics().density + 0.5f);
    }

    private void moveSpinner(float value) {
        spinner = value;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setTranslationY(value);
        }
    }

    private void animateSpinnerTo(float target) {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(spinner, target);
        animator.setDuration(ANIMATION_MILLIS);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                moveSpinner((Float) animation.getAnimatedValue());
            }
        });
        animator.start();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ensureParts();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        ensureParts();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (animator != null) {
            animator.cancel();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        ensureParts();
        int width = getPaddingLeft() + getPaddingRight();
        int height = getPaddingTop() + getPaddingBottom();
        if (content != null) {
            measureChild(content, widthMeasureSpec, heightMeasureSpec);
            width += content.getMeasuredWidth();
            height += content.getMeasuredHeight();
        }
        int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        measureChild(header.getView(), widthMeasureSpec, unspecified);
        measureChild(footer.getView(), widthMeasureSpec, unspecified);
        setMeasuredDimension(resolveSize(Math.max(width, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(Math.max(height, getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int bottom = b - t - getPaddingBottom();
        if (content != null) {
            content.layout(left, top, left + content.getMeasuredWidth(), top + content.getMeasuredHeight());
        }
        View headerView = header.getView();
        headerView.layout(left, top - headerView.getMeasuredHeight(), left + headerView.getMeasuredWidth(), top);
        View footerView = footer.getView();
        footerView.layout(left, bottom, left + footerView.getMeasuredWidth(), bottom + footerView.getMeasuredHeight());
    }
}
