/*
 * ButterKnife view binding for the party-building home fragment. The constructor finds the
 * required views in the inflated layout, assigns them to the fragment's fields and attaches one
 * click listener to each clickable view, keeping each view so unbind can detach it. unbind clears
 * the fragment fields and removes the listeners, then lets the base binding release its own views.
 * A second unbind throws.
 */
package com.callerix.cloudclassroom_gxygwypx.fragment;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.callerix.ccr_sipo.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.superluo.textbannerlibrary.TextBannerView;

public class SmartPartyBuildingHomeFragment_ViewBinding extends BaseFragment_ViewBinding {
    /**
     * Null after unbind, which is how a repeat unbind is detected.
     */
    private SmartPartyBuildingHomeFragment target;

    private View tvBannerView;
    private View messageView;
    private View searchView;
    private View scanView;

    @UiThread
    public SmartPartyBuildingHomeFragment_ViewBinding(SmartPartyBuildingHomeFragment target, View source) {
        super(target, source);

        this.target = target;

        // findRequiredViewAsType throws, naming the quoted field, if the id is missing or the view
        // has the wrong type.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        View view;
        // The banner is both a bound field and a click source, so it is looked up once and then
        // cast.
        view = Utils.findRequiredView(source, R.id.tv_banner, "field 'tvBanner' and method 'onViewClicked'");
        target.tvBanner = Utils.castView(view, R.id.tv_banner, "field 'tvBanner'", TextBannerView.class);
        tvBannerView = view;
        view.setOnClickListener(new HomeViewClickListener(this,target));
        view = Utils.findRequiredView(source, R.id.iv_message, "method 'onViewClicked'");
        messageView = view;
        view.setOnClickListener(new HomeMessageClickListener(this,target));
        view = Utils.findRequiredView(source, R.id.iv_search, "method 'onViewClicked'");
        searchView = view;
        view.setOnClickListener(new HomeSearchClickListener(this,target));
        view = Utils.findRequiredView(source, R.id.iv_scan, "method 'onViewClicked'");
        scanView = view;
        view.setOnClickListener(new HomeScanClickListener(this,target));
    }

    @Override
    public void unbind() {
        SmartPartyBuildingHomeFragment target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.refreshLayout = null;
        target.tvBanner = null;

        // The listeners hold this binding and the fragment, so they are removed before the view
        // references are dropped.
        tvBannerView.setOnClickListener(null);
        tvBannerView = null;
        messageView.setOnClickListener(null);
        messageView = null;
        searchView.setOnClickListener(null);
        searchView = null;
        scanView.setOnClickListener(null);
        scanView = null;

        // The base unbind runs last, after this class has cleared its own fields.
        super.unbind();
    }
}
