/*
 * Base for the app's screens. onCreate inflates the subclass layout, binds it with ButterKnife,
 * loads prefs and interface data and hooks the hint text to retry, and only then calls
 * initViewData. Teardown runs once through callDestroy, from onPause when the screen is finishing
 * or else from onDestroy, and destroyCalled keeps the second path from repeating it. callStop runs
 * only when the screen stops without finishing.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.callerix.cloudclassroom_gxygwypx.util.request.RequestManager;
import com.callerix.cloudclassroom_gxygwypx.util.request.ResultError;
import com.callerix.cloudclassroom_gxygwypx.view.LoadingCustom;
import com.callerix.cloudclassroom_gxygwypx.view.LoadingDialog;

/**
 * 界面基类：布局与 ButterKnife 绑定、标题栏、提示页（无网络/错误/无数据，点击重试）、等待框、网络回调。
 */
public abstract class BaseActivity extends AppCompatActivity implements BaseView {
    /**
     * Filled by ButterKnife from optional ids, so each may be null when the layout lacks that
     * view.
     */
    ImageView ivBack;
    ImageView ivRight;
    TextView tvTitleBar;
    TextView tvRight;
    TextView tvBackWord;
    TextView tvRightWord;
    TextView tvHint;
    RelativeLayout rlHintView;
    public InterfaceJsonBean.InterfacesBean interfacesBean;
    public SecurityPrefs sharedPreUtil;
    public View mContentView;
    private Unbinder unbinder;
    private LoadingDialog loadingDialog;
    private LoadingCustom loadingCustom;
    /**
     * Set once callDestroy has run, so whichever of onPause and onDestroy comes later skips it.
     */
    private boolean destroyCalled;

    public abstract int getLayoutId();

    public abstract void initViewData();

    /**
     * 重新获取数据（提示页点击重试时调用）
     */
    public void initRetrievingData() {
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContentView = getLayoutInflater().inflate(getLayoutId(), null);
        setContentView(mContentView);
        // Must follow setContentView so the views exist; initViewData below relies on the bound
        // fields.
        unbinder = ButterKnife.bind(this);
        sharedPreUtil = SecurityPrefs.getInstance();
        interfacesBean = StringUtil.getInterfacesBean();
        loadingDialog = new LoadingDialog(this);
        if (tvHint != null) {
            tvHint.setOnClickListener(new RetryClickListener(this));
        }
        initViewData();
        // Runs after initViewData so visibility set there is copied. A layout with tv_back_word
        // must also have iv_back, iv_right and tv_right_word, or this throws NullPointerException.
        if (tvBackWord != null) {
            // the title bar's words show with their buttons; a screen that shows an image on the right names it
            tvBackWord.setVisibility(ivBack.getVisibility());
            tvRightWord.setVisibility(ivRight.getVisibility());
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Re-read on each start, so a screen coming back to the foreground sees interface data
        // that changed meanwhile.
        interfacesBean = StringUtil.getInterfacesBean();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // A finishing screen tears down here, before onStop and onDestroy, so its requests and
        // dialogs end as soon as it leaves.
        if (isFinishing() && !destroyCalled) {
            destroyCalled = true;
            callDestroy();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (!isFinishing()) {
            callStop();
        }
    }

    @Override
    protected void onDestroy() {
        // Covers destruction without a finishing pause, such as a configuration change.
        if (!destroyCalled) {
            destroyCalled = true;
            callDestroy();
        }
        super.onDestroy();
    }

    /**
     * 界面退到后台时调用
     */
    public void callStop() {
    }

    /**
     * 界面结束时调用：取消请求、解除绑定
     */
    public void callDestroy() {
        RequestManager.cancelRequests(this);
        EventBusUtil.unregister(this);
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        if (loadingCustom != null) {
            loadingCustom.dismiss();
        }
        if (unbinder != null) {
            unbinder.unbind();
            // Cleared because ButterKnife throws IllegalStateException on a second unbind.
            unbinder = null;
        }
    }

    @Override
    public boolean isCallDestroy() {
        // True as soon as the screen is finishing, even before callDestroy has run.
        return destroyCalled || isFinishing();
    }

    @Override
    public void onNetSuccess(NetResponse response) {
    }

    @Override
    public void onNetError(ResultError error) {
    }

    @Override
    public void showWaitingDialog() {
        if (!isFinishing()) {
            loadingDialog.show(getString(R.string.dialog_loading), true);
        }
    }

    @Override
    public void dismWaitingDialog() {
        // The shared dialog gets dismissOne, while the custom loader, if it was ever created, is
        // dismissed fully.
        loadingDialog.dismissOne();
        if (loadingCustom != null) {
            loadingCustom.dismiss();
        }
    }

    public LoadingCustom getLoadingCustom() {
        // Created on first use only; the dismiss calls elsewhere skip it while it is null.
        if (loadingCustom == null) {
            loadingCustom = new LoadingCustom(this);
        }
        return loadingCustom;
    }

    /**
     * @param code 1没网络   2网络错误, 3数据错误, 4解析错误,  5无数据
     */
    public void showDataOrNet(int code) {
        if (rlHintView == null) {
            return;
        }
        rlHintView.setVisibility(View.VISIBLE);
        // Every code except 1 keeps the no-data picture, and 2 or any unknown code falls to
        // default and shows the network-failure text. For example, 1 gives the no-connection text
        // and picture, and 4 gives the parse-failure text with the no-data picture.
        int netpic = R.mipmap.document_ico_nodata;
        switch (code) {
            case 1:
                tvHint.setText(R.string.hint_no_net);
                netpic = R.mipmap.document_ico_noconnection;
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
            default:
                tvHint.setText(R.string.network_code_error_net_fail);
                break;
        }
        Drawable drawableTop = ContextCompat.getDrawable(MyApplication.getAppContext(), netpic);
        // The picture sits above the text, 30 pixels apart.
        tvHint.setCompoundDrawablesWithIntrinsicBounds(null, drawableTop, null, null);
        tvHint.setCompoundDrawablePadding(30);
    }

    public void dismissDataOrNet() {
        if (rlHintView != null && rlHintView.getVisibility() == View.VISIBLE) {
            rlHintView.setVisibility(View.GONE);
        }
    }

    public void showNoData() {
        showDataOrNet(5);
    }
}
