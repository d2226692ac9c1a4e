/*
 * Closes the list popup on any key event that reaches its RecyclerView.
 */
package com.callerix.cloudclassroom_gxygwypx.view;

import android.view.KeyEvent;
import android.view.View;

class PopupKeyListener implements View.OnKeyListener {
    final ListPopup listPopup;

    PopupKeyListener(ListPopup listPopup) {
        this.listPopup = listPopup;
    }

    @Override
    public boolean onKey(View view, int i, KeyEvent keyEvent) {
        this.listPopup.dismiss();
        // Returning false lets the key event continue to other handlers.
        return false;
    }
}
