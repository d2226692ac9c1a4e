/*
 * Finds EvaluateActivity's views by id in the inflated layout, assigns them to its fields, and
 * attaches click listeners to the write and back buttons. unbind clears those fields and listeners
 * before the base unbind runs, and a second unbind call throws.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.callerix.ccr_sipo.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class EvaluateActivity_ViewBinding extends BaseActivity_ViewBinding {
  private EvaluateActivity target;

  /**
   * Kept only so unbind can detach the listener from each clicked view.
   */
  private View rightView;

  private View backView;

  @UiThread
  public EvaluateActivity_ViewBinding(EvaluateActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // iv_right is both the ivRight field and the write-comment click target, so one lookup is cast
    // and reused.
    view = Utils.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onViewClicked'");
    target.ivRight = Utils.castView(view, R.id.iv_right, "field 'ivRight'", ImageView.class);
    rightView = view;
    view.setOnClickListener(new EvaluateWriteClickListener(this, target));
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // Back needs only a listener; no activity field is set for it.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new EvaluateBackClickListener(this, target));
  }

  @Override
  public void unbind() {
    EvaluateActivity target = this.target;
    // Nulling target right after this check makes any later unbind fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivRight = null;
    target.tvNum = null;
    target.tvName = null;
    target.recyclerView = null;
    target.refreshLayout = null;

    // Removing listeners drops the views' references to this binding and the activity.
    rightView.setOnClickListener(null);
    rightView = null;
    backView.setOnClickListener(null);
    backView = null;

    super.unbind();
  }
}
