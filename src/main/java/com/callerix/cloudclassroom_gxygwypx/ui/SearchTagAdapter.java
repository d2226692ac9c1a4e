/*
 * Turns search strings into tags for a flow layout, inflating R.layout.tv for each; inflating with
 * the activity's flowlayout as parent but attachToRoot false gives the TextView that parent's
 * layout params without adding it there.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.callerix.ccr_sipo.R;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

class SearchTagAdapter extends TagAdapter<String> {
  final AdvancedSearchActivity activity;

  SearchTagAdapter(AdvancedSearchActivity activity, List data) {
    super(data);
    this.activity = activity;
  }

  @Override
  public View getView(FlowLayout flowLayout, int position, String data) {
    TextView tv = (TextView) LayoutInflater.from(activity).inflate(R.layout.tv, activity.flowlayout, false);
    tv.setText(data);
    return tv;
  }
}
