/*
 * Butter Knife binding for LearnCenterHTFragment. The constructor finds nine display views by id
 * and stores them straight into the fragment's fields. It then finds ten clickable views, keeps
 * each in a private field of this binding, and attaches a debouncing listener that sends every
 * click to the fragment's single onViewClicked handler. unbind undoes all of this: it clears the
 * fragment's fields, removes the ten listeners, and then lets the parent binding clean up. The
 * binding is meant to be built once and unbound at most once, since a second unbind throws.
 */
package com.callerix.cloudclassroom_gxygwypx.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callerix.ccr_sipo.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class LearnCenterHTFragment_ViewBinding extends BaseFragment_ViewBinding {
	/**
	 * Reference to the bound fragment, kept so unbind can clear its fields; it is set to null
	 * during unbind, and that null is how a repeated unbind is detected.
	 */
	private LearnCenterHTFragment target;

	@UiThread
	public LearnCenterHTFragment_ViewBinding(LearnCenterHTFragment target, View source) {
		// The parent binding runs first, so its lookups are done before this subclass assigns its
		// own fields.
		super(target, source);

		this.target = target;

		// findRequiredViewAsType throws if the id is absent from the layout or the view is not of
		// the given class; the quoted text names the field in that error message.
		target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", RoundedImageView.class);
		target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tvUsername'", TextView.class);
		target.tvUserInfo = Utils.findRequiredViewAsType(source, R.id.tv_user_info, "field 'tvUserInfo'", TextView.class);
		target.tvYear = Utils.findRequiredViewAsType(source, R.id.tv_year, "field 'tvYear'", TextView.class);
		target.tvTotalPeriod = Utils.findRequiredViewAsType(source, R.id.tv_total_period, "field 'tvTotalPeriod'", TextView.class);
		target.tvClassNum = Utils.findRequiredViewAsType(source, R.id.tv_class_num, "field 'tvClassNum'", TextView.class);
		target.tvClassPeriod = Utils.findRequiredViewAsType(source, R.id.tv_class_period, "field 'tvClassPeriod'", TextView.class);
		target.tvPeriod = Utils.findRequiredViewAsType(source, R.id.tv_period, "field 'tvPeriod'", TextView.class);
		target.tvIntegral = Utils.findRequiredViewAsType(source, R.id.tv_integral, "field 'tvIntegral'", TextView.class);
		View view;
		// Every clickable view goes to the same onViewClicked, so the fragment has to tell them
		// apart by the id of the View it receives; the view is kept here only so unbind can detach
		// its listener.
		view = Utils.findRequiredView(source, R.id.iv_set_ht, "method 'onViewClicked'");
		setHtView = view;
		// Butter Knife's DebouncingOnClickListener drops a click that arrives before the previous
		// one's reset has run on the main thread, so a quick double tap calls onViewClicked only
		// once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.iv_more, "method 'onViewClicked'");
		moreIconView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_more, "method 'onViewClicked'");
		moreTextView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.ll_course_un_complete, "method 'onViewClicked'");
		unCompleteCourseView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.rl_course_finish, "method 'onViewClicked'");
		finishCourseView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.ll_learn_collect, "method 'onViewClicked'");
		learnCollectView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.rl_exam, "method 'onViewClicked'");
		examView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.ll_interest, "method 'onViewClicked'");
		interestView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		view = Utils.findRequiredView(source, R.id.ll_download, "method 'onViewClicked'");
		downloadView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
		// The top view is wired to the same handler as the nine controls above it.
		view = Utils.findRequiredView(source, R.id.view_top, "method 'onViewClicked'");
		viewTop = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onViewClicked(v);
			}
		});
	}

	@Override
	public void unbind() {
		// The target is copied to a local variable before the field is cleared, because the rest
		// of the method still needs it.
		LearnCenterHTFragment target = this.target;
		// Once the bindings are cleared, any further call fails here instead of dereferencing
		// views that are already null.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// Nulling the fragment's view fields means the fragment no longer holds the destroyed view
		// hierarchy.
		target.ivAvatar = null;
		target.tvUsername = null;
		target.tvUserInfo = null;
		target.tvYear = null;
		target.tvTotalPeriod = null;
		target.tvClassNum = null;
		target.tvClassPeriod = null;
		target.tvPeriod = null;
		target.tvIntegral = null;

		// Each listener captures the fragment, so it is removed before the view reference is
		// dropped; otherwise the view would keep the fragment reachable.
		setHtView.setOnClickListener(null);
		setHtView = null;
		moreIconView.setOnClickListener(null);
		moreIconView = null;
		moreTextView.setOnClickListener(null);
		moreTextView = null;
		unCompleteCourseView.setOnClickListener(null);
		unCompleteCourseView = null;
		finishCourseView.setOnClickListener(null);
		finishCourseView = null;
		learnCollectView.setOnClickListener(null);
		learnCollectView = null;
		examView.setOnClickListener(null);
		examView = null;
		interestView.setOnClickListener(null);
		interestView = null;
		downloadView.setOnClickListener(null);
		downloadView = null;
		viewTop.setOnClickListener(null);
		viewTop = null;

		// The parent unbind runs last, mirroring the constructor, where the parent bound first.
		super.unbind();
	}

	/**
	 * This field and the nine below it exist only so unbind can reach the clickable views again.
	 */
	private View setHtView;

	private View moreIconView;

	private View moreTextView;

	private View unCompleteCourseView;

	private View finishCourseView;

	private View learnCollectView;

	private View examView;

	private View interestView;

	private View downloadView;

	private View viewTop;
}
