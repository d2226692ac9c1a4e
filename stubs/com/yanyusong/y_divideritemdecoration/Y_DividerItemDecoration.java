/*
 * Small stand-in for Y_DividerItemDecoration (com.yanyusong.y_divideritemdecoration) written for this
 * project from what its callers use. It is not the library maker's code.
 */
package com.yanyusong.y_divideritemdecoration;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;

/**
 * Draws, around each item of a RecyclerView, the side lines of the {@link Y_Divider} that
 * {@link #getDivider(int)} gives for the item's position, and leaves room for them.
 * <p>
 * A subclass says which lines an item has by overriding either {@link #getDivider(int)} or
 * {@link #a(int)} (both spellings are used in this project); getDivider falls back to a.
 */
public abstract class Y_DividerItemDecoration extends RecyclerView.ItemDecoration {

    private final Context context;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Y_DividerItemDecoration(Context context) {
        this.context = context;
        paint.setStyle(Paint.Style.FILL);
    }

    /** The divider for the item at this adapter position; null means no lines. */
    public Y_Divider getDivider(int itemPosition) {
        return a(itemPosition);
    }

    /** The divider for the item at this adapter position (the callers' short name). */
    public Y_Divider a(int itemPosition) {
        throw new UnsupportedOperationException(getClass().getName()
                + " must override getDivider(int) or a(int)");
    }

    private int px(RecyclerView parent, float dp) {
        Resources res = context != null ? context.getResources() : parent.getResources();
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, res.getDisplayMetrics());
    }

    private int width(RecyclerView parent, Y_SideLine line) {
        return line != null && line.isHave ? px(parent, line.widthDp) : 0;
    }

    private Y_Divider dividerFor(View view) {
        int position = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
        return position == RecyclerView.NO_POSITION ? null : getDivider(position);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        Y_Divider divider = dividerFor(view);
        if (divider == null) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        outRect.set(width(parent, divider.left), width(parent, divider.top),
                width(parent, divider.right), width(parent, divider.bottom));
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int count = parent.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = parent.getChildAt(i);
            Y_Divider divider = dividerFor(child);
            if (divider == null) {
                continue;
            }
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            int dx = (int) child.getTranslationX();
            int dy = (int) child.getTranslationY();
            int left = child.getLeft() - lp.leftMargin + dx;
            int top = child.getTop() - lp.topMargin + dy;
            int right = child.getRight() + lp.rightMargin + dx;
            int bottom = child.getBottom() + lp.bottomMargin + dy;

            if (divider.left != null && divider.left.isHave) {
                Y_SideLine l = divider.left;
                fill(c, l, left - px(parent, l.widthDp), top + px(parent, l.startPaddingDp),
                        left, bottom - px(parent, l.endPaddingDp));
            }
            if (divider.right != null && divider.right.isHave) {
                Y_SideLine l = divider.right;
                fill(c, l, right, top + px(parent, l.startPaddingDp),
                        right + px(parent, l.widthDp), bottom - px(parent, l.endPaddingDp));
            }
            if (divider.top != null && divider.top.isHave) {
                Y_SideLine l = divider.top;
                fill(c, l, left + px(parent, l.startPaddingDp), top - px(parent, l.widthDp),
                        right - px(parent, l.endPaddingDp), top);
            }
            if (divider.bottom != null && divider.bottom.isHave) {
                Y_SideLine l = divider.bottom;
                fill(c, l, left + px(parent, l.startPaddingDp), bottom,
                        right - px(parent, l.endPaddingDp), bottom + px(parent, l.widthDp));
            }
        }
    }

    private void fill(Canvas c, Y_SideLine line, int left, int top, int right, int bottom) {
        if (right <= left || bottom <= top) {
            return;
        }
        paint.setColor(line.color);
        c.drawRect(left, top, right, bottom, paint);
    }
}
