package com.callerix.cloudclassroom_gxygwypx;

import android.content.Context;

import com.scwang.smartrefresh.layout.a.f;
import com.scwang.smartrefresh.layout.a.i;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

final class HeaderCreator implements com.scwang.smartrefresh.layout.a.b_2 {

    @Override
    public f a(Context context, i layout) {
        layout.c(android.R.color.white, com.callerix.ccr_sipo.R.color.colorGrey);
        return new ClassicsHeader(context);
    }
}
