/*
 * Gson TypeToken subclass that keeps List<LecturerBean.DetailsBean> available at runtime for
 * parsing a JSON array of lecturer details.
 */
package com.callerix.cloudclassroom_gxygwypx.fragment;

import com.google.gson.reflect.TypeToken;
import com.callerix.cloudclassroom_gxygwypx.bean.LecturerBean;

import java.util.List;

class CourseIntroLecturerListType extends TypeToken<List<LecturerBean.DetailsBean>> {
    final CourseIntroFragment fragment;

    CourseIntroLecturerListType(CourseIntroFragment fragment) {
        this.fragment = fragment;
    }
}
