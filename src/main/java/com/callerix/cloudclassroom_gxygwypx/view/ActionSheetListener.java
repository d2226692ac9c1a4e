package com.callerix.cloudclassroom_gxygwypx.view;

/**
 * Callbacks of an {@link ActionSheetDialog}.
 * The sheet reports a tapped row through {@link #onItemClicked} and its closing through {@link #onDismissed};
 * implementers override either these or the {@code onItemSelected}/{@code onItemUnselected} pair, which the
 * first pair forwards to.
 */
public interface ActionSheetListener {

    /** A row was tapped. The listener decides whether to dismiss the sheet. */
    default void onItemClicked(ActionSheetItem item) {
        onItemSelected(item);
    }

    /** Same event as {@link #onItemClicked}, for listeners that use this name. */
    default void onItemSelected(ActionSheetItem item) {
    }

    /** The sheet closed; {@code item} is the row tapped last, or null if none was. */
    default void onDismissed(ActionSheetItem item) {
        onItemUnselected(item);
    }

    /** Same event as {@link #onDismissed}, for listeners that use this name. */
    default void onItemUnselected(ActionSheetItem item) {
    }
}
