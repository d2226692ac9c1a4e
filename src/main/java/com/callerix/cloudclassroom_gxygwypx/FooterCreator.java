/*
 * Builds SmartRefreshLayout's default footer: each call creates a new ClassicsFooter for the given
 * context, passes 20.0F to its a method and returns that result.
 */
package com.callerix.cloudclassroom_gxygwypx;

import android.content.Context;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

final class FooterCreator implements com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator {
    @Override
    public RefreshFooter a(Context context, RefreshLayout layout) {
        //指定为经典Footer
        return new ClassicsFooter(context).a(20.0F);
    }
}
