/*
 * Binds photo rows into item_photo with a like count and the photo itself. The photo is loaded
 * through the sized-image path, with default_photo_sl passed for both drawable arguments.
 */
package com.callerix.cloudclassroom_gxygwypx.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.callerix.ccr_sipo.R;
import com.callerix.cloudclassroom_gxygwypx.bean.JPhotosBean;
import com.callerix.cloudclassroom_gxygwypx.util.ImageUtil;

import java.util.List;

public class PhotoAdapter extends BaseQuickAdapter<JPhotosBean.Photo, BaseViewHolder> {
    @Override
    protected void convert(BaseViewHolder helper, JPhotosBean.Photo item) {
        bindPhoto(helper, item);
    }

    public PhotoAdapter(@Nullable List data) {
        super(R.layout.item_photo, data);
    }

    protected void bindPhoto(BaseViewHolder helper, JPhotosBean.Photo item) {
        // Concatenating an empty string turns likes into text, so its value is shown whatever its
        // type.
        helper.setText(R.id.tv_photo_likes, item.likes + "");
        ImageView iv = (ImageView) helper.getView(R.id.img);
        ImageUtil.ImageLoaderUtil.loadSizedImage(item.photo, iv,
                R.mipmap.default_photo_sl, R.mipmap.default_photo_sl);
    }
}
