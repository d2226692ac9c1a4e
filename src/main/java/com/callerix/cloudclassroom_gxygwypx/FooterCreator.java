package com.callerix.cloudclassroom_gxygwypx;

import android.content.Context;

import com.scwang.smartrefresh.layout.a.e;
import com.scwang.smartrefresh.layout.a.i;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

final class FooterCreator implements com.scwang.smartrefresh.layout.a.a_2 {
    @Override
    public e a(Context context, i layout) {
        //指定为经典Footer
        return new ClassicsFooter(context).a(20.0F);
    }
}
