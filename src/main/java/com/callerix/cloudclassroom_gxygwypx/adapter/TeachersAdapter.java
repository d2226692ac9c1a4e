/*
 * Binds a sectioned teacher list where headers show teach_header and the other rows show a
 * teacher's real name and position. Both row types bind from PersonalBean, with convertHead and
 * convert each delegating to a bind method.
 */
package com.callerix.cloudclassroom_gxygwypx.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.callerix.ccr_sipo.R;
import com.callerix.cloudclassroom_gxygwypx.bean.PersonalBean;

import java.util.List;

public class TeachersAdapter extends BaseSectionQuickAdapter<PersonalBean,BaseViewHolder>{


    public TeachersAdapter(int layoutResId, int sectionHeadResId, List data) {
        super(layoutResId, sectionHeadResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PersonalBean item) {
        bindTeacher(helper,item);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, PersonalBean item) {
        bindHeader(helper,item);

    }

    protected void bindHeader(BaseViewHolder helper, PersonalBean item) {

        helper.setText(R.id.tv_type, item.teach_header);
        // The divider above a header is hidden only for the first row, so the list doesn't start
        // with a line. It is set both ways on each bind because recycled holders would otherwise
        // keep the last state.
        if (helper.getLayoutPosition() == 0) {
            helper.getView(R.id.head_division).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.head_division).setVisibility(View.VISIBLE);
        }

    }

    protected void bindTeacher(BaseViewHolder helper, PersonalBean item) {
        helper.setText(R.id.tv_realname, item.realname);
        helper.setText(R.id.tv_introduction, item.position);
    }
}
