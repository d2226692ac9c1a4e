/*
 * When a year is picked, stores its index and value on the activity and reloads the web view with
 * the base URL plus the logged-in user id and that year as query parameters.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import com.callerix.cloudclassroom_gxygwypx.MyApplication;
import com.callerix.cloudclassroom_gxygwypx.view.ItemSelectListener;

class WebYearSelectListener implements ItemSelectListener {
  final BaseWebActivity activity;

  WebYearSelectListener(BaseWebActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onItemSelected(int i) {
    activity.indexItem = i;
    activity.selectYear = activity.years.get(i);
    //当前学年
    activity.webView.loadUrl(activity.initUrl + "?user_id=" + MyApplication.getLoginUserId() + "&year=" + activity.selectYear);
  }
}
