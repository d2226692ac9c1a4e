/*
 * Builds SmartRefreshLayout's default header, a new ClassicsHeader for each call.
 */
package com.callerix.cloudclassroom_gxygwypx;

import android.content.Context;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

final class HeaderCreator implements com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator {

    @Override
    public RefreshHeader a(Context context, RefreshLayout layout) {
        // Passes white and the app's colorGrey resource to the layout's c method before the header
        // is made.
        layout.c(android.R.color.white, com.callerix.ccr_sipo.R.color.colorGrey);
        return new ClassicsHeader(context);
    }
}
