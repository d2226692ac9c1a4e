/*
 * Connects StudentDetailActivity to its inflated layout: the constructor assigns each bound view
 * field and attaches a click listener to the back, phone, message and address-book views, and
 * unbind reverses this. The four clicked views are kept in fields because unbind must detach their
 * listeners after the activity's own fields are cleared. Every lookup uses a required variant, so
 * a layout missing one of these ids fails at bind time instead of leaving a null field.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.callerix.ccr_sipo.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class StudentDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Bound activity; unbind sets it to null, which is how a second unbind is detected.
     */
    private StudentDetailActivity target;

    private View viewBack;
    private View viewPhone;
    private View viewMessage;
    private View viewAddressBook;

    @UiThread
    public StudentDetailActivity_ViewBinding(final StudentDetailActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", RoundedImageView.class);
        target.tvRealname = Utils.findRequiredViewAsType(source, R.id.tv_realname, "field 'tvRealname'", TextView.class);
        target.ivSex = Utils.findRequiredViewAsType(source, R.id.iv_sex, "field 'ivSex'", ImageView.class);
        target.tvGroup = Utils.findRequiredViewAsType(source, R.id.tv_group, "field 'tvGroup'", TextView.class);
        target.tvIntroduction = Utils.findRequiredViewAsType(source, R.id.tv_introduction, "field 'tvIntroduction'", TextView.class);
        target.tvEmail = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tvEmail'", TextView.class);
        target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tvMobile'", TextView.class);
        target.tvApartmentPhone = Utils.findRequiredViewAsType(source, R.id.tv_apartment_phone, "field 'tvApartmentPhone'", TextView.class);
        target.tvHotelInfo = Utils.findRequiredViewAsType(source, R.id.tv_hotel_info, "field 'tvHotelInfo'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        viewBack = view;
        // Each listener receives both this binding and the activity; the four listener classes are
        // attached, in order, to back, phone, message and address book.
        view.setOnClickListener(new StudentDetailFirstClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.tv_phone, "method 'onViewClicked'");
        viewPhone = view;
        view.setOnClickListener(new StudentDetailSecondClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.tv_message, "method 'onViewClicked'");
        viewMessage = view;
        view.setOnClickListener(new StudentDetailThirdClickListener(this, target));
        view = Utils.findRequiredView(source, R.id.tv_address_book, "method 'onViewClicked'");
        viewAddressBook = view;
        view.setOnClickListener(new StudentDetailFourthClickListener(this, target));
    }

    @Override
    public void unbind() {
        StudentDetailActivity target = this.target;
        // unbind may run only once per binding; a second call throws instead of touching cleared
        // fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivAvatar = null;
        target.tvRealname = null;
        target.ivSex = null;
        target.tvGroup = null;
        target.tvIntroduction = null;
        target.tvEmail = null;
        target.tvMobile = null;
        target.tvApartmentPhone = null;
        target.tvHotelInfo = null;

        // Listeners are removed so these views no longer reach the activity through them.
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewPhone.setOnClickListener(null);
        viewPhone = null;
        viewMessage.setOnClickListener(null);
        viewMessage = null;
        viewAddressBook.setOnClickListener(null);
        viewAddressBook = null;

        // The base binding is released last, after this class's own fields.
        super.unbind();
    }
}
