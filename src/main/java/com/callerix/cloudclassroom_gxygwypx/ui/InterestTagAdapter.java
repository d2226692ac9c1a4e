/*
 * Builds one tag view per interest for the learn-interest flow layout; the superclass holds the
 * list, and this adapter turns each entry into a TextView showing its interest_name.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.callerix.ccr_sipo.R;
import com.callerix.cloudclassroom_gxygwypx.bean.JStudyInterestBean;
import com.zhy.view.flowlayout.FlowLayout;

import java.util.List;

class InterestTagAdapter extends com.zhy.view.flowlayout.TagAdapter<JStudyInterestBean.InterestBean> {
    final LearnInterestActivity activity;

    InterestTagAdapter(LearnInterestActivity activity, List<JStudyInterestBean.InterestBean> tfidfList) {
        super(tfidfList);
        this.activity = activity;
    }

    @Override
    public View a(FlowLayout parent, int position, JStudyInterestBean.InterestBean tfidf) {
        // Inflates item_interest_tv with the activity's mFlowLayout as parent and attachToRoot
        // false, so layout params come from that parent but the view is returned unattached for
        // the layout to add.
        TextView tv = (TextView) LayoutInflater.from(activity).inflate(R.layout.item_interest_tv, activity.mFlowLayout, false);
        tv.setText(tfidf.interest_name);
        return tv;
    }
}
