/*
 * Small stand-in for Y_DividerItemDecoration (com.yanyusong.y_divideritemdecoration) written for this
 * project from what its callers use. It is not the library maker's code.
 */
package com.yanyusong.y_divideritemdecoration;

/** One side line of an item: whether it is there, its colour, its width and its paddings (dp). */
public class Y_SideLine {
    final boolean isHave;
    final int color;
    final float widthDp;
    final float startPaddingDp;
    final float endPaddingDp;

    Y_SideLine(boolean isHave, int color, float widthDp, float startPaddingDp, float endPaddingDp) {
        this.isHave = isHave;
        this.color = color;
        this.widthDp = widthDp;
        this.startPaddingDp = startPaddingDp;
        this.endPaddingDp = endPaddingDp;
    }
}
