/*
 * Connects CertificateActivity's fields and click handling to the inflated layout. The constructor
 * looks up each id in the source view, casts it to the field's type and assigns it. It also
 * attaches debouncing listeners that forward taps on iv_right and iv_back to onViewClicked. unbind
 * reverses all of this and may run only once per binding.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.callerix.ccr_sipo.R;

public class CertificateActivity_ViewBinding extends BaseActivity_ViewBinding {
    private CertificateActivity target;

    /**
     * The clicked views are kept here so that unbind can detach their listeners.
     */
    private View view2131230959;
    private View view2131230913;

    @UiThread
    public CertificateActivity_ViewBinding(CertificateActivity target, View source) {
        // The parent binding runs first, so its views are bound before these fields are assigned.
        super(target, source);

        this.target = target;

        View view;
        // findRequiredView throws when the id is absent; the string names the field and method in
        // that error.
        view = Utils.findRequiredView(source, R.id.iv_right, "field 'ivRight' and method 'onViewClicked'");
        target.ivRight = Utils.castView(view, R.id.iv_right, "field 'ivRight'", ImageView.class);
        view2131230959 = view;
        // DebouncingOnClickListener drops taps that follow too closely on an earlier one, so a
        // double tap does not run onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvTitleBar = Utils.findRequiredViewAsType(source, R.id.tv_title_bar, "field 'tvTitleBar'", TextView.class);
        target.tvBianhao = Utils.findRequiredViewAsType(source, R.id.tv_bianhao, "field 'tvBianhao'", TextView.class);
        target.tvSubjectName = Utils.findRequiredViewAsType(source, R.id.tv_subject_name, "field 'tvSubjectName'", TextView.class);
        target.tvBranchName = Utils.findRequiredViewAsType(source, R.id.tv_branch_name, "field 'tvBranchName'", TextView.class);
        target.tvCertificateTime = Utils.findRequiredViewAsType(source, R.id.tv_certificate_time, "field 'tvCertificateTime'", TextView.class);
        target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
        target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
        target.iv_zhengshu = Utils.findRequiredViewAsType(source, R.id.iv_zhengshu, "field 'iv_zhengshu'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        view2131230913 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        CertificateActivity target = this.target;
        // A second unbind throws, because the target reference was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes later unbind calls fail fast instead of touching views that
        // have already been released.
        this.target = null;

        target.ivRight = null;
        target.tvTitleBar = null;
        target.tvBianhao = null;
        target.tvSubjectName = null;
        target.tvBranchName = null;
        target.tvCertificateTime = null;
        target.tvStartTime = null;
        target.tvEndTime = null;
        target.iv_zhengshu = null;

        // Removing the listeners drops their references to the activity along with the view
        // references.
        view2131230959.setOnClickListener(null);
        view2131230959 = null;
        view2131230913.setOnClickListener(null);
        view2131230913 = null;

        // The parent bindings are released last, after this class's own fields.
        super.unbind();
    }
}
