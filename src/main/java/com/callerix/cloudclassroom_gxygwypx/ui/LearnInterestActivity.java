/*
 * Lets the user pick study interests as tags and save them, in one of two flows chosen by the type
 * extra. loadInterests fetches all interests, and onNetSuccess rebuilds the tag list, preselecting
 * the interests the server flags as chosen. saveInterests posts the names in selectedInterests;
 * when that succeeds, the stored user is marked as having interests and done() is called. In the
 * login flow (type 0), skip, a successful save and the back key all reach done(), which opens
 * MainActivity first. In the other flow, done() only finishes with RESULT_OK.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.callerix.ccr_sipo.R;
import com.callerix.cloudclassroom_gxygwypx.MyApplication;
import com.callerix.cloudclassroom_gxygwypx.bean.BaseBean;
import com.callerix.cloudclassroom_gxygwypx.bean.JStudyInterestBean;
import com.callerix.cloudclassroom_gxygwypx.bean.UserBean;
import com.callerix.cloudclassroom_gxygwypx.util.GsonHolder;
import com.callerix.cloudclassroom_gxygwypx.util.ToastUtil;
import com.callerix.cloudclassroom_gxygwypx.util.request.NetResponse;
import com.callerix.cloudclassroom_gxygwypx.util.request.RequestFactory;
import com.callerix.cloudclassroom_gxygwypx.util.request.RequestManager;
import com.callerix.cloudclassroom_gxygwypx.util.request.ResultError;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.xutils.http.RequestParams;

/**
 * 学习兴趣：多选兴趣标签（learning_interest），保存选择（learning_interest_select）。
 * 登录后（用户还没有选过兴趣，没有 type）保存或跳过后进入主页；从学习中心/课程列表进入（type 1）时保存后返回。
 */
public class LearnInterestActivity extends BaseActivity {
    /**
     * The two request codes let onNetSuccess and onNetError tell the list load apart from the
     * save.
     */
    private final int interestRequestCode = 4097;
    private final int selectRequestCode = 4098;

    TagFlowLayout mFlowLayout;
    TextView tvConfirm;

    List<JStudyInterestBean.InterestBean> interests = new ArrayList<>();
    /**
     * Holds the interests that saveInterests sends; onNetSuccess seeds it from the server's
     * interest_selected flags.
     */
    List<JStudyInterestBean.InterestBean> selectedInterests = new ArrayList<>();
    /** 0 登录后进入，1 从学习中心或课程列表进入 */
    private int type;
    private InterestTagAdapter tagAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_learn_interest;
    }

    @Override
    public void initViewData() {
        type = getIntent().getIntExtra("type", 0);
        tvTitleBar.setText(R.string.title_learn_interest_select);
        if (type == 0) {
            // 登录流程：可以跳过，不能返回登录页
            tvRight.setText(R.string.learn_interest_skip);
            tvRight.setVisibility(View.VISIBLE);
            // The null check covers a layout without the back icon. In the login flow the icon is
            // hidden, so the user leaves through skip or save.
            if (ivBack != null) {
                ivBack.setVisibility(View.GONE);
            }
        } else {
            tvRight.setVisibility(View.GONE);
        }
        tagAdapter = new InterestTagAdapter(this, interests);
        mFlowLayout.setAdapter(tagAdapter);
        mFlowLayout.setOnSelectListener(new InterestSelectListener(this));
        loadInterests();
    }

    void loadInterests() {
        RequestParams params = RequestFactory.createUserParams(interfacesBean.learning_interest);
        RequestManager.getInstance().post(interestRequestCode, params, this);
    }

    @Override
    public void initRetrievingData() {
        loadInterests();
    }

    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.tv_right) {
            // 跳过
            done();
        } else if (id == R.id.tv_confirm) {
            saveInterests();
        }
    }

    void saveInterests() {
        // With an empty selection no request is sent, and a hint toast is shown instead.
        if (selectedInterests.isEmpty()) {
            ToastUtil.showToast(getString(R.string.hint_learn_interest_empty));
            return;
        }
        // interest = 所选兴趣的名称，逗号分隔（兴趣只有名称，没有 id）
        StringBuilder names = new StringBuilder();
        // Example: the names "Law" and "Finance" become "Law,Finance". A comma is added only
        // before the second and later names.
        for (JStudyInterestBean.InterestBean bean : selectedInterests) {
            if (names.length() > 0) {
                names.append(',');
            }
            names.append(bean.interest_name);
        }
        RequestParams params = RequestFactory.createUserParams(interfacesBean.learning_interest_select);
        params.addParameter("interest", names.toString());
        RequestManager.getInstance().post(selectRequestCode, params, this);
    }

    /** 登录流程进入主页，其他情况返回 */
    void done() {
        // Only the login flow opens the main screen. Both flows set RESULT_OK for a caller that
        // waits for a result.
        if (type == 0) {
            startActivity(new Intent(this, MainActivity.class));
        }
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onBackPressed() {
        // In the login flow the back key acts like skip and goes on to the main screen.
        if (type == 0) {
            done();
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onNetSuccess(NetResponse response) {
        super.onNetSuccess(response);
        dismissDataOrNet();
        if (response.requestCode == interestRequestCode) {
            JStudyInterestBean bean = GsonHolder.getGson().fromJson(response.result, JStudyInterestBean.class);
            interests.clear();
            // Both lists are rebuilt from scratch, so a reload discards local choices that were
            // not saved.
            selectedInterests.clear();
            Set<Integer> selected = new HashSet<>();
            if (bean.interest != null) {
                interests.addAll(bean.interest);
            }
            // The set holds list positions, not ids. Example: three interests flagged 0, 1 and 1
            // give {1, 2}, and selectedInterests holds the second and third beans.
            for (int i = 0; i < interests.size(); i++) {
                if (interests.get(i).interest_selected == 1) {
                    selected.add(i);
                    selectedInterests.add(interests.get(i));
                }
            }
            // 重建标签并选中已选的兴趣
            tagAdapter.setSelectedList(selected);
            if (interests.isEmpty()) {
                showNoData();
            }
        } else if (response.requestCode == selectRequestCode) {
            BaseBean bean = GsonHolder.getGson().fromJson(response.result, BaseBean.class);
            if (!TextUtils.isEmpty(bean.message)) {
                ToastUtil.showToast(bean.message);
            }
            // The stored user is updated only when a user id is present. The flag interest = 1 is
            // saved back as JSON under the "userbean" key.
            UserBean user = MyApplication.getUserBean();
            if (!TextUtils.isEmpty(user.user_id)) {
                user.interest = 1;
                sharedPreUtil.saveString("userbean", GsonHolder.getGson().toJson(user));
            }
            done();
        }
    }

    @Override
    public void onNetError(ResultError error) {
        super.onNetError(error);
        // A failed list load switches to the error screen. A failed save only shows a toast and
        // leaves the screen open.
        if (error.requestCode == interestRequestCode) {
            showDataOrNet(error.errorCode);
        } else {
            ToastUtil.showToast(error.message);
        }
    }
}
