package com.callerix.cloudclassroom_gxygwypx.bean;

import java.util.List;

public class JHomeBean$RecommendLecturerBean$LecturerCategoryBean {

    public String category_id;

    public String category;

    public List<LecturerBean> lecturer;

}
