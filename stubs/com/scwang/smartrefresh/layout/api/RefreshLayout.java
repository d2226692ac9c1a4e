// Small stand-in for SmartRefreshLayout (com.scwang.smartrefresh.layout) written for this project;
// not the library maker's code. Method names keep the spelling the project's callers use.
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/** What the listeners and creators see of a pull-to-refresh layout. */
public interface RefreshLayout {

    /** Sets the listener called when a pull-down refresh starts. */
    RefreshLayout b(OnRefreshListener listener);

    /** Sets the listener called when a load-more starts. */
    RefreshLayout b(OnLoadMoreListener listener);

    /** Enables or disables pull-down refresh. */
    RefreshLayout o(boolean enabled);

    /** Enables or disables pull-up load-more. */
    RefreshLayout n(boolean enabled);

    /** Enables or disables load-more when the content is scrolled to its bottom. */
    RefreshLayout m(boolean enabled);

    /** Ends a running refresh now; success decides the text the header shows. */
    RefreshLayout l(boolean success);

    /** Ends a running load-more now; success decides the text the footer shows. */
    RefreshLayout k(boolean success);

    /** Ends a running refresh after the given delay in milliseconds. */
    RefreshLayout e(int delayMillis);

    /** Ends a running load-more after the given delay in milliseconds. */
    RefreshLayout d(int delayMillis);

    /** Ends a running load-more now. */
    RefreshLayout j();

    /** Sets the header/footer colours from colour resource ids: background first, then text. */
    RefreshLayout c(int... colorIds);
}
