/*
 * Gson `TypeToken` subclass that captures the generic type `List<ScormBean>`, so a JSON array can
 * be read into a typed list.
 */
package com.callerix.cloudclassroom_gxygwypx.fragment;

import com.google.gson.reflect.TypeToken;
import com.callerix.cloudclassroom_gxygwypx.bean.ScormBean;

import java.util.List;

/** TypeToken for Gson deserialization. */
class CoursePlayerCatalogListToken extends TypeToken<List<ScormBean>> {
    final CoursePlayerFragment f;

    CoursePlayerCatalogListToken(CoursePlayerFragment fragment) {
        this.f = fragment;
    }
}
