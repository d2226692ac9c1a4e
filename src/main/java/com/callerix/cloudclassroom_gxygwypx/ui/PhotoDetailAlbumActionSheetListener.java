/*
 * Handles a choice on the photo detail screen's action sheet: the sheet is dismissed first, then
 * the chosen item's index picks which activity action runs.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import com.callerix.cloudclassroom_gxygwypx.view.ActionSheetItem;
import com.callerix.cloudclassroom_gxygwypx.view.ActionSheetListener;

class PhotoDetailAlbumActionSheetListener implements ActionSheetListener {
    final PhotoDetailActivity activity;

    PhotoDetailAlbumActionSheetListener(PhotoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClicked(ActionSheetItem item) {
        activity.dismissActionSheet();
        // Index 0 runs mode option 1, index 1 the common option and index 2 mode option 2; any
        // other index only dismisses the sheet.
        switch (item.getIndex()) {
            case 0:
                activity.runModeOption(1);
                break;
            case 1:
                activity.runCommonOption();
                break;
            case 2:
                activity.runModeOption(2);
                break;
        }

    }

    @Override
    public void onDismissed(ActionSheetItem item) {

    }
}
