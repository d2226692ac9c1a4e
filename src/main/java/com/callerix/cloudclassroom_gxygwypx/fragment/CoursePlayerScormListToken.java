/*
 * Gson `TypeToken` subclass for `List<ScormBean>`, used to read a JSON array into a typed list.
 */
package com.callerix.cloudclassroom_gxygwypx.fragment;

import com.google.gson.reflect.TypeToken;
import com.callerix.cloudclassroom_gxygwypx.bean.ScormBean;

import java.util.List;

/** TypeToken for Gson deserialization. */
class CoursePlayerScormListToken extends TypeToken<List<ScormBean>> {
  final CoursePlayerFragment f;

  CoursePlayerScormListToken(CoursePlayerFragment fragment) {
    this.f = fragment;
  }
}
