/*
 * Shows the signed-in user's profile: initViewData requests the user detail from the server, and
 * either the parsed response or, on error, the user held by MyApplication is passed to showUser.
 * showUser fills the views, remembers the avatar URL and saves the user as JSON in shared
 * preferences. onStart and onRestart redraw the avatar from MyApplication each time the screen
 * comes back into view, and onStart also redraws email and mobile. Tapping the avatar row opens a
 * full-size viewer, while the email and mobile rows open PersonalChangeActivity with a "key" extra
 * naming the field.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.callerix.ccr_sipo.R;
import com.callerix.cloudclassroom_gxygwypx.MyApplication;
import com.callerix.cloudclassroom_gxygwypx.bean.UserBean;
import com.callerix.cloudclassroom_gxygwypx.bean.UserInfoBean;
import com.callerix.cloudclassroom_gxygwypx.util.GsonHolder;
import com.callerix.cloudclassroom_gxygwypx.util.ImageUtil.ImageLoaderUtil;
import com.callerix.cloudclassroom_gxygwypx.util.request.NetResponse;
import com.callerix.cloudclassroom_gxygwypx.util.request.RequestFactory;
import com.callerix.cloudclassroom_gxygwypx.util.request.RequestManager;
import com.callerix.cloudclassroom_gxygwypx.util.request.ResultError;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;

public class PersonalInfoActivity extends BaseActivity {

    @BindView(R.id.iv_avatar)
    RoundedImageView ivAvatar;     //头像
    @BindView(R.id.tv)
    TextView tvOrg;                //所属机构
    @BindView(R.id.tv_1)
    TextView tvLoginName;          //登录用户名
    @BindView(R.id.tv_2)
    TextView tvRealname;           //真实姓名

    @BindView(R.id.tv_8)
    TextView tvEmail;              //绑定邮箱
    @BindView(R.id.tv_9)
    TextView tvPhone;              //手机号

    /**
     * Avatar URL from the last showUser call, used by the avatar row's viewer; it stays null until
     * a response or an error has been handled.
     */
    String avatarUrl;

    @Override
    public int getLayoutId() {
        return R.layout.activity_personal_info;
    }


    @Override
    public void initViewData() {
        tvTitleBar.setText(R.string.tv_userinfo_bar);
        // Request id 4097 is the only request this screen sends; onNetSuccess does not check the
        // id, so any successful response body is parsed as a UserInfoBean.
        RequestManager.getInstance().post(4097, RequestFactory.createBareParams(interfacesBean.user_detail), this);
    }

    @Override
    protected void onStart() {
        // Runs each time the screen becomes visible, so these rows show MyApplication's current
        // user, which can differ from what showUser last drew.
        super.onStart();
        ImageLoaderUtil.loadAvatar(MyApplication.getUserBean().avatar, ivAvatar);
        tvEmail.setText(MyApplication.getUserBean().email);
        tvPhone.setText(MyApplication.getUserBean().mobile);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Android calls onRestart just before onStart, so on a restart the avatar load in onStart
        // follows this one.
        ImageLoaderUtil.loadAvatar(MyApplication.getUserBean().avatar, ivAvatar);
    }

    @OnClick({R.id.iv_back, R.id.rl_info0, R.id.rl_info8, R.id.rl_info9})
    public void onclick(View view) {
        Intent intent = new Intent(this, PersonalChangeActivity.class);
        // Left empty for the back and avatar rows, so the check below starts
        // PersonalChangeActivity only for the email and mobile rows.
        String keyString = "";

        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_info0:
                ArrayList<String> urls = new ArrayList<>();
                // The viewer gets a one-item list opened at index 0; the item is whatever showUser
                // last stored in avatarUrl.
                urls.add(avatarUrl);
                startActivity(PhotoDetailActivity.newIntentFromUrls(this, "个人头像", urls, 0));
                break;
            case R.id.rl_info8:
                keyString = "email";
                break;
            case R.id.rl_info9:
                keyString = "mobile";
                break;
            default:
                break;
        }

        if (!TextUtils.isEmpty(keyString)) {
            intent.putExtra("key", keyString);
            startActivity(intent);
        }
    }

    @Override
    public void onNetSuccess(NetResponse netResponse) {
        super.onNetSuccess(netResponse);
        // Only the nested user field of the parsed UserInfoBean is displayed.
        UserBean userBean = GsonHolder.getGson().fromJson(netResponse.body, UserInfoBean.class).user;
        showUser(userBean);

    }

    @Override
    public void onNetError(ResultError resultError) {
        super.onNetError(resultError);
        // fall back to the locally stored user
        UserBean userBean = MyApplication.getUserBean();
        showUser(userBean);
    }

    /**
     * Called from both network callbacks; besides filling the views it overwrites the "userbean"
     * entry in shared preferences, so the stored copy follows the last displayed user, including
     * the MyApplication fallback on error.
     */
    void showUser(UserBean userBean) {

        avatarUrl = userBean.avatar;
        ImageLoaderUtil.loadAvatar(userBean.avatar, ivAvatar);
        tvOrg.setText(userBean.org_name);
        tvLoginName.setText(userBean.username);
        tvRealname.setText(userBean.realname);
        tvEmail.setText(userBean.email);
        tvPhone.setText(userBean.mobile);

        String json = GsonHolder.getGson().toJson(userBean);
        sharedPreUtil.putString("userbean", json);
    }

}
