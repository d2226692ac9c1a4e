/*
 * Action-sheet listener for the download definition setting: a selection closes the sheet, saves
 * the choice to SecurityPrefs under definition_download and asks the activity to refresh its
 * display.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import com.callerix.cloudclassroom_gxygwypx.util.SecurityPrefs;
import com.callerix.cloudclassroom_gxygwypx.view.ActionSheetItem;
import com.callerix.cloudclassroom_gxygwypx.view.ActionSheetListener;

class SetDefinitionListener implements ActionSheetListener {
    final SetActivity activity;

    SetDefinitionListener(SetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(ActionSheetItem item) {
        this.activity.definitionSheet.dismiss();
        // Saved one-based, so the first item (index 0) is stored as 1 and the third as 3.
        SecurityPrefs.getInstance().saveInt("definition_download", item.getIndex() + 1);
        this.activity.refreshDefinition();
    }

    @Override
    public void onItemUnselected(ActionSheetItem actionSheetItem) {
    }
}
