/*
 * Base for the app's fragments. It builds or reuses the root view, binds optional title-bar and
 * hint views, sets shared fields and then calls the subclass's initViewData. It also holds a
 * loading dialog and a hint panel that shows a text and picture for a network outcome code.
 * onStop, onDestroyView and onDestroy are final, and onDestroy ends in releaseBindings, which
 * subclasses extend for their own cleanup.
 */
package com.callerix.cloudclassroom_gxygwypx.fragment;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.callerix.ccr_sipo.R;
import com.callerix.cloudclassroom_gxygwypx.MyApplication;
import com.callerix.cloudclassroom_gxygwypx.bean.InterfaceJsonBean;
import com.callerix.cloudclassroom_gxygwypx.util.SecurityPrefs;
import com.callerix.cloudclassroom_gxygwypx.util.StringUtil;
import com.callerix.cloudclassroom_gxygwypx.util.event.EventBusUtil;
import com.callerix.cloudclassroom_gxygwypx.util.request.BaseView;
import com.callerix.cloudclassroom_gxygwypx.util.request.NetResponse;
import com.callerix.cloudclassroom_gxygwypx.util.request.ResultError;
import com.callerix.cloudclassroom_gxygwypx.util.request.UpdateChecker;
import com.callerix.cloudclassroom_gxygwypx.view.LoadingDialog;

public abstract class BaseFragment extends Fragment implements BaseView {
    /**
     * All title-bar and hint views are optional, so a layout without them leaves these fields
     * null.
     */
    @Nullable
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @Nullable
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @Nullable
    @BindView(R.id.tv_title_bar)
    TextView tvTitleBar;
    @Nullable
    @BindView(R.id.tv_right)
    TextView tvRight;
    @Nullable
    @BindView(R.id.tv_back_word)
    TextView tvBackWord;
    @Nullable
    @BindView(R.id.tv_right_word)
    TextView tvRightWord;
    @Nullable
    @BindView(R.id.tv_hint)
    TextView tvHint;
    @Nullable
    @BindView(R.id.rl_hint_view)
    RelativeLayout rlHintView;
    /**
     * Set in onCreateView, after binding and before initViewData.
     */
    public Activity activity;
    public SecurityPrefs userManager;
    /**
     * Read from StringUtil in onCreateView and again on each onStart.
     */
    public InterfaceJsonBean.InterfacesBean interfaces;
    public LayoutInflater inflater;
    public Unbinder unbinder;
    /**
     * Kept across view recreation and returned by getContentView unless a subclass overrides it.
     */
    private View rootView;
    private LoadingDialog loadingDialog;

