/*
 * Gives Gson the full List<ScormBean> type at runtime; subclassing TypeToken keeps the type
 * argument that List.class would lose.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import com.google.gson.reflect.TypeToken;
import com.callerix.cloudclassroom_gxygwypx.bean.ScormBean;

import java.util.List;

class ScormBeanListTypeToken extends TypeToken<List<ScormBean>> {
    final CourseDetailActivity activity;
    ScormBeanListTypeToken(CourseDetailActivity target) {
        activity = target;
    }
}
