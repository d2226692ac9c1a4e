/*
 * Butter Knife binding for LecturerCourseFragment. The constructor assigns the fragment's list
 * view and refresh layout after the parent binding runs, and unbind clears both fields once,
 * throwing on a repeated call.
 */
package com.callerix.cloudclassroom_gxygwypx.fragment;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.callerix.ccr_sipo.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class LecturerCourseFragment_ViewBinding extends BaseFragment_ViewBinding {
	/**
	 * Set to null in unbind, which is what lets a second unbind be detected.
	 */
	private LecturerCourseFragment target;

	@UiThread
	public LecturerCourseFragment_ViewBinding(LecturerCourseFragment target, View source) {
		super(target, source);

		this.target = target;

		// The lookup throws if the layout lacks this id or the view has another class, so a layout
		// change fails here instead of crashing later.
		target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
		target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
	}

	@Override
	public void unbind() {
		LecturerCourseFragment target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.recyclerView = null;
		target.refreshLayout = null;

		super.unbind();
	}
}
