/*
 * Small stand-in for Y_DividerItemDecoration (com.yanyusong.y_divideritemdecoration) written for this
 * project from what its callers use. It is not the library maker's code.
 */
package com.yanyusong.y_divideritemdecoration;

/**
 * Builds a {@link Y_Divider}. The side setters keep the short names the callers use:
 * a = left, b = top, c = right, d = bottom; each takes
 * (isHave, colour, width in dp, start padding in dp, end padding in dp).
 * {@link #a()} and {@link #create()} both finish the divider.
 */
public class Y_DividerBuilder {
    private Y_SideLine left;
    private Y_SideLine top;
    private Y_SideLine right;
    private Y_SideLine bottom;

    public Y_DividerBuilder() {
    }

    /** Left side line. */
    public Y_DividerBuilder a(boolean isHave, int color, float widthDp, float startPaddingDp, float endPaddingDp) {
        left = new Y_SideLine(isHave, color, widthDp, startPaddingDp, endPaddingDp);
        return this;
    }

    /** Top side line. */
    public Y_DividerBuilder b(boolean isHave, int color, float widthDp, float startPaddingDp, float endPaddingDp) {
        top = new Y_SideLine(isHave, color, widthDp, startPaddingDp, endPaddingDp);
        return this;
    }

    /** Right side line. */
    public Y_DividerBuilder c(boolean isHave, int color, float widthDp, float startPaddingDp, float endPaddingDp) {
        right = new Y_SideLine(isHave, color, widthDp, startPaddingDp, endPaddingDp);
        return this;
    }

    /** Bottom side line. */
    public Y_DividerBuilder d(boolean isHave, int color, float widthDp, float startPaddingDp, float endPaddingDp) {
        bottom = new Y_SideLine(isHave, color, widthDp, startPaddingDp, endPaddingDp);
        return this;
    }

    public Y_Divider create() {
        return new Y_Divider(left, top, right, bottom);
    }

    /** Same as {@link #create()}. */
    public Y_Divider a() {
        return create();
    }
}
