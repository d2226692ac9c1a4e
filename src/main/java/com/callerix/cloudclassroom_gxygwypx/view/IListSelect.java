package com.callerix.cloudclassroom_gxygwypx.view;

/**
 * An {@link OnIndexSelectListener} whose callback is {@link #onItemSelected}.
 */
public interface IListSelect extends OnIndexSelectListener {

    void onItemSelected(int position);

    @Override
    default void onSelected(int index) {
        onItemSelected(index);
    }
}
