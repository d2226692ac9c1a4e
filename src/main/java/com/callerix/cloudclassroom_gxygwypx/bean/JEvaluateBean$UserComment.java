package com.callerix.cloudclassroom_gxygwypx.bean;

import java.io.Serializable;
import java.util.List;

public class JEvaluateBean$UserComment implements Serializable {

    public String comment;

    public int max_score;

    public List<JEvaluateBean$Rating> rating;

    final JEvaluateBean outer;

    public JEvaluateBean$UserComment(JEvaluateBean bean) {
        outer = bean;
    }

}
