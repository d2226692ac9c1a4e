/*
 * Shows a class's name, date range and introduction. The class comes from the constructor, the
 * "bean" argument or a sticky ClazzEvent, and each of these paths ends in bindData. bindData sets
 * only the fields whose values are non-null and leaves the others as they were.
 */
package com.callerix.cloudclassroom_gxygwypx.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.callerix.ccr_sipo.R;
import com.callerix.cloudclassroom_gxygwypx.MyApplication;
import com.callerix.cloudclassroom_gxygwypx.bean.ClazzBean;
import com.callerix.cloudclassroom_gxygwypx.util.StringUtil;
import com.callerix.cloudclassroom_gxygwypx.util.event.ClazzEvent;
import com.callerix.cloudclassroom_gxygwypx.util.event.EventBusUtil;

import org.greenrobot.eventbus.Subscribe;

@SuppressLint("ValidFragment")
public class ClassIntroFragment extends BaseFragment {
    @BindView(R.id.tv_class_introduction)
    TextView tvClassIntroduction;
    @BindView(R.id.tv_class_name)
    TextView tvClassName;
    @BindView(R.id.tv_class_time)
    TextView tvClassTime;

    /**
     * May be null until the arguments or an event supply it.
     */
    private ClazzBean clazz;

    @SuppressLint("ValidFragment")
    public ClassIntroFragment(ClazzBean clazz) {
        super();
        this.clazz = clazz;
    }

    public ClassIntroFragment() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Bundle args = getArguments();

        if (args != null) {
            clazz = (ClazzBean) args.getSerializable("bean");
        }

    }

    @Override
    public void initViewData() {
        // Registering may deliver a pending sticky ClazzEvent at once, so bindData can run twice
        // in a row: once from the event and once below.
        EventBusUtil.register(this);
        if (clazz != null) {
            bindData();
        }
    }


    @Subscribe(sticky = true)
    public void onEvsClassDetailData(ClazzEvent evsDetail) {
        clazz = evsDetail.clazz;
        if (clazz != null) {
            bindData();
        }
    }

    void bindData() {
        // The resource pattern takes begin_date and then end_date as its two arguments. The time
        // line is set only when both dates are present.
        String datePattern = MyApplication.getStringRes(R.string.tv_class_date);

        if (clazz != null && clazz.begin_date != null && clazz.end_date != null) {
            String dateString = String.format(datePattern, clazz.begin_date, clazz.end_date);
            tvClassTime.setText(dateString);
        }
        if (clazz != null && clazz.class_name != null) {
            tvClassName.setText(clazz.class_name);
        }
        if (clazz != null && clazz.introduction != null) {
            tvClassIntroduction.setText(clazz.introduction);
        }
        // The layout listeners are added on every call, whichever fields were set.
        StringUtil.addLayoutListener(tvClassName);
        StringUtil.addLayoutListener(tvClassIntroduction);
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_class_intro;
    }
}
