/*
 * Binds NewsInfoBean rows into a caller-chosen layout with a title and a picture whose top corners
 * are transformed. A flag fixed at construction decides whether titles are shown.
 */
package com.callerix.cloudclassroom_gxygwypx.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.callerix.ccr_sipo.R;
import com.callerix.cloudclassroom_gxygwypx.bean.NewsInfoBean;
import com.callerix.cloudclassroom_gxygwypx.util.ImageUtil;
import com.callerix.cloudclassroom_gxygwypx.view.CornerType;

import java.util.List;

public class NewsInfoAdapter extends BaseQuickAdapter<NewsInfoBean, BaseViewHolder> {
    private boolean showTitle;

    @Override
    protected void convert(BaseViewHolder helper, NewsInfoBean item) {
        bindNews(helper, item);
    }

    public NewsInfoAdapter(int layoutResId, @Nullable List<NewsInfoBean> data, boolean showTitle) {
        super(layoutResId, data);
        this.showTitle = showTitle;
    }

    protected void bindNews(BaseViewHolder helper, NewsInfoBean item) {
        // The title is set even when it will be hidden, so tv_name always holds the current item's
        // text.
        helper.setText(R.id.tv_name, item.title);

        // showTitle never changes after construction, so every row gets the same visibility and
        // recycled rows need no reset.
        if (!showTitle) {
            helper.setVisible(R.id.tv_name, false);
        }

        ImageView iv = (ImageView) helper.getView(R.id.iv_pic);
        ImageUtil.ImageLoaderUtil.loadTransformedImage(item.picture, iv,
                R.mipmap.default_big, R.mipmap.default_big, 5, CornerType.TOP);
    }
}
