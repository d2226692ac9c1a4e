/*
 * Connects ScannerActivity to its layout. The input field, the tip view and the message view are
 * looked up into the activity's fields. The back icon is wired through ScannerClickListener, and
 * the submit button calls onSubmitClicked. unbind clears the three fields, removes both listeners
 * and drops the stored views before running the base binding's unbind. Calling it again throws
 * IllegalStateException because target is already null.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callerix.ccr_sipo.R;

public class ScannerActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ScannerActivity target;

  private View backView;

  private View submitView;

  @UiThread
  public ScannerActivity_ViewBinding(final ScannerActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each lookup throws if its id is missing from the layout, and the exception message names the
    // field or method that needed the view.
    target.etScanResult = Utils.findRequiredViewAsType(source, R.id.et_scan_result, "field 'etScanResult'", EditText.class);
    target.tvScanTip = Utils.findRequiredViewAsType(source, R.id.tv_scan_tip, "field 'tvScanTip'", TextView.class);
    target.tvScanMessage = Utils.findRequiredViewAsType(source, R.id.tv_scan_message, "field 'tvScanMessage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new ScannerClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.tv_scan_submit, "method 'onSubmitClicked'");
    submitView = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, which helps keep a
    // fast double tap from submitting the scan twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubmitClicked();
      }
    });
  }

  @Override
  public void unbind() {
    ScannerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etScanResult = null;
    target.tvScanTip = null;
    target.tvScanMessage = null;

    backView.setOnClickListener(null);
    backView = null;
    submitView.setOnClickListener(null);
    submitView = null;

    super.unbind();
  }
}
