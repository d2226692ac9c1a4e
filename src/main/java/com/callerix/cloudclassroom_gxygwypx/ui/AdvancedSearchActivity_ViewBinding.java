/*
 * Binds AdvancedSearchActivity's views and click handlers from the inflated layout, and removes
 * them again in unbind. The constructor looks up each required view by id. The search icon, cancel
 * text and clear-history text each get a listener object and are kept in fields so that unbind can
 * detach them. Six other views are assigned straight to fields on the target. Per @UiThread, both
 * construction and unbind belong on the UI thread.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.callerix.ccr_sipo.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class AdvancedSearchActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AdvancedSearchActivity target;

  /**
   * The three click views are kept only so unbind can clear the listeners set in the constructor.
   */
  private View searchView;

  private View cancelView;

  private View clearHistoryView;

  @UiThread
  public AdvancedSearchActivity_ViewBinding(final AdvancedSearchActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // If the id is absent, findRequiredView raises an error, and the description string names the
    // missing binding in that error.
    view = Utils.findRequiredView(source, R.id.iv_search, "method 'onViewClicked'");
    searchView = view;
    view.setOnClickListener(new AdvancedSearchClickListener(this, target));
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    cancelView = view;
    view.setOnClickListener(new AdvancedSearchSecondClickListener(this, target));
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.llSearchHome = Utils.findRequiredViewAsType(source, R.id.ll_search_home, "field 'llSearchHome'", LinearLayout.class);
    target.flowlayout = Utils.findRequiredViewAsType(source, R.id.flowlayout, "field 'flowlayout'", TagFlowLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_clear_history, "method 'onViewClicked'");
    clearHistoryView = view;
    view.setOnClickListener(new AdvancedSearchThirdClickListener(this, target));
    target.rvHistory = Utils.findRequiredViewAsType(source, R.id.rv_history, "field 'rvHistory'", RecyclerView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AdvancedSearchActivity target = this.target;
    // A second unbind fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.tabLayout = null;
    target.llSearchHome = null;
    target.flowlayout = null;
    target.rvHistory = null;
    target.recyclerView = null;

    // Clearing each listener drops that listener's reference to the target activity.
    searchView.setOnClickListener(null);
    searchView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    clearHistoryView.setOnClickListener(null);
    clearHistoryView = null;

    // The base binding is released last, after this class's own fields.
    super.unbind();
  }
}
