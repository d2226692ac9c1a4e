package com.callerix.cloudclassroom_gxygwypx.bean;

import java.util.List;

//"recommend_lecturer":lecturer_category{category_id,category,[lecturer]}
public class JHomeBean$RecommendLecturerBean {

    public String lecturer_name;

    public List<JHomeBean$RecommendLecturerBean$LecturerCategoryBean> lecturer_category;

}
