/*
 * Declares an interest-list adapter built with layout id 0, whose convert passes each row to
 * bindInterest, which sets no views.
 */
package com.callerix.cloudclassroom_gxygwypx.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.callerix.cloudclassroom_gxygwypx.bean.JStudyInterestBean;

public class StudyInterestAdapter  extends BaseQuickAdapter<JStudyInterestBean.InterestBean,BaseViewHolder> {

    protected StudyInterestAdapter() {
        super(0);

    }
    @Override
    protected void convert(BaseViewHolder helper, JStudyInterestBean.InterestBean item) {
        bindInterest(helper,item);
    }

    /**
     * Being protected, this hook can be overridden by subclasses to fill a row; as written it
     * leaves the holder untouched.
     */
    protected void bindInterest(BaseViewHolder helper, JStudyInterestBean.InterestBean item) {
    }
}
