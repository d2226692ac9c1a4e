/*
 * Binds a DownloadManageActivity's fields to views in an inflated layout and puts click listeners
 * on the download row and the back button, then undoes all of it in unbind. The constructor runs
 * the base binding first, then resolves each view with Butterknife's required lookups, which throw
 * if an id is missing or the view has the wrong type. The two clickable views are held in fields
 * so unbind can remove their listeners. unbind works once; any later call throws.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.callerix.ccr_sipo.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

public class DownloadManageActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Non-null from construction until unbind, which uses it as the guard against clearing twice.
   */
  private DownloadManageActivity target;

  private View rlDownloadClickView;

  private View backClickView;

  @UiThread
  public DownloadManageActivity_ViewBinding(DownloadManageActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", SwipeMenuRecyclerView.class);
    target.layoutA = Utils.findRequiredViewAsType(source, R.id.layout_A, "field 'layoutA'", LinearLayout.class);
    target.layoutC = Utils.findRequiredViewAsType(source, R.id.layout_C, "field 'layoutC'", TextView.class);
    target.view_spli = Utils.findRequiredView(source, R.id.view_spli, "field 'view_spli'");
    target.tvDownloadFinish = Utils.findRequiredViewAsType(source, R.id.tv_download_finish, "field 'tvDownloadFinish'", TextView.class);
    target.tvDownloadNum = Utils.findRequiredViewAsType(source, R.id.tv_download_num, "field 'tvDownloadNum'", TextView.class);
    // One lookup supplies both the rlDownloadView field and the clicked view, so the cast and the
    // listener apply to the same instance.
    view = Utils.findRequiredView(source, R.id.rl_download_view, "field 'rlDownloadView' and method 'onViewClicked'");
    target.rlDownloadView = Utils.castView(view, R.id.rl_download_view, "field 'rlDownloadView'", RelativeLayout.class);
    rlDownloadClickView = view;
    view.setOnClickListener(new DownloadManageDownloadingClickListener(this,target));
    target.tvDownloading = Utils.findRequiredViewAsType(source, R.id.tv_downloading, "field 'tvDownloading'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backClickView = view;
    view.setOnClickListener(new DownloadManageBackClickListener(this,target));
  }

  @Override
  public void unbind() {
    DownloadManageActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before the activity's fields, so a repeated unbind call fails at the check above.
    this.target = null;

    target.recyclerView = null;
    target.layoutA = null;
    target.layoutC = null;
    target.view_spli = null;
    target.tvDownloadFinish = null;
    target.tvDownloadNum = null;
    target.rlDownloadView = null;
    target.tvDownloading = null;

    // Removing the listeners drops the references they hold to this binding and the activity.
    rlDownloadClickView.setOnClickListener(null);
    rlDownloadClickView = null;
    backClickView.setOnClickListener(null);
    backClickView = null;

    super.unbind();
  }
}
