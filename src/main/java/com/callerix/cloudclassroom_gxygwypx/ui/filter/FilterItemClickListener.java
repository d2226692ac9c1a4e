/*
 * Forwards list clicks to a FilterPanel: records the position, then reports it together with that
 * row's text.
 */
package com.callerix.cloudclassroom_gxygwypx.ui.filter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

class FilterItemClickListener implements BaseQuickAdapter.OnItemClickListener {
	final FilterPanel panel;

	FilterItemClickListener(FilterPanel p) {
		panel = p;
	}

	@Override
	public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
		// The index is stored even when no listener is set.
		panel.selectedIndex = position;
		if (panel.listener != null) {
			String item = panel.items.get(position);
			panel.listener.onSelect(panel.selectedIndex, item);
		}
	}
}
