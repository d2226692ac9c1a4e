/*
 * Holds a list of study interests, each a name with an int interest_selected value. The public
 * field, the getter and the setter all refer to the same list.
 */
package com.callerix.cloudclassroom_gxygwypx.bean;

import java.util.List;

public class JStudyInterestBean extends BaseBean {


    public List<InterestBean> interest;


    public List<InterestBean> getInterest() {
        return interest;
    }

    public void setInterest(List<InterestBean> interest) {
        this.interest = interest;
    }

    public class InterestBean {

        public int interest_selected;
        public String interest_name;

    }
}
