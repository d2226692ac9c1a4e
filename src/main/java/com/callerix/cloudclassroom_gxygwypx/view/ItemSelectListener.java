package com.callerix.cloudclassroom_gxygwypx.view;

/**
 * Receives the adapter position of the row clicked in a ListPopup.
 */
public interface ItemSelectListener {
    void onItemSelected(int position);
}
