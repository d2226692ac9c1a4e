/*
 * Builds the learner's hub screen: it shows the logged-in user's avatar and real name, shows or
 * hides menu rows by user type and build flavor, and turns each row tap into a move to another
 * screen. The assessment row is the one asynchronous path. requestZwyLogin posts request code 4098
 * with this fragment as callback. onNetSuccess or onNetError then match that code to either open
 * the returned URL in BaseWebActivity or show a toast.
 */
package com.callerix.cloudclassroom_gxygwypx.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.callerix.ccr_sipo.R;
import com.callerix.cloudclassroom_gxygwypx.MyApplication;
import com.callerix.cloudclassroom_gxygwypx.bean.JZwyUrlBean;
import com.callerix.cloudclassroom_gxygwypx.ui.BaseWebActivity;
import com.callerix.cloudclassroom_gxygwypx.ui.CourseListActivity;
import com.callerix.cloudclassroom_gxygwypx.ui.DownloadManageActivity;
import com.callerix.cloudclassroom_gxygwypx.ui.LearnInterestActivity;
import com.callerix.cloudclassroom_gxygwypx.ui.LearnRecordActivity;
import com.callerix.cloudclassroom_gxygwypx.ui.PersonalInfoActivity;
import com.callerix.cloudclassroom_gxygwypx.ui.ResourceDownloadActivity;
import com.callerix.cloudclassroom_gxygwypx.ui.SetActivity;
import com.callerix.cloudclassroom_gxygwypx.util.ApiUrls;
import com.callerix.cloudclassroom_gxygwypx.util.AppFlavorUtil;
import com.callerix.cloudclassroom_gxygwypx.util.GsonHolder;
import com.callerix.cloudclassroom_gxygwypx.util.ImageUtil;
import com.callerix.cloudclassroom_gxygwypx.util.ToastUtil;
import com.callerix.cloudclassroom_gxygwypx.util.request.NetResponse;
import com.callerix.cloudclassroom_gxygwypx.util.request.RequestFactory;
import com.callerix.cloudclassroom_gxygwypx.util.request.RequestManager;
import com.callerix.cloudclassroom_gxygwypx.util.request.ResultError;
import com.makeramen.roundedimageview.RoundedImageView;

public class LearnCenterFragment extends BaseFragment{

