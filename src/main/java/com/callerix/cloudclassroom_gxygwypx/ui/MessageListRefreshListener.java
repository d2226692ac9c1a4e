/*
 * Asks for more notices by setting the activity's keyword to the id of the last loaded notice and
 * calling requestNotices, then calls j on the layout.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import android.support.annotation.NonNull;


class MessageListRefreshListener implements com.scwang.smartrefresh.layout.listener.OnLoadMoreListener {
    final MessageListActivity activity;

    MessageListRefreshListener(MessageListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(@NonNull com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
        // Needs notices to be non-empty; with none loaded, get(-1) throws
        // IndexOutOfBoundsException.
        this.activity.keyword = this.activity.notices.get(this.activity.notices.size() - 1).id;
        this.activity.requestNotices();
        refreshLayout.j();
    }
}
