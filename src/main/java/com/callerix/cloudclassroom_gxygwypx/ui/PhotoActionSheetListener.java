/*
 * Reacts to a choice in PhotoActivity's action sheet: the sheet is dismissed first, then item
 * index 0 starts taking a photo and index 1 calls pickPhotos with 9.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import com.callerix.cloudclassroom_gxygwypx.view.ActionSheetItem;
import com.callerix.cloudclassroom_gxygwypx.view.ActionSheetListener;

class PhotoActionSheetListener implements ActionSheetListener {
    final PhotoActivity activity;

    PhotoActionSheetListener(PhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClicked(ActionSheetItem item) {
        activity.dismissActionSheet();
        // Any other index only dismisses the sheet.
        switch (item.getIndex()) {
            case 0:
                activity.takePhoto();
                break;
            case 1:
                activity.pickPhotos(9);
                break;
        }
    }

    @Override
    public void onDismissed(ActionSheetItem item) {

    }
}
