/*
 * Supplies per-row divider settings for a FilterPanel list, reading the panel's current items to
 * tell which row is last.
 */
package com.callerix.cloudclassroom_gxygwypx.ui.filter;

import android.content.Context;

import com.callerix.ccr_sipo.R;
import com.callerix.cloudclassroom_gxygwypx.MyApplication;
import com.yanyusong.y_divideritemdecoration.Y_Divider;
import com.yanyusong.y_divideritemdecoration.Y_DividerBuilder;
import com.yanyusong.y_divideritemdecoration.Y_DividerItemDecoration;

/**
 * 过滤匹配列表 Item 分割线
 */
class FilterDividerDecoration extends Y_DividerItemDecoration {
	final FilterPanel panel;

	FilterDividerDecoration(FilterPanel panel, Context context) {
		super(context);
		this.panel = panel;
	}

	@Override
	public Y_Divider a(int position) {
		// Every row but the last passes 1f as the builder's third argument and the last row passes
		// 0f; with three items, positions 0 and 1 get 1f and position 2 gets 0f.
		if (position != panel.items.size() - 1) {
			return new Y_DividerBuilder()
					.d(true, MyApplication.getColorRes(R.color.colorBg), 1f, 0f, 0f)
					.a();
		} else {
			return new Y_DividerBuilder()
					.d(true, MyApplication.getColorRes(R.color.colorBg), 0f, 0f, 0f)
					.a();
		}
	}
}
