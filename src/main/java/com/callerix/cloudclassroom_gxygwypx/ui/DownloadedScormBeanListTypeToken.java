/*
 * Gson TypeToken subclass whose captured type argument, List<ScormBean>, lets Gson read JSON into
 * a list of ScormBean.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import com.google.gson.reflect.TypeToken;
import com.callerix.cloudclassroom_gxygwypx.bean.ScormBean;

import java.util.List;

class DownloadedScormBeanListTypeToken extends TypeToken<List<ScormBean>> {
    final DownloadedActivity activity;

    DownloadedScormBeanListTypeToken(DownloadedActivity activity) {
        this.activity = activity;
    }
}
