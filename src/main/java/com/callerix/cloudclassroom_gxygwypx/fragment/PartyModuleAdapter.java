/*
 * Shows each smart party building module as a list item with its name and image. It registers the
 * item view for child clicks so taps reach an OnItemChildClickListener rather than the plain item
 * listener.
 */
package com.callerix.cloudclassroom_gxygwypx.fragment;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.callerix.ccr_sipo.R;
import com.callerix.cloudclassroom_gxygwypx.bean.partybuilding.JSmartPartyBuildingBean;
import com.callerix.cloudclassroom_gxygwypx.util.ImageUtil;

import java.util.List;

class PartyModuleAdapter extends BaseQuickAdapter<JSmartPartyBuildingBean.ModuleBean, BaseViewHolder> {
    final SmartPartyBuildingFragment fragment;

    /**
     * i is the item layout resource handed to BaseQuickAdapter, and moduleBeanList is the list the
     * adapter displays.
     */
    PartyModuleAdapter(SmartPartyBuildingFragment note, int i, List<JSmartPartyBuildingBean.ModuleBean> moduleBeanList) {
        super(i, moduleBeanList);
        fragment = note;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, JSmartPartyBuildingBean.ModuleBean moduleBean) {
        bindModule(baseViewHolder, moduleBean);
    }

    protected void bindModule(BaseViewHolder baseViewHolder, JSmartPartyBuildingBean.ModuleBean moduleBean) {
        // Without this registration, taps on item_view never reach an OnItemChildClickListener
        // such as PartyModuleItemClickListener.
        baseViewHolder.addOnClickListener(R.id.item_view);
        baseViewHolder.setText(R.id.tv_iv_name, moduleBean.name);
        // The module's img is loaded into iv_bg, with iv_party_building_bg passed for both of the
        // last two image arguments.
        ImageUtil.ImageLoaderUtil.loadSizedImage(moduleBean.img, (ImageView) baseViewHolder.getView(R.id.iv_bg), R.mipmap.iv_party_building_bg, R.mipmap.iv_party_building_bg);
    }
}
