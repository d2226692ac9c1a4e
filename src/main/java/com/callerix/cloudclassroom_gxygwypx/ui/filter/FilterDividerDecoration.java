package com.callerix.cloudclassroom_gxygwypx.ui.filter;

import android.content.Context;

import com.callerix.ccr_sipo.R;
import com.callerix.cloudclassroom_gxygwypx.MyApplication;
import com.yanyusong.y_divideritemdecoration.b_2;
import com.yanyusong.y_divideritemdecoration.c_2;
import com.yanyusong.y_divideritemdecoration.d;

/**
 * 过滤匹配列表 Item 分割线
 */
class FilterDividerDecoration extends d {
	final FilterPanel panel;

	FilterDividerDecoration(FilterPanel panel, Context context) {
		super(context);
		this.panel = panel;
	}

	@Override
	public b_2 a(int position) {
		if (position != panel.items.size() - 1) {
			return new c_2()
					.d(true, MyApplication.getColorRes(R.color.colorBg), 1f, 0f, 0f)
					.a();
		} else {
			return new c_2()
					.d(true, MyApplication.getColorRes(R.color.colorBg), 0f, 0f, 0f)
					.a();
		}
	}
}
