/*
 * Shows a learning summary for the logged-in user. The header takes the avatar and real name from
 * the application's user bean, and each start posts request code 4097 for learning info.
 * onNetSuccess parses the reply into LearnInfoBean and copies seven of its fields into the summary
 * text views, while onNetError toasts the message for that code. Taps on the header, settings,
 * more, exam, download, interest and course rows open other screens, and the course lists go
 * through CourseListActivity.start.
 */
package com.callerix.cloudclassroom_gxygwypx.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.callerix.ccr_sipo.R;
import com.callerix.cloudclassroom_gxygwypx.MyApplication;
import com.callerix.cloudclassroom_gxygwypx.bean.LearnInfoBean;
import com.callerix.cloudclassroom_gxygwypx.ui.BaseWebActivity;
import com.callerix.cloudclassroom_gxygwypx.ui.CourseListActivity;
import com.callerix.cloudclassroom_gxygwypx.ui.DownloadManageActivity;
import com.callerix.cloudclassroom_gxygwypx.ui.LearnInterestActivity;
import com.callerix.cloudclassroom_gxygwypx.ui.LearnRecordActivity;
import com.callerix.cloudclassroom_gxygwypx.ui.PersonalInfoActivity;
import com.callerix.cloudclassroom_gxygwypx.ui.SetActivity;
import com.callerix.cloudclassroom_gxygwypx.util.ApiUrls;
import com.callerix.cloudclassroom_gxygwypx.util.GsonHolder;
import com.callerix.cloudclassroom_gxygwypx.util.ImageUtil;
import com.callerix.cloudclassroom_gxygwypx.util.ToastUtil;
import com.callerix.cloudclassroom_gxygwypx.util.request.NetResponse;
import com.callerix.cloudclassroom_gxygwypx.util.request.RequestFactory;
import com.callerix.cloudclassroom_gxygwypx.util.request.RequestManager;
import com.callerix.cloudclassroom_gxygwypx.util.request.ResultError;
import com.makeramen.roundedimageview.RoundedImageView;

public class LearnCenterHTFragment extends BaseFragment {


    /**
     * ButterKnife fills these from the ht layout; the year and the five count views below it only
     * get text once the 4097 reply arrives.
     */
    @BindView(R.id.iv_avatar) RoundedImageView ivAvatar;
    @BindView(R.id.tv_username) TextView tvUsername;
    @BindView(R.id.tv_user_info) TextView tvUserInfo;
    @BindView(R.id.tv_year) TextView tvYear;
    @BindView(R.id.tv_total_period) TextView tvTotalPeriod;
    @BindView(R.id.tv_class_num) TextView tvClassNum;
    @BindView(R.id.tv_class_period) TextView tvClassPeriod;
    @BindView(R.id.tv_period) TextView tvPeriod;
    @BindView(R.id.tv_integral) TextView tvIntegral;
    @Override
    public int getLayoutId() {
        return R.layout.fragment_learn_center_ht;
    }

    /**
     * Nothing to set up here, since all content is loaded in onStart and the network callbacks.
     */
    @Override
    public void initViewData() {

    }

    @Override
    public void onStart() {
        super.onStart();
        ImageUtil.ImageLoaderUtil.loadAvatar(MyApplication.getUserBean().avatar, ivAvatar);
        tvUsername.setText(MyApplication.getUserBean().realname);
        // The request is sent on every start, so the summary is fetched again each time the
        // fragment becomes visible.
        loadLearnInfo();
    }

    void loadLearnInfo(){
        // Code 4097 ties this request to the cases in onNetSuccess and onNetError; changing it
        // means changing all three.
        RequestManager.getInstance().post(4097, RequestFactory.createUserParams(ApiUrls.learning), this);
    }

    @Override
    public void onNetSuccess(NetResponse response) {
        super.onNetSuccess(response);
        switch (response.requestCode) {
            case 4097:
                LearnInfoBean beanHT = GsonHolder.getGson().fromJson(response.body, LearnInfoBean.class);
                // Each bean field goes to one view, for example totalScore to the integral view
                // and learningHour to the period view. The views keep their old text until a reply
                // succeeds.
                tvUserInfo.setText(beanHT.userDescribe);
                tvYear.setText(beanHT.year);
                tvTotalPeriod.setText(beanHT.totalLearningHour);
                tvClassNum.setText(beanHT.classNum);
                tvClassPeriod.setText(beanHT.classLearningHour);
                tvPeriod.setText(beanHT.learningHour);
                tvIntegral.setText(beanHT.totalScore);
                break;
        }
    }

    @Override
    public void onNetError(ResultError error) {
        super.onNetError(error);
        switch (error.requestCode){
            case 4097:
                // Only failures of the learning-info request are shown; other codes are left to
                // the base class.
                ToastUtil.showToast(error.message);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the avatar on each resume as well as in onStart.
        ImageUtil.ImageLoaderUtil.loadAvatar(MyApplication.getUserBean().avatar, ivAvatar);
    }

    @OnClick({R.id.iv_set_ht, R.id.view_top, R.id.tv_more, R.id.iv_more, R.id.rl_exam, R.id.ll_download, R.id.ll_course_un_complete,
            R.id.ll_interest, R.id.rl_course_finish, R.id.ll_learn_collect})
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.view_top:
                intent.setClass(activity,PersonalInfoActivity.class);
                startActivity(intent);
                break;
            case R.id.iv_set_ht:
                intent.setClass(activity,SetActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_exam:
                intent.setClass(activity, BaseWebActivity.class);
                // Builds the same exam URL as the other learn center. For user id 42 the query is
                // ?user_id=42, and type -1 is passed as an extra.
                intent.putExtra("url", ApiUrls.exam_user_list + "?user_id=" + MyApplication.getLoginUserId());
                intent.putExtra("title", getResources().getString(R.string.designated_exam));
                intent.putExtra("type", -1);
                startActivity(intent);
                break;
            // The more text and the more icon both open the learning record.
            case R.id.tv_more:
            case R.id.iv_more:
                intent.setClass(activity, LearnRecordActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_download:
                intent.setClass(activity,DownloadManageActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_interest:
                intent.setClass(activity,LearnInterestActivity.class);
                intent.putExtra("type",1);
                startActivity(intent);
                break;
            case R.id.ll_course_un_complete://未完成课程
                // Codes 11, 104 and 105 are the same ones LearnCenterFragment passes for its
                // matching rows, each paired with the same title string.
                CourseListActivity.start(activity, getResources().getString(R.string.learn_un), 11,null);
                break;
            case R.id.rl_course_finish://已完成
                CourseListActivity.start(activity, getResources().getString(R.string.learn_finish), 104,null);
                break;
            case R.id.ll_learn_collect://收藏
                CourseListActivity.start(activity, getResources().getString(R.string.learn_collect), 105,null);
                break;
        }
    }
}
