/*
 * Small stand-in for BaseRecyclerViewAdapterHelper (com.chad.library.adapter.base) written for this
 * project from what its callers use. It is not the library maker's code.
 */
package com.chad.library.adapter.base.entity;

/** An item that says which view type it is shown as. */
public interface MultiItemEntity {
    int getItemType();
}
