/*
 * Builds, in the constructor, a PopupWindow holding a ScrollView with one TextView row per string.
 * The item list is not read again for rows, so the rows do not follow later changes to it. A tap
 * on a row goes to select, which recolours the rows, dismisses the popup and then calls
 * listener.onSelected with the row's index. showPopup sets the popup's height from the number of
 * visible rows and places it above the anchor, centred horizontally.
 */
package com.callerix.cloudclassroom_gxygwypx.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A small list popup shown above an anchor view (the player's speed/definition buttons).
 * Tapping a row selects it, closes the popup and passes the row's index to the listener.
 */
public class PopupSelector {
    private static final int SELECTED_COLOR = Color.parseColor("#FF9800");

    private final Context context;
    private final List<String> items;
    private final View anchor;
    private final OnIndexSelectListener listener;
    private final LinearLayout listLayout;
    private final PopupWindow popupWindow;
    private final int rowHeight;

    public PopupSelector(Context context, List<String> items, View anchor, OnIndexSelectListener listener) {
        this.context = context;
        // A null list becomes empty, giving no rows; showPopup still opens one row tall because
        // its row count is at least 1.
        this.items = items != null ? items : new ArrayList<String>();
        this.anchor = anchor;
        this.listener = listener;
        // 36 dp rounded to pixels: density 3.0 gives 108 px per row.
        this.rowHeight = dp(36);

        listLayout = new LinearLayout(context);
        listLayout.setOrientation(LinearLayout.VERTICAL);
        listLayout.setBackgroundColor(Color.parseColor("#CC000000"));
        for (int i = 0; i < this.items.size(); i++) {
            listLayout.addView(createRow(i), new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, rowHeight));
        }

        ScrollView scroller = new ScrollView(context);
        scroller.addView(listLayout);
        // 80 dp wide. The height given here is replaced in showPopup before every showing.
        popupWindow = new PopupWindow(scroller, dp(80), ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // Together with focusable and outside-touchable, a background drawable lets taps outside
        // and the back key close the popup, including on older PopupWindow versions that require
        // one.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    private TextView createRow(final int index) {
        TextView row = new TextView(context);
        row.setGravity(Gravity.CENTER);
        row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        row.setTextColor(Color.WHITE);
        row.setText(items.get(index));
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each listener captures its own row index, so the index stays fixed once the rows
                // are built.
                select(index);
            }
        });
        return row;
    }

    void select(int index) {
        // Recolours, then dismisses, then notifies, so the listener runs with the popup already
        // closed.
        setSelectedIndex(index);
        popupWindow.dismiss();
        if (listener != null) {
            listener.onSelected(index);
        }
    }

    /** Marks the row at {@code index} as the current one. */
    public void setSelectedIndex(int index) {
        // Every row is recoloured, so an index outside the rows leaves all of them white.
        for (int i = 0; i < listLayout.getChildCount(); i++) {
            ((TextView) listLayout.getChildAt(i)).setTextColor(i == index ? SELECTED_COLOR : Color.WHITE);
        }
    }

    public void setSelection(int index) {
        setSelectedIndex(index);
    }

    /** Shows all rows above the anchor. */
    public void show() {
        showPopup(items.size());
    }

    /**
     * Shows the popup above the anchor, tall enough for {@code visibleRows} rows (the rest scroll off).
     */
    public void showPopup(int visibleRows) {
        // A call while the popup is open is ignored and does not resize it.
        if (popupWindow.isShowing()) {
            return;
        }
        // The count is clamped to the item count, with at least 1. With 5 items, visibleRows 3
        // gives 3 rows, 10 gives 5 and 0 gives 1.
        int rows = Math.max(1, Math.min(visibleRows, items.size()));
        int height = rows * rowHeight;
        popupWindow.setHeight(height);
        int width = popupWindow.getWidth();
        // Centres the popup on the anchor: an anchor 120 px wide with a 160 px popup (80 dp at
        // density 2) gives xoff -20.
        int xoff = (anchor.getWidth() - width) / 2;
        // showAsDropDown places the popup below the anchor, so a negative yoff of anchor height
        // plus popup height lifts it above. For example, 48 + 216 gives -264.
        popupWindow.showAsDropDown(anchor, xoff, -(anchor.getHeight() + height));
    }

    public void dismiss() {
        popupWindow.dismiss();
    }

    private int dp(int value) {
        // Rounds to the nearest pixel: 36 dp at density 1.5 is 54.5, which becomes 54.
        return (int) (value * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
