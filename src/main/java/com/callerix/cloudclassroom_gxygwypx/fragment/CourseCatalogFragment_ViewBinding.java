/*
 * Binds the catalog page's RecyclerView and download TextView to the fragment, and wires the
 * download view's click to a listener built with this binding and the fragment. The clicked view
 * is kept in viewTvDownload so unbind can remove the listener. unbind does this after nulling the
 * fragment's fields and before the base binding unbinds; a second unbind throws
 * IllegalStateException.
 */
package com.callerix.cloudclassroom_gxygwypx.fragment;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.callerix.ccr_sipo.R;

public class CourseCatalogFragment_ViewBinding extends BaseFragment_ViewBinding {
  private CourseCatalogFragment target;

  private View viewTvDownload;

  @UiThread
  public CourseCatalogFragment_ViewBinding(final CourseCatalogFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_download, "field 'tvDownload' and method 'onViewClicked'");
    target.tvDownload = Utils.castView(view, R.id.tv_download, "field 'tvDownload'", TextView.class);
    viewTvDownload = view;
    view.setOnClickListener(new CourseCatalogClickListener(this, target));
  }

  @Override
  public void unbind() {
    CourseCatalogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tvDownload = null;

    viewTvDownload.setOnClickListener(null);
    viewTvDownload = null;

    super.unbind();
  }
}
