// Small stand-in for the q.rorbin badgeview library written for this project; not the library
// maker's code. Method names keep the spelling the callers use.
package q.rorbin.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

/**
 * Draws a round badge with a number at the top right corner of a target view. bindTarget puts the
 * target into a small container together with this view (a badge bound before to the same target
 * is replaced).
 */
public class QBadgeView extends View implements Badge {

    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int number;

    public QBadgeView(Context context) {
        super(context);
        backgroundPaint.setColor(0xFFE84E40);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11,
                getResources().getDisplayMetrics()));
    }

    public Badge bindTarget(View target) {
        if (target == null) {
            throw new IllegalArgumentException("target view is null");
        }
        ViewParent parent = target.getParent();
        if (parent instanceof BadgeContainer) {
            BadgeContainer container = (BadgeContainer) parent;
            for (int i = container.getChildCount() - 1; i >= 0; i--) {
                if (container.getChildAt(i) instanceof QBadgeView) {
                    container.removeViewAt(i);
                }
            }
            container.addView(this, matchParent());
        } else if (parent instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) parent;
            int index = group.indexOfChild(target);
            ViewGroup.LayoutParams params = target.getLayoutParams();
            group.removeView(target);
            BadgeContainer container = new BadgeContainer(getContext());
            group.addView(container, index, params);
            container.addView(target, matchParent());
            container.addView(this, matchParent());
        } else {
            throw new IllegalStateException("target view must have a parent");
        }
        return this;
    }

    @Override
    public Badge a(int badgeNumber) {
        number = badgeNumber;
        invalidate();
        return this;
    }

    @Override
    public Badge b(int color) {
        backgroundPaint.setColor(color);
        invalidate();
        return this;
    }

    /** The text drawn in the badge, "" when it only shows a dot, null when hidden. */
    String badgeText() {
        if (number == 0) {
            return null;
        }
        if (number < 0) {
            return "";
        }
        return number > 99 ? "99+" : String.valueOf(number);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        String text = badgeText();
        if (text == null) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        if (text.isEmpty()) {
            float radius = 4 * density;
            canvas.drawCircle(getWidth() - radius, radius, radius, backgroundPaint);
            return;
        }
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        float textHeight = metrics.descent - metrics.ascent;
        float padding = 4 * density;
        float height = textHeight + padding;
        float width = Math.max(height, textPaint.measureText(text) + 2 * padding);
        float left = getWidth() - width;
        canvas.drawRoundRect(new RectF(left, 0, getWidth(), height), height / 2, height / 2, backgroundPaint);
        float baseline = height / 2 - (metrics.ascent + metrics.descent) / 2;
        canvas.drawText(text, left + width / 2, baseline, textPaint);
    }

    private static FrameLayout.LayoutParams matchParent() {
        return new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
    }

    /** Holds a target view and the badge drawn over it. */
    static class BadgeContainer extends FrameLayout {
        BadgeContainer(Context context) {
            super(context);
        }
    }
}
