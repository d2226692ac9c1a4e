/*
 * Gives Gson the full List<Scobean> type at runtime; subclassing TypeToken keeps the type argument
 * that List.class would lose.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import com.google.gson.reflect.TypeToken;
import com.callerix.cloudclassroom_gxygwypx.bean.Scobean;

import java.util.List;

class ScobeanListTypeToken extends TypeToken<List<Scobean>> {
    final CourseDetailActivity activity;
    ScobeanListTypeToken(CourseDetailActivity target) {
        activity = target;
    }
}
