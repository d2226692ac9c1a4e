/*
 * Binds a DownloadSelectActivity to its layout by filling five view fields and putting click
 * listeners on tv_right, img_check, tv_download, iv_back and tv_check. Each clickable view is also
 * held in a field of this binding so unbind can remove its listener. iv_back and tv_check get only
 * a listener, with no activity field. Every lookup is required and throws when its id is absent,
 * so the layout must already be inflated.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.callerix.ccr_sipo.R;

public class DownloadSelectActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set to null by unbind, after which any further unbind call throws.
   */
  private DownloadSelectActivity target;

  private View tvRightView;

  private View imgCheckView;

  private View tvDownloadView;

  private View backClickView;

  private View tvCheckView;

  @UiThread
  public DownloadSelectActivity_ViewBinding(DownloadSelectActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // One lookup yields the view for both the field and its listener.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    tvRightView = view;
    view.setOnClickListener(new DownloadSelectViewClickListener(this,target));
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.img_check, "field 'imgCheck' and method 'onViewClicked'");
    target.imgCheck = Utils.castView(view, R.id.img_check, "field 'imgCheck'", ImageView.class);
    imgCheckView = view;
    view.setOnClickListener(new DownloadSelectCheckAllIconClickListener(this,target));
    target.tvSize = Utils.findRequiredViewAsType(source, R.id.tv_size, "field 'tvSize'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_download, "field 'tvDownload' and method 'onViewClicked'");
    target.tvDownload = Utils.castView(view, R.id.tv_download, "field 'tvDownload'", TextView.class);
    tvDownloadView = view;
    view.setOnClickListener(new DownloadSelectDownloadClickListener(this,target));
    // The back and check-all text views are looked up only for their listeners.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backClickView = view;
    view.setOnClickListener(new DownloadSelectBackClickListener(this,target));
    view = Utils.findRequiredView(source, R.id.tv_check, "method 'onViewClicked'");
    tvCheckView = view;
    view.setOnClickListener(new DownloadSelectCheckAllTextClickListener(this,target));
  }

  @Override
  public void unbind() {
    DownloadSelectActivity target = this.target;
    // The reference is cleared first, so a second call stops here instead of touching nulled
    // fields.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.tvRight = null;
    target.recyclerView = null;
    target.imgCheck = null;
    target.tvSize = null;
    target.tvDownload = null;

    // Removing each listener drops its references to this binding and the activity.
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    imgCheckView.setOnClickListener(null);
    imgCheckView = null;
    tvDownloadView.setOnClickListener(null);
    tvDownloadView = null;
    backClickView.setOnClickListener(null);
    backClickView = null;
    tvCheckView.setOnClickListener(null);
    tvCheckView = null;

    // Base bindings are released last, after this class has cleared its own.
    super.unbind();
  }
}
