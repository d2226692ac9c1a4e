/*
 * Finds the audio catalog's RecyclerView by id in the inflated layout and assigns it to the
 * fragment when constructed. unbind nulls that field before the base binding releases its own
 * views, and calling unbind twice throws IllegalStateException.
 */
package com.callerix.cloudclassroom_gxygwypx.fragment;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.callerix.ccr_sipo.R;

public class CourseCatalogAudioFragment_ViewBinding extends BaseFragment_ViewBinding {
  private CourseCatalogAudioFragment target;

  @UiThread
  public CourseCatalogAudioFragment_ViewBinding(CourseCatalogAudioFragment target, View source) {
    super(target, source);

    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    CourseCatalogAudioFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    super.unbind();
  }
}
