/*
 * A bottom sheet dialog that stacks ActionSheetItem rows vertically and is sized to the width of
 * the given content view. setItems (also reached through withItems) fills the layout and wires
 * each row so that a tap records it in clickedItem and forwards it to the listener. The sheet
 * never dismisses itself on a tap. show clears clickedItem and places the window at the bottom of
 * the screen. On dismissal, SheetDismissListener calls onSheetDismissed, which reports the last
 * tapped row, or null, to the listener.
 */
package com.callerix.cloudclassroom_gxygwypx.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

/**
 * A sheet at the bottom of the screen listing {@link ActionSheetItem}s; taps go to an {@link ActionSheetListener}.
 */
public class ActionSheetDialog extends Dialog {
    /**
     * Only its width is read, at show time. If it is null or not yet laid out (width 0), the sheet
     * falls back to MATCH_PARENT.
     */
    private final View contentView;
    private final LinearLayout itemsLayout;
    /**
     * Never null: it starts empty and setItems turns a null argument into an empty array.
     */
    private ActionSheetItem[] items = new ActionSheetItem[0];
    private ActionSheetListener listener;
    /**
     * Holds the last row tapped since show. It stays null if the sheet closes without a tap, and
     * onDismissed then receives null.
     */
    private ActionSheetItem clickedItem;

    /**
     * @param context     the activity
     * @param contentView the activity's content view; the sheet is made as wide as it
     */
    ActionSheetDialog(Context context, View contentView) {
        super(context);
        this.contentView = contentView;
        // Must come before setContentView, because Dialog window features have to be requested
        // before content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        itemsLayout = new LinearLayout(context);
        itemsLayout.setOrientation(LinearLayout.VERTICAL);
        itemsLayout.setBackgroundColor(Color.parseColor("#EEEEEE"));
        setContentView(itemsLayout);

        // Taps outside the sheet dismiss it; withCancelable can turn this off together with
        // cancelling by the back key.
        setCanceledOnTouchOutside(true);
        // Installed only here. Replacing it through setOnDismissListener would stop the
        // onDismissed callbacks.
        setOnDismissListener(new SheetDismissListener(this));
    }

    public static ActionSheetDialog create(Context context, View contentView) {
        return new ActionSheetDialog(context, contentView);
    }

    public static ActionSheetDialog newInstance(Context context, View contentView) {
        return new ActionSheetDialog(context, contentView);
    }

    public ActionSheetDialog withCancelable(boolean cancelable) {
        setCancelable(cancelable);
        setCanceledOnTouchOutside(cancelable);
        return this;
    }

    public ActionSheetDialog withItems(ActionSheetItem[] items, ActionSheetListener listener) {
        return setItems(items, listener);
    }

    /** Puts the rows into the sheet, numbering them 0.. in order. */
    public ActionSheetDialog setItems(ActionSheetItem[] items, ActionSheetListener listener) {
        this.items = items != null ? items : new ActionSheetItem[0];
        this.listener = listener;
        // Clearing first makes a second call replace the rows instead of appending to them.
        itemsLayout.removeAllViews();
        float density = getContext().getResources().getDisplayMetrics().density;
        // 50 dp rounded to pixels: density 2.0 gives 100 px and density 1.5 gives 75 px.
        int rowHeight = (int) (50 * density + 0.5f);
        for (int i = 0; i < this.items.length; i++) {
            final ActionSheetItem item = this.items[i];
            // Overwritten with the item's position in this array, so an item reused in another
            // sheet takes its new position.
            item.index = i;
            View row = item.getView();
            ViewParent parent = row.getParent();
            // A View can have only one parent. Detaching the row first lets an item whose view
            // already sits in another layout be added here, where addView would otherwise throw
            // IllegalStateException.
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(row);
            }
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, rowHeight);
            // The item's own gap wins, converted from dp (10 dp at density 3 becomes 30 px).
            // Otherwise every row after the first gets a 1 px gap through which the layout
            // background shows; the first row gets none.
            if (item.getMarginTop() > 0) {
                lp.topMargin = (int) (item.getMarginTop() * density + 0.5f);
            } else if (i > 0) {
                lp.topMargin = 1; // hairline divider
            }
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Recorded before the callback, so a listener that dismisses the sheet inside
                    // onItemClicked still gets this item in onDismissed.
                    clickedItem = item;
                    // With no listener, the tap is still recorded for the dismiss report.
                    if (ActionSheetDialog.this.listener != null) {
                        ActionSheetDialog.this.listener.onItemClicked(item);
                    }
                }
            });
            itemsLayout.addView(row, lp);
        }
        return this;
    }

    public ActionSheetItem getItem(int index) {
        // No bounds check: an index outside the current items throws
        // ArrayIndexOutOfBoundsException.
        return items[index];
    }

    @Override
    public void show() {
        // Cleared on every show, so a taps from an earlier showing is never reported.
        clickedItem = null;
        Window window = getWindow();
        if (window != null) {
            // A transparent window background leaves only the rows visible, without the default
            // dialog frame.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            // The width is taken when show runs, so later size changes of the content view do not
            // resize an open sheet.
            int width = contentView != null && contentView.getWidth() > 0
                    ? contentView.getWidth() : WindowManager.LayoutParams.MATCH_PARENT;
            window.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        super.show();
    }

    void onSheetDismissed() {
        if (listener != null) {
            listener.onDismissed(clickedItem);
        }
    }

    /**
     * Static nested class holding an explicit reference to the sheet it reports to.
     */
    static class SheetDismissListener implements DialogInterface.OnDismissListener {
        final ActionSheetDialog sheet;

        SheetDismissListener(ActionSheetDialog sheet) {
            this.sheet = sheet;
        }

        @Override
        public void onDismiss(DialogInterface dialog) {
            sheet.onSheetDismissed();
        }
    }
}
