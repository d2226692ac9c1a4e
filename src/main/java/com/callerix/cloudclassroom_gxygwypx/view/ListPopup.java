/*
 * Shows a list of strings in a focusable PopupWindow dropped below an anchor view, and dims the
 * host activity while it is open. The constructor builds everything at once through initPopup: the
 * layout (left-aligned or default), the height, and the RecyclerView with its divider, key handler
 * and click handler. Clicking a row dismisses the popup, optionally marks the row selected, then
 * reports it to the ItemSelectListener. Any dismissal restores the window alpha and calls the
 * DismissCallback.
 */
package com.callerix.cloudclassroom_gxygwypx.view;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.callerix.ccr_sipo.R;
import com.callerix.cloudclassroom_gxygwypx.adapter.ListPopupAdapter;
import com.callerix.cloudclassroom_gxygwypx.util.DisplayUtil;

import java.util.List;

public class ListPopup {

    private PopupWindow popupWindow;
    private View anchorView;

    /**
     * Package-visible so PopupItemClickListener can mark the clicked row.
     */
    ListPopupAdapter adapter;
    private List<String> items;
    private RecyclerView recyclerView;

    private Activity activity;

    /**
     * Read by PopupItemClickListener. When false, a click reports the row without marking it
     * selected.
     */
    boolean selectOnClick = true;
    private boolean leftAligned = false;

    /**
     * May be null. The click listener checks before calling it.
     */
    ItemSelectListener itemCallback;
    /**
     * Stays null with the short constructor. PopupDismissListener checks before calling it.
     */
    DismissCallback dismissCallback;

    /**
     * Default alignment and no dismiss callback.
     */
    public ListPopup(Activity context, List<String> list, View anchor, ItemSelectListener _itemCallback) {
        this.activity = context;
        this.itemCallback = _itemCallback;
        this.items = list;
        this.anchorView = anchor;

        initPopup();
    }

    public ListPopup(Activity context, boolean leftAligned, List<String> list, View anchor, ItemSelectListener _itemCallback, DismissCallback dismissCallback) {
        this.activity = context;
        this.itemCallback = _itemCallback;
        this.dismissCallback = dismissCallback;
        this.items = list;
        this.anchorView = anchor;
        this.leftAligned = leftAligned;

        initPopup();
    }


    private void initPopup() {
        View view;
        if (leftAligned){
            view=createLeftPopupView();
        }else {
            view=createPopupView();
        }

        // cap the height when there are more than five items
        int listHeight;
        // Six or more items cap the window at 240 dp so the list scrolls. Five or fewer, or a null
        // list, wrap the content.
        if(items!=null && items.size()>5){
            listHeight=DisplayUtil.dpToPx(240);
        }else {
            listHeight=ViewGroup.LayoutParams.WRAP_CONTENT;
        }

        popupWindow = new PopupWindow(view,
                ViewGroup.LayoutParams.WRAP_CONTENT, listHeight);
        popupWindow.setContentView(view);

        recyclerView = (RecyclerView) view.findViewById(R.id.rl_list);
        // The list's own size does not depend on its contents, so adapter changes do not relayout
        // the RecyclerView itself.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this.activity));
        recyclerView.addItemDecoration(new ListDividerDecoration(this,activity));
        // Any key event that reaches the list closes the popup.
        recyclerView.setOnKeyListener(new PopupKeyListener(this));

        adapter =new ListPopupAdapter(items, 0);
        // The click listener needs this ListPopup's adapter and callbacks, which is why it is
        // handed this instance.
        adapter.setOnItemClickListener(new PopupItemClickListener(this));
        adapter.openLoadAnimation();

        // set adapter
        recyclerView.setAdapter(adapter);

        // handle window dismiss
        popupWindow.setOnDismissListener(new PopupDismissListener(this));

        // Focusable so key events and touches go to the popup while it is open.
        popupWindow.setFocusable(true);
        popupWindow.setAnimationStyle(R.style.AnimList);

        // A fully transparent background. PopupWindow needs a background drawable for outside taps
        // and back presses to dismiss it on older platform versions.
        ColorDrawable dw = new ColorDrawable(0x00000000);
        popupWindow.setBackgroundDrawable(dw);
    }

    View createPopupView(){
        return LayoutInflater.from(this.activity).inflate(
                R.layout.layout_list_popupwindow, null);
    }

    View createLeftPopupView(){
        return LayoutInflater.from(this.activity).inflate(
                R.layout.layout_list_popup_left, null);
    }

    /**
     * Does nothing while already showing, so repeated calls open only one window.
     */
    public void show() {
        if (popupWindow != null && !popupWindow.isShowing()) {
            if (leftAligned) {
                showLeftDropDown();
            } else {
                showDropDown();
            }
        }
    }

    /**
     * Dismissing runs PopupDismissListener, which restores the window alpha.
     */
    public void dismiss() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    private void showDropDown() {
        // Dims first, then shows the popup shifted up 10 dp so it overlaps the anchor's bottom
        // edge.
        setWindowAlpha(0.6f);
        popupWindow.showAsDropDown(anchorView, 0, -DisplayUtil.dpToPx(10));
    }

    private void showLeftDropDown() {
        setWindowAlpha(0.6f);
        // Same as the default drop-down, with an extra 16 dp shift to the right.
        popupWindow.showAsDropDown(anchorView, DisplayUtil.dpToPx(16), -DisplayUtil.dpToPx(10));
    }

    /**
     * Alias for selectItem.
     */
    public void setSelected(int position) { selectItem(position); }

    /**
     * The position must be valid for the adapter. Scrolling keeps the selected row in view when
     * the height is capped.
     */
    public void selectItem(int position){
        adapter.setSelectedPosition(position);
        recyclerView.scrollToPosition(position);
    }

    /**
     * Sets the alpha of the host activity's window.
     * @param alpha
     */
    public void setWindowAlpha(float alpha) {
        // Called with 0.6 when shown and 1.0 on dismiss. FLAG_DIM_BEHIND is added on each call and
        // not cleared in this class.
        Window window = activity.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        params.alpha = alpha;
        window.setAttributes(params);
    }
}
