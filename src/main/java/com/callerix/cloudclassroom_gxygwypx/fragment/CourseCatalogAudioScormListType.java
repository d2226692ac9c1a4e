/*
 * Gson TypeToken subclass that keeps the List<ScormBean> type argument at runtime, so Gson can
 * parse a JSON array into a typed list.
 */
package com.callerix.cloudclassroom_gxygwypx.fragment;

import com.google.gson.reflect.TypeToken;
import com.callerix.cloudclassroom_gxygwypx.bean.ScormBean;

import java.util.List;

class CourseCatalogAudioScormListType extends TypeToken<List<ScormBean>> {
    final CourseCatalogAudioFragment fragment;

    CourseCatalogAudioScormListType(CourseCatalogAudioFragment fragment) {
        this.fragment = fragment;
    }
}
