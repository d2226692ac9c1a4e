/*
 * Action-sheet listener for the detail page that passes the title of the chosen item to
 * dialNumber, unless the item is the last entry in actionItems.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import com.callerix.cloudclassroom_gxygwypx.view.ActionSheetItem;
import com.callerix.cloudclassroom_gxygwypx.view.ActionSheetListener;

class StudentDetailPageListener implements ActionSheetListener {
    final StudentDetailActivity activity;

    StudentDetailPageListener(StudentDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(ActionSheetItem item) {
        // The last item only closes the sheet.
        if (item.getIndex() != this.activity.actionItems.length - 1) {
            // Example: with three items, indexes 0 and 1 dial their titles and index 2 falls to
            // the else branch.
            this.activity.dialNumber(item.getTitle());
        } else {
            this.activity.actionSheet.dismiss();
        }
    }

    @Override
    public void onItemUnselected(ActionSheetItem actionSheetItem) {
    }
}
