package com.callerix.cloudclassroom_gxygwypx.view;

/**
 * Receives the index chosen in a {@link PopupSelector}.
 * The selector calls {@link #onSelected}; listeners that name the event {@link #onSpeedSelected} get it from there.
 */
public interface OnIndexSelectListener {

    default void onSelected(int index) {
        onSpeedSelected(index);
    }

    default void onSpeedSelected(int index) {
    }
}