    @Nullable
    @Override
    public final View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                                   @Nullable Bundle savedInstanceState) {
        this.inflater = inflater;
        // A root view left from an earlier onCreateView is detached from its old parent so it can
        // be returned and attached again.
        if (rootView != null) {
            ViewParent parent = rootView.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(rootView);
            }
        }
        // By default this returns the kept root view, so a layout is inflated only when none
        // exists and getLayoutId is positive.
        rootView = getContentView();
        if (rootView == null && getLayoutId() > 0) {
            rootView = inflater.inflate(getLayoutId(), null);
        }
        // Binding comes before initViewData so subclasses can use the bound fields there.
        unbinder = ButterKnife.bind(this, rootView);

        loadingDialog = new LoadingDialog(getContext());
        activity = getActivity();
        userManager = SecurityPrefs.getInstance();
        interfaces = StringUtil.getInterfacesBean();

        initViewData();
        // The back and right word labels take the visibility their icons were given in
        // initViewData.
        if (tvBackWord != null) {
            tvBackWord.setVisibility(ivBack.getVisibility());
            tvRightWord.setVisibility(ivRight.getVisibility());
        }

        if (tvHint != null) {
            tvHint.setOnClickListener(new BaseFragmentRetryClickListener(this));
        }

        // Each view creation fetches interfaces and checks user status, each through its own
        // UpdateChecker.
        new UpdateChecker(activity).fetchInterfaces();
        new UpdateChecker(activity).checkUserStatus();
        return rootView;
    }

    public abstract int getLayoutId();

    public abstract void initViewData();

    /**
     * 外界获得fragment内部view
     */
    public View getContentView() {
        return rootView;
    }

    public LoadingDialog getLoadingDialog() {
        return loadingDialog;
    }

    @Override
    public void showWaitingDialog() {
        loadingDialog.show(getResources().getString(R.string.dialog_loading), true);
    }

    @Override
    public void dismWaitingDialog() {
        loadingDialog.dismissOne();
    }

    /**
     * 加载数据,需要手工加载数据的在此方法添加加载代码
     */
    public void loadData() {
    }

    @Override
    public void onPause() {
        super.onPause();
        // onLeaveScreen fires only for a pause caused by the activity finishing or the fragment
        // being detached.
        if (isCallDestroy()) {
            onLeaveScreen();
        }
    }

    /**
     * 退出屏幕通知
     */
    public void onLeaveScreen() {
    }


    /**
     * 是否结束
     *
     * @return 是否结束
     */
    @Override
    public boolean isCallDestroy() {
        // True when the host activity is finishing or this fragment is detached.
        return (getActivity() != null && getActivity().isFinishing())
                || isDetached();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Read again on every start, so interfaces updated while the fragment was stopped are
        // picked up.
        interfaces = StringUtil.getInterfacesBean();
    }

    public void releaseBindings() {
        // Unregisters from the event bus and clears the view bindings. unbinder is null only if
        // onCreateView never ran.
        EventBusUtil.unregister(this);
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    @Deprecated
    public final void onStop() {
        super.onStop();
    }

    @Override
    @Deprecated
    public final void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    @Deprecated
    public final void onDestroy() {
        // releaseBindings runs after the framework's own destroy handling.
        super.onDestroy();
        releaseBindings();
    }


    @Override
    public void onNetSuccess(NetResponse result) {
        // Any network result hides the hint, and subclasses show it again when they need to.
        hideHint();
    }

    @Override
    public void onNetError(ResultError error) {
        hideHint();
    }

    /**
     * @param testNoData 1没网络   2网络错误, 3数据错误, 4解析错误,  5无数据
     */
    void showHint(int testNoData) {
        // The panel is shown with the no-data picture by default; only code 1 swaps in the
        // no-connection picture.
        rlHintView.setVisibility(View.VISIBLE);
        int netpic = R.mipmap.document_ico_nodata;
        Drawable drawableLeft = ContextCompat.getDrawable(MyApplication.getAppContext(), netpic);
        switch (testNoData) {
            case 1:
                tvHint.setText(R.string.hint_no_net);
                netpic = R.mipmap.document_ico_noconnection;
                drawableLeft = ContextCompat.getDrawable(MyApplication.getAppContext(), netpic);
                break;
            case 2:
                tvHint.setText(R.string.network_code_error_net_fail);
                break;
            case 3:
                tvHint.setText(R.string.network_code_error_data_fail);
                break;
            case 4:
                tvHint.setText(R.string.network_code_error_data_parase_fail_);
                break;
            case 5:
                tvHint.setText(R.string.hint_no_data);
                break;
            // Codes outside 1 to 5 fall back to the network-failure text.
            default:
                tvHint.setText(R.string.network_code_error_net_fail);
                break;
        }
        // The picture is placed above the text, 30 pixels away from it.
        tvHint.setCompoundDrawablesWithIntrinsicBounds(null, drawableLeft, null, null);
        tvHint.setCompoundDrawablePadding(30);
    }

    public void hideHint() {
        // Does nothing when the panel is absent or already hidden.
        if (rlHintView != null && rlHintView.getVisibility() == View.VISIBLE)
            rlHintView.setVisibility(View.GONE);
    }

    public void showNoData() {
        // Code 5 selects the no-data text with the default picture.
        showHint(5);
    }

    public void showNoNet() {
        // Code 1 is the only code that changes the picture as well as the text.
        showHint(1);
    }

    public void showParseError() {
        showHint(4);
    }

}
