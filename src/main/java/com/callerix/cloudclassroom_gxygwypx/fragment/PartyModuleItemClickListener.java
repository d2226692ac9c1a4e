/*
 * Opens BaseWebActivity for a tapped smart party building module, passing the module's url and
 * name.
 */
package com.callerix.cloudclassroom_gxygwypx.fragment;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.callerix.cloudclassroom_gxygwypx.bean.partybuilding.JSmartPartyBuildingBean;
import com.callerix.cloudclassroom_gxygwypx.ui.BaseWebActivity;

class PartyModuleItemClickListener implements BaseQuickAdapter.OnItemChildClickListener {
    final SmartPartyBuildingFragment fragment;

    PartyModuleItemClickListener(SmartPartyBuildingFragment note) {
        fragment = note;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        Intent intent;
        intent = new Intent(fragment.activity, BaseWebActivity.class);
        // getItem(i) is cast to ModuleBean, so the adapter's items must be ModuleBean. The url and
        // name become the url and title extras.
        intent.putExtra("url", ((JSmartPartyBuildingBean.ModuleBean)baseQuickAdapter.getItem(i)).url);
        intent.putExtra("title", ((JSmartPartyBuildingBean.ModuleBean)baseQuickAdapter.getItem(i)).name);
        // The launch goes through the fragment's startActivity, so the fragment must be attached
        // when the tap arrives.
        fragment.startActivity(intent);
    }
}
