/*
 * Callback contract with a view-action method and a field and value text-action method.
 */
package com.callerix.cloudclassroom_gxygwypx.fragment;

import android.view.View;

public interface PageCallback {
    void onViewAction(View view);

    void onTextAction(String field, String value);
}
