/*
 * Binds rating criteria into item_rating with a name, a score followed by 分, and five star views
 * whose selected state reflects the score. Each star is also a child click target for the owner to
 * handle.
 */
package com.callerix.cloudclassroom_gxygwypx.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.callerix.ccr_sipo.R;
import com.callerix.cloudclassroom_gxygwypx.bean.JEvaluateBean;
import com.callerix.cloudclassroom_gxygwypx.ui.SubmitCommentActivity;

import java.util.ArrayList;
import java.util.List;

public class RatingAdapter extends BaseQuickAdapter<JEvaluateBean.Rating, BaseViewHolder> {
    @Override
    protected void convert(BaseViewHolder helper, JEvaluateBean.Rating item) {
        bindRating(helper, item);
    }

    public RatingAdapter(List data) {
        super(R.layout.item_rating, data);
    }

    protected void bindRating(BaseViewHolder helper, JEvaluateBean.Rating item) {
        helper.setText(R.id.tv_name, item.rating_name);
        helper.setText(R.id.tv_score, item.score + "分");

        List<View> splits = new ArrayList<>();
        splits.add(helper.getView(R.id.star1));
        splits.add(helper.getView(R.id.star2));
        splits.add(helper.getView(R.id.star3));
        splits.add(helper.getView(R.id.star4));
        splits.add(helper.getView(R.id.star5));

        helper.addOnClickListener(R.id.star1)
                .addOnClickListener(R.id.star2)
                .addOnClickListener(R.id.star3)
                .addOnClickListener(R.id.star4)
                .addOnClickListener(R.id.star5);

        // Star i is selected when maxScore*i/5 is below the score. With maxScore 10 and a score of
        // 6, the thresholds are 0, 2, 4, 6 and 8, so the first three stars are selected; a score
        // of 0 selects none. Both branches set the state, so recycled rows are fully reset.
        for (int i = 0; i < splits.size(); i++) {
            if (SubmitCommentActivity.maxScore * i / 5 < item.score) {
                splits.get(i).setSelected(true);
            } else {
                splits.get(i).setSelected(false);
            }
        }
    }
}
