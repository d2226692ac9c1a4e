/*
 * Captures the generic type List<ScormBean> for Gson, whose TypeToken needs a subclass to keep the
 * element type at run time.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import com.google.gson.reflect.TypeToken;
import com.callerix.cloudclassroom_gxygwypx.bean.ScormBean;

import java.util.List;

class DownloadSelectScormListToken extends TypeToken<List<ScormBean>> {
    final DownloadSelectActivity activity;

    DownloadSelectScormListToken(DownloadSelectActivity activity) {
        this.activity = activity;
    }
}
