/*
 * Reacts to a choice in PhotoDetailActivity's action sheet, dismissing the sheet before acting:
 * index 0 takes a photo, index 1 calls pickPhotos with 1, and index 2 runs runCommonOption.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import com.callerix.cloudclassroom_gxygwypx.view.ActionSheetItem;
import com.callerix.cloudclassroom_gxygwypx.view.ActionSheetListener;

class PhotoDetailActionSheetListener implements ActionSheetListener {
    final PhotoDetailActivity activity;

    PhotoDetailActionSheetListener(PhotoDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClicked(ActionSheetItem item) {
        activity.dismissActionSheet();
        // Indices other than 0, 1 and 2 fall through, so the tap only closes the sheet.
        switch (item.getIndex()) {
            case 0:
                activity.takePhoto();
                break;
            case 1:
                activity.pickPhotos(1);
                break;
            case 2:
                activity.runCommonOption();
                break;
        }

    }

    @Override
    public void onDismissed(ActionSheetItem item) {

    }
}
