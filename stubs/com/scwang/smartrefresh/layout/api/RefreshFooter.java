// Small stand-in for SmartRefreshLayout (com.scwang.smartrefresh.layout) written for this project;
// not the library maker's code.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

/** A view shown below the content while it is pulled up or loading more. */
public interface RefreshFooter {

    View getView();

    /** Colours already resolved: background first, then text. */
    void setPrimaryColors(int... colors);

    /** Called with one of the SmartRefreshLayout.STATE_* values. */
    void onStateChanged(int state);
}
