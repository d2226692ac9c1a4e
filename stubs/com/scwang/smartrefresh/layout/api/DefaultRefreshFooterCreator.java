// Small stand-in for SmartRefreshLayout (com.scwang.smartrefresh.layout) written for this project;
// not the library maker's code.
package com.scwang.smartrefresh.layout.api;

import android.content.Context;

/** Makes the footer of every SmartRefreshLayout that has none of its own. */
public interface DefaultRefreshFooterCreator {
    RefreshFooter a(Context context, RefreshLayout layout);
}
