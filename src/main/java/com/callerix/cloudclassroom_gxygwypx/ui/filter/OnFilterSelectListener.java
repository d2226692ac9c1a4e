/*
 * Callback receiving the tapped row's position and text from a FilterPanel.
 */
package com.callerix.cloudclassroom_gxygwypx.ui.filter;

public interface OnFilterSelectListener {
	void onSelect(int filterIndex, String selectedItem);
}
