/*
 * Wraps the course list header and its three filter tabs. The constructor binds the header's views
 * and keeps the listener. onViewClicked maps a tapped tab label, or the layout around it, to index
 * 0, 1 or 2 and passes that index on. markOpened restyles all three labels so that only the given
 * index looks expanded, while setTabTexts and setTabCVisible only change the label texts and
 * whether tab C is shown. release unbinds the views once, and calling it again does nothing.
 */
package com.callerix.cloudclassroom_gxygwypx.ui.Helper;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.callerix.ccr_sipo.R;
import com.callerix.cloudclassroom_gxygwypx.MyApplication;
import com.callerix.cloudclassroom_gxygwypx.util.StringUtil;

/**
 * 课程列表“最新课程”表头：A（按天）、B（按年月）、C（排序）三个筛选标签。
 * 绑定表头视图，点击标签时把标签序号（0/1/2）交给监听者，并可标出当前展开的标签。
 */
public class CourseListNewheadHelper {

    public interface OnTabClickListener {
        void onTabClicked(int tab);
    }

    TextView tvA;
    TextView tvB;
    TextView tvC;
    RelativeLayout rlTabC;
    View splitView;

    private final OnTabClickListener listener;
    private Unbinder unbinder;

    /**
     * The header view must contain the tab views, because bind fills the view fields from it.
     * listener may be null, and then clicks are ignored.
     */
    public CourseListNewheadHelper(View header, OnTabClickListener listener) {
        this.listener = listener;
        this.unbinder = ButterKnife.bind(this, header);
    }

    /**
     * A tap on a tab's text and a tap on its enclosing layout give the same index. Any other view
     * id returns without notifying anyone.
     */
    public void onViewClicked(View view) {
        int tab;
        switch (view.getId()) {
            case R.id.tv_A:
            case R.id.rl_tabA:
                tab = 0;
                break;
            case R.id.tv_B:
            case R.id.rl_tabB:
                tab = 1;
                break;
            case R.id.tv_C:
            case R.id.rl_tabC:
                tab = 2;
                break;
            default:
                return;
        }
        if (listener != null) {
            listener.onTabClicked(tab);
        }
    }

    public void setTabTexts(CharSequence a, CharSequence b, CharSequence c) {
        tvA.setText(a);
        tvB.setText(b);
        tvC.setText(c);
    }

    /** 只有部分列表有排序标签 C。 */
    public void setTabCVisible(boolean visible) {
        rlTabC.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** 标出展开的标签（-1 表示都收起）。 */
    public void markOpened(int tab) {
        // An index of -1, or any value outside 0 to 2, matches no tab, so all three get the
        // iv_point_bottom icon and grey text. Example: markOpened(1) gives tvB the iv_point_top
        // icon and colorMainTone, while tvA and tvC stay grey with iv_point_bottom.
        TextView[] tabs = {tvA, tvB, tvC};
        for (int i = 0; i < tabs.length; i++) {
            boolean opened = i == tab;
            StringUtil.setRightDrawable(tabs[i], opened ? R.mipmap.iv_point_top : R.mipmap.iv_point_bottom);
            tabs[i].setTextColor(MyApplication.getColorRes(opened ? R.color.colorMainTone : R.color.colorGrey));
        }
    }

    public void release() {
        // Setting unbinder to null makes a second release call skip the unbind.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
