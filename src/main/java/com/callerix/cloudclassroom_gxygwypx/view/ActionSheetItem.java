package com.callerix.cloudclassroom_gxygwypx.view;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

/**
 * One row of an {@link ActionSheetDialog}: a title, its position in the sheet and an optional gap above it
 * (used to set the "cancel" row apart).
 */
public class ActionSheetItem {
    private final Context context;
    private String title;
    private int marginTop;
    int index = -1;
    private TextView view;

    ActionSheetItem(Context context) {
        this.context = context;
    }

    public static ActionSheetItem from(Context context) {
        return new ActionSheetItem(context);
    }

    public static ActionSheetItem create(Context context) {
        return new ActionSheetItem(context);
    }

    public static ActionSheetItem newInstance(Context context) {
        return new ActionSheetItem(context);
    }

    public ActionSheetItem setTitle(String title) {
        this.title = title;
        if (view != null) {
            view.setText(title);
        }
        return this;
    }

    public ActionSheetItem setText(String text) {
        return setTitle(text);
    }

    public ActionSheetItem withText(String text) {
        return setTitle(text);
    }

    /** Gap in dp between this row and the one above it. */
    public ActionSheetItem setMarginTop(int marginTopDp) {
        this.marginTop = marginTopDp;
        return this;
    }

    /** The style value is the gap in dp above the row (callers pass 10 for the separate cancel row). */
    public ActionSheetItem setStyle(int style) {
        return setMarginTop(style);
    }

    public ActionSheetItem withStyle(int style) {
        return setMarginTop(style);
    }

    public int getIndex() {
        return index;
    }

    public String getTitle() {
        return title;
    }

    int getMarginTop() {
        return marginTop;
    }

    /** The row's view, created on first use. */
    public TextView getView() {
        if (view == null) {
            view = new TextView(context);
            view.setGravity(Gravity.CENTER);
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            view.setTextColor(Color.parseColor("#333333"));
            view.setBackgroundColor(Color.WHITE);
            view.setText(title);
        }
        return view;
    }
}
