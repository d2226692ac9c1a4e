/*
 * Lets a user rate a course and write a comment, then sends both to the server. initViewData loads
 * the course id and the user's existing comment from the intent, shows the text with a
 * remaining-character count, and lists the rating items in a RatingAdapter built on
 * userComment.rating. Submitting is allowed only when at least one rating is non-zero; the ratings
 * go out as JSON with the text, and any successful reply closes the page.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.callerix.ccr_sipo.R;
import com.callerix.cloudclassroom_gxygwypx.adapter.RatingAdapter;
import com.callerix.cloudclassroom_gxygwypx.bean.BaseBean;
import com.callerix.cloudclassroom_gxygwypx.bean.JEvaluateBean;
import com.callerix.cloudclassroom_gxygwypx.bean.JEvaluateBean.CommentBean;
import com.callerix.cloudclassroom_gxygwypx.util.GsonHolder;
import com.callerix.cloudclassroom_gxygwypx.util.StringUtil;
import com.callerix.cloudclassroom_gxygwypx.util.ToastUtil;
import com.callerix.cloudclassroom_gxygwypx.util.event.EventBusUtil;
import com.callerix.cloudclassroom_gxygwypx.util.event.LogoutEvent;
import com.callerix.cloudclassroom_gxygwypx.util.request.NetResponse;
import com.callerix.cloudclassroom_gxygwypx.util.request.RequestFactory;
import com.callerix.cloudclassroom_gxygwypx.util.request.RequestManager;
import com.callerix.cloudclassroom_gxygwypx.util.request.ResultError;

import org.xutils.http.RequestParams;

/**
 * 评价界面
 */

public class SubmitCommentActivity extends BaseActivity {
    @BindView(R.id.iv_finish)
    ImageView ivFinish;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.tv_hint_num)
    TextView tvHintNum;
    private CommentBean commentBean;
    /**
     * Holds the comment text, maximum score and rating list; scores are set on these rating items,
     * and this same list is serialized on submit.
     */
    JEvaluateBean.UserComment userComment;
    private String courseId = "";

    /**
     * Static, so the value from the most recently opened page is what every other reader of this
     * field sees.
     */
    public static int maxScore = 5;

    private RatingAdapter ratingAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_submit_comment;
    }

    @Override
    public void initViewData() {
        courseId = getIntent().getStringExtra("course_id");
        commentBean = (CommentBean) getIntent().getSerializableExtra("comment");
        userComment = (JEvaluateBean.UserComment) getIntent().getSerializableExtra("user_comment");

        // userComment must be present in the intent; its max_score replaces the default of 5.
        maxScore = userComment.max_score;

        etContent.setHint(R.string.tv_hint_evaluate);
        etContent.setText(userComment.comment);
        // The remaining count assumes a 200-character limit, e.g. an existing comment of 30
        // characters shows 170.
        tvHintNum.setText(StringUtil.formatString(R.string.tv_hint_num, (200 - etContent.length()) + ""));
        etContent.addTextChangedListener(new CommentTextWatcher(this));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        ratingAdapter = new RatingAdapter(userComment.rating);
        recyclerView.setAdapter(ratingAdapter);

        ratingAdapter.setOnItemChildClickListener(new SubmitCommentRatingListener(this));
    }

    @OnClick({R.id.iv_finish, R.id.tv_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_finish:
                finish();
                break;
            case R.id.tv_submit:
                String content = etContent.getText().toString();
                // Submission needs at least one non-zero score; otherwise only a hint toast is
                // shown.
                if (!hasNoScore()) {
                    String ratingJson = GsonHolder.getGson().toJson(userComment.rating);
                    // Uses the course comment endpoint from the base activity's interfacesBean.
                    RequestParams params = RequestFactory.createCourseRatingParams(interfacesBean.course_comment_send, courseId, 0, ratingJson, content);
                    RequestManager.getInstance().post(4098, params, this);
                } else {
                    ToastUtil.showToast(getString(R.string.tv_hint_comment));
                }
                break;
        }
    }

    @Override
    public void onNetSuccess(NetResponse response) {
        super.onNetSuccess(response);
        BaseBean baseBean = GsonHolder.getGson().fromJson(response.result, BaseBean.class);
        ToastUtil.showToast(baseBean.message);
        //这里应该关闭这个页面
        if (baseBean.status == 1) {
            EventBusUtil.bus.post(new LogoutEvent());
        }
        finish();
    }

    @Override
    public void onNetError(ResultError error) {
        super.onNetError(error);
        ToastUtil.showToast(error.message);
    }

    /**
     * Returns true when every rating is 0, and also when the rating list is empty.
     */
    boolean hasNoScore() {
        boolean noScore = true;
        for(JEvaluateBean.Rating rating: userComment.rating) {
            if (rating.score != 0) {
                noScore = false;
                break;
            }
        }
        return noScore;
    }

    /**
     * Sets every rating item to the same score, e.g. 3 turns scores [0, 5, 2] into [3, 3, 3].
     */
    void setAllScores(int score) {
        for (int i = 0; i < userComment.rating.size(); i++) {
            userComment.rating.get(i).score = score;
        }
    }
}
