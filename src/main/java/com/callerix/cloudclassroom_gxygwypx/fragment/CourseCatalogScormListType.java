/*
 * Gson TypeToken subclass that keeps List<ScormBean> available at runtime, so a JSON array can be
 * parsed into that typed list.
 */
package com.callerix.cloudclassroom_gxygwypx.fragment;

import com.google.gson.reflect.TypeToken;
import com.callerix.cloudclassroom_gxygwypx.bean.ScormBean;

import java.util.List;

class CourseCatalogScormListType extends TypeToken<List<ScormBean>> {
    final CourseCatalogFragment fragment;

    CourseCatalogScormListType(CourseCatalogFragment fragment) {
        this.fragment = fragment;
    }
}
