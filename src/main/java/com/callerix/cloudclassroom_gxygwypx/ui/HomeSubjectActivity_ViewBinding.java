/*
 * Binds HomeSubjectActivity's views from the inflated source view: it fills the recyclerView field
 * and hooks the back and right-side controls to debounced listeners that call onViewClicked.
 * unbind undoes each of these steps and then lets the base binding clear its own fields. It may
 * run only once: a second call finds target null and throws.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.callerix.ccr_sipo.R;

public class HomeSubjectActivity_ViewBinding extends BaseActivity_ViewBinding {
  private HomeSubjectActivity target;

  private View ivBackView;

  private View tvRightView;

  @UiThread
  public HomeSubjectActivity_ViewBinding(HomeSubjectActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The findRequired lookups throw when the id is absent from the layout, naming the field or
    // method in the message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new HomeSubjectBackClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.tv_right, "method 'onViewClicked'");
    tvRightView = view;
    view.setOnClickListener(new HomeSubjectOptionsClickListener(this, target));
  }

  @Override
  public void unbind() {
    HomeSubjectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;

    // The base binding is unbound last, after this class has cleared its own fields.
    super.unbind();
  }
}