    /**
     * ButterKnife fills these fields from the views of the layout returned by getLayoutId.
     */
    @BindView(R.id.iv_avatar) RoundedImageView ivAvatar;
    @BindView(R.id.tv_username) TextView tvUsername;
    @BindView(R.id.tv_user_info) TextView tvUserInfo;
    @BindView(R.id.rl_course_obligatory) RelativeLayout rlCourseObligatory;
    @BindView(R.id.rl_course_elective) RelativeLayout rlCourseElective;
    @BindView(R.id.rl_course_un_complete) RelativeLayout rlCourseUnComplete;
    @BindView(R.id.rl_recourse_download) RelativeLayout rlRecourseDownload;
    @BindView(R.id.rl_cela) RelativeLayout rlCela;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_learn_center;
    }

    @Override
    public void initViewData() {
        // Only the two zsxc flavors touch the assessment row, and only to make it visible; other
        // flavors keep whatever visibility the layout gives it.
        if(AppFlavorUtil.getFlavor().equals("ccr_zsxc")||AppFlavorUtil.getFlavor().equals("ccr_zsxc_pad")){
            rlCela.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reads the user data and flavor again on every start, so the header and row visibility are
     * refreshed each time the fragment comes back into view.
     */
    @Override
    public void onStart() {
        super.onStart();
        ImageUtil.ImageLoaderUtil.loadAvatar(MyApplication.getUserBean().avatar, ivAvatar);
        tvUsername.setText(MyApplication.getUserBean().realname);
        // User type 0 shows the obligatory and elective rows and hides the incomplete row. Any
        // other value, such as 1, does the reverse, so one of the two groups is always visible.
        rlCourseObligatory.setVisibility(userManager.getUserType() == 0 ? View.VISIBLE : View.GONE);
        rlCourseElective.setVisibility(userManager.getUserType() == 0 ? View.VISIBLE : View.GONE);
        rlCourseUnComplete.setVisibility(userManager.getUserType() == 0 ? View.GONE : View.VISIBLE);
        // The ccr_xczx flavor hides resource download and draws the name in white instead of
        // black.
        rlRecourseDownload.setVisibility(AppFlavorUtil.getFlavor().equals("ccr_xczx") ? View.GONE : View.VISIBLE);
        tvUsername.setTextColor(MyApplication.getColorRes(AppFlavorUtil.getFlavor().equals("ccr_xczx")? R.color.bg_white : R.color.black));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the avatar on every resume, in addition to the load in onStart.
        ImageUtil.ImageLoaderUtil.loadAvatar(MyApplication.getUserBean().avatar, ivAvatar);
    }

    @OnClick({R.id.view_top, R.id.rl_set, R.id.rl_exam, R.id.rl_learn_record,
            R.id.rl_learn_download, R.id.rl_course_obligatory, R.id.rl_course_elective, R.id.rl_course_un_complete,
            R.id.rl_recourse_download, R.id.rl_cela, R.id.rl_course_finish, R.id.rl_learn_collect, R.id.rl_interest})
    public void onViewClicked(View view) {
        // The cases below share one empty Intent and each sets its own target and extras; cases
        // that call CourseListActivity.start or requestZwyLogin leave it unused.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.rl_cela://测评
                requestZwyLogin();
                break;
            case R.id.view_top:
                intent.setClass(activity,PersonalInfoActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_set:
                intent.setClass(activity,SetActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_exam:
                intent.setClass(activity, BaseWebActivity.class);
                // The user id is appended as a query parameter, so for id 42 the URL ends in
                // ?user_id=42; this relies on exam_user_list carrying no query string of its own.
                intent.putExtra("url", ApiUrls.exam_user_list + "?user_id=" + MyApplication.getLoginUserId());
                intent.putExtra("title", getResources().getString(R.string.designated_exam));
                intent.putExtra("type", -1);
                startActivity(intent);
                break;
            case R.id.rl_learn_record:
                intent.setClass(activity, LearnRecordActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_learn_download:
                intent.setClass(activity,DownloadManageActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_interest:
                intent.setClass(activity,LearnInterestActivity.class);
                intent.putExtra("type",1);
                startActivity(intent);
                break;
            case R.id.rl_course_un_complete://未完成课程
                // The course-list cases differ only in the title string and the numeric code
                // passed to CourseListActivity.start; the last argument is null in each call here.
                CourseListActivity.start(activity, getResources().getString(R.string.learn_un), 11,null);
                break;
            case R.id.rl_course_elective:
                CourseListActivity.start(activity, getResources().getString(R.string.learn_xx), 101,null);
                break;
            case R.id.rl_course_obligatory:
                CourseListActivity.start(activity, getResources().getString(R.string.learn_bx), 102,null);
                break;
            case R.id.rl_recourse_download://资源下载
                intent.setClass(activity, ResourceDownloadActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_course_finish://已完成
                CourseListActivity.start(activity, getResources().getString(R.string.learn_finish), 104,null);
                break;
            case R.id.rl_learn_collect:
                CourseListActivity.start(activity, getResources().getString(R.string.learn_collect), 105,null);
                break;
            default:
                break;
        }
    }

    //请求 zwy 登录地址
    public void requestZwyLogin(){
        // Code 4098 is how onNetSuccess and onNetError recognize this reply, so all three places
        // must use the same value.
        RequestManager.getInstance().post(4098, RequestFactory.createDefaultAltParams(ApiUrls.zwy_login), this);
    }

    @Override
    public void onNetSuccess(NetResponse response) {
        super.onNetSuccess(response);
        switch (response.requestCode) {
            case 4098:
                JZwyUrlBean bean = GsonHolder.getGson().fromJson(response.body,JZwyUrlBean.class);
                // A null or empty url means no link came back, and the server's message is shown
                // instead of opening a page.
                if(bean.url == null || bean.url.isEmpty()){
                    ToastUtil.showToast(bean.message);
                }else {
                    Intent intent = new Intent(activity,BaseWebActivity.class);
                    intent.putExtra("url",bean.url);
                    // The title is a fixed string rather than a resource, and the page is started
                    // from the host activity, not the fragment.
                    intent.putExtra("title","中国干部网络学院");
                    activity.startActivity(intent);
                }
                break;
        }
    }

    @Override
    public void onNetError(ResultError error) {
        // Only errors for request 4098 get a toast here; other codes are left to the base class.
        super.onNetError(error);
        switch (error.requestCode){
            case 4098:
                ToastUtil.showToast(error.message);
                break;
        }
    }
}
