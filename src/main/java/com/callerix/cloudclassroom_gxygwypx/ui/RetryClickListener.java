/*
 * Retry tap handler: hides the activity's hint layout before calling initRetrievingData, so the
 * reload starts with the hint gone.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
  final BaseActivity activity;

  RetryClickListener(BaseActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View view) {
    activity.rlHintView.setVisibility(View.GONE);
    activity.initRetrievingData();
  }
}
