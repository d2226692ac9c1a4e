// Small stand-in for SmartRefreshLayout (com.scwang.smartrefresh.layout) written for this project;
// not the library maker's code.
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/** Called when the user pulls up at the bottom of the content, or scrolls to its bottom. */
public interface OnLoadMoreListener {
    void a(RefreshLayout refreshLayout);
}
