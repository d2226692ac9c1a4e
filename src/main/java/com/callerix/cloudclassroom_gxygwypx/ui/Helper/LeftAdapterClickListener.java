/*
 * Tap handler for a left-list row: marks that row selected, passes its position to the adapter's
 * item listener, then refreshes all rows to move the highlight.
 */
package com.callerix.cloudclassroom_gxygwypx.ui.Helper;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;

class LeftAdapterClickListener implements View.OnClickListener {
  final CourseCategoryHelper.LeftAdapter adapter;
  final BaseViewHolder holder;

  LeftAdapterClickListener(CourseCategoryHelper.LeftAdapter adapter, BaseViewHolder holder) {
    this.adapter = adapter;
    this.holder = holder;
  }

  @Override
  public void onClick(View view) {
    if (adapter.getOnItemClickListener() != null) {
      adapter.selectedPosition = holder.getAdapterPosition();
      // The null adapter argument is fine for CategoryItemClickListener, which reads only the
      // position.
      adapter.getOnItemClickListener().onItemClick(null, holder.itemView, holder.getAdapterPosition());
      adapter.notifyDataSetChanged();
    }
  }
}
