/*
 * Small stand-in for Y_DividerItemDecoration (com.yanyusong.y_divideritemdecoration) written for this
 * project from what its callers use. It is not the library maker's code.
 */
package com.yanyusong.y_divideritemdecoration;

/** The four side lines to draw around one item; a side that is null has no line. */
public class Y_Divider {
    final Y_SideLine left;
    final Y_SideLine top;
    final Y_SideLine right;
    final Y_SideLine bottom;

    Y_Divider(Y_SideLine left, Y_SideLine top, Y_SideLine right, Y_SideLine bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }
}
