package com.callerix.cloudclassroom_gxygwypx.bean;

import java.io.Serializable;

public class JEvaluateBean$Rating implements Serializable {

    public int score;

    public String rating_name;

    public int rating_option;

    final JEvaluateBean outer;

    public JEvaluateBean$Rating(JEvaluateBean bean) {
        outer = bean;
    }

}
