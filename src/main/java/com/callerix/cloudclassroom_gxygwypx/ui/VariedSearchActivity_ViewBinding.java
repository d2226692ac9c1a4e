/*
 * Binds VariedSearchActivity's views through ButterKnife's Utils and undoes that binding in
 * unbind. Every view is looked up as required, so a layout missing any of these ids throws
 * IllegalStateException while the screen is built. The title and cancel views each serve as both a
 * field and a click target. Each forwards the tapped view to onViewClicked(View), whose switch on
 * the id tells them apart. unbind may run only once.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callerix.ccr_sipo.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class VariedSearchActivity_ViewBinding extends BaseActivity_ViewBinding {
  private VariedSearchActivity target;

  private View variedNameView;

  private View cancelView;

  @UiThread
  public VariedSearchActivity_ViewBinding(final VariedSearchActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.edSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'edSearch'", EditText.class);
    // One lookup serves both the field and the listener, so the same View object ends up in
    // tvVariedName and variedNameView.
    view = Utils.findRequiredView(source, R.id.tv_varied_name, "field 'tvVariedName' and method 'onViewClicked'");
    target.tvVariedName = Utils.castView(view, R.id.tv_varied_name, "field 'tvVariedName'", TextView.class);
    variedNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rvSubject = Utils.findRequiredViewAsType(source, R.id.rvsubject, "field 'rvSubject'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    VariedSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so a repeated unbind fails at the check above instead of
    // touching fields that are already null.
    this.target = null;

    target.edSearch = null;
    target.tvVariedName = null;
    target.tvCancel = null;
    target.recyclerView = null;
    target.refreshLayout = null;
    target.rvSubject = null;

    // Removing the listeners means these views no longer call into the activity after unbinding.
    variedNameView.setOnClickListener(null);
    variedNameView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;

    super.unbind();
  }
}
