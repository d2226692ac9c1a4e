/*
 * Binds the home subject strip, where each card is sized to 70 percent of the screen width and
 * shows the subject logo with rounded corners. The library's convert hands every row to
 * bindSubjectItem.
 */
package com.callerix.cloudclassroom_gxygwypx.adapter;

import android.support.constraint.ConstraintLayout;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.callerix.ccr_sipo.R;
import com.callerix.cloudclassroom_gxygwypx.bean.JHomeBean;
import com.callerix.cloudclassroom_gxygwypx.util.DisplayUtil;
import com.callerix.cloudclassroom_gxygwypx.util.ImageUtil.ImageLoaderUtil;
import com.callerix.cloudclassroom_gxygwypx.view.CornerType;

import java.util.List;

class HomeSubjectAdapter extends BaseQuickAdapter<JHomeBean.SubjectBean, BaseViewHolder> {
    final HomeAdapter home;

    HomeSubjectAdapter(HomeAdapter homeAdapter, int layoutResId, List<JHomeBean.SubjectBean> data) {
        super(layoutResId, data);
        this.home = homeAdapter;
    }

    @Override
    protected void convert(BaseViewHolder helper, JHomeBean.SubjectBean item) {
        bindSubjectItem(helper,item);
    }

    protected void bindSubjectItem(BaseViewHolder helper, JHomeBean.SubjectBean item) {
        ConstraintLayout rl_item = helper.getView(R.id.item_view);
        // Multiplying before dividing keeps the integer result exact: a 1080 pixel screen gives
        // 1080*70/100 = 756, whereas 70/100 alone would be 0. The width is set on every bind, so
        // recycled cards keep it.
        rl_item.getLayoutParams().width = DisplayUtil.getScreenWidth()*70/100;
        ImageView imageView = helper.getView(R.id.iv_subject);
        ImageLoaderUtil.loadTransformedImage(item.subject_logo,imageView, R.mipmap.default_big,R.mipmap.default_big, 5, CornerType.ALL);

    }
}
