/*
 * ButterKnife view binding for EvaluateOrNoteActivity: the constructor looks up the views, stores
 * five of them in the activity's fields and attaches four click listeners. unbind undoes both
 * before calling the base binding's own unbind. The four clickable views are also kept here so
 * that unbind can detach their listeners.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.callerix.ccr_sipo.R;

public class EvaluateOrNoteActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set to null by unbind, so a second unbind finds it null and throws.
   */
  private EvaluateOrNoteActivity target;

  private View backView;

  private View rightView;

  private View deleteView;

  private View likeView;

  /**
   * findRequiredView throws, naming the quoted description, when an id is missing from source, so
   * every view looked up here must exist in the layout.
   */
  @UiThread
  public EvaluateOrNoteActivity_ViewBinding(final EvaluateOrNoteActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new EvaluateOrNoteBackClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.tv_right, "method 'onViewClicked'");
    rightView = view;
    view.setOnClickListener(new EvaluateOrNoteSubmitClickListener(this, target));
    target.llEvaluate = Utils.findRequiredViewAsType(source, R.id.ll_evaluate, "field 'llEvaluate'", LinearLayout.class);
    target.rvRating = Utils.findRequiredViewAsType(source, R.id.rv_rating, "field 'rvRating'", RecyclerView.class);
    // tv_like and iv_delete are both activity fields and click targets, so each view is found
    // once, cast into the field and reused for the listener.
    view = Utils.findRequiredView(source, R.id.tv_like, "field 'tvLike' and method 'onViewClicked'");
    target.tvLike = Utils.castView(view, R.id.tv_like, "field 'tvLike'", TextView.class);
    likeView = view;
    view.setOnClickListener(new EvaluateOrNoteLikeClickListener(this, target));
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_delete, "field 'ivDelete' and method 'onViewClicked'");
    target.ivDelete = Utils.castView(view, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    deleteView = view;
    view.setOnClickListener(new EvaluateOrNoteClearClickListener(this, target));
  }

  @Override
  public void unbind() {
    EvaluateOrNoteActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llEvaluate = null;
    target.rvRating = null;
    target.tvLike = null;
    target.etContent = null;
    target.ivDelete = null;

    backView.setOnClickListener(null);
    backView = null;
    rightView.setOnClickListener(null);
    rightView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
    likeView.setOnClickListener(null);
    likeView = null;

    super.unbind();
  }
}
