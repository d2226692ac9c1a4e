/*
 * One screen for saving either a course note or a course evaluation, chosen by the type extra,
 * which defaults to the note form. initViewData reads the extras and calls initNote or
 * initEvaluate. The evaluation path also requests a rating template, whose reply may replace the
 * ratings, the max score, the text and the like state. submit checks the input and posts it using
 * the type itself as the request code. onNetSuccess therefore tells the template reply (4099) from
 * a save reply by code alone.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.callerix.ccr_sipo.R;
import com.callerix.cloudclassroom_gxygwypx.adapter.RatingAdapter;
import com.callerix.cloudclassroom_gxygwypx.bean.BaseBean;
import com.callerix.cloudclassroom_gxygwypx.bean.JEvaluateBean;
import com.callerix.cloudclassroom_gxygwypx.util.GsonHolder;
import com.callerix.cloudclassroom_gxygwypx.util.ToastUtil;
import com.callerix.cloudclassroom_gxygwypx.util.event.EventBusUtil;
import com.callerix.cloudclassroom_gxygwypx.util.event.LogoutEvent;
import com.callerix.cloudclassroom_gxygwypx.util.request.NetResponse;
import com.callerix.cloudclassroom_gxygwypx.util.request.RequestFactory;
import com.callerix.cloudclassroom_gxygwypx.util.request.RequestManager;
import com.callerix.cloudclassroom_gxygwypx.util.request.ResultError;

import java.util.ArrayList;
import java.util.List;

import org.xutils.http.RequestParams;

/**
 * 写/改笔记（type 4097，course_note_update）或写/改评价（type 4098，course_comment_send）。
 * 笔记的 extras：course_id，修改时还有 note_id、notes；评价的 extras：course_id，修改时还有 comment（CommentBean）。
 * 评价的打分项（user_comment.rating）从 course_comment_list 取。
 */
public class EvaluateOrNoteActivity extends BaseActivity {
    /**
     * Both type values also serve as request codes in submit.
     */
    static final int TYPE_NOTE = 4097;
    static final int TYPE_EVALUATE = 4098;
    /** 取评价打分项的请求码 */
    private final int templateRequestCode = 4099;

    LinearLayout llEvaluate;
    RecyclerView rvRating;
    TextView tvLike;
    EditText etContent;
    ImageView ivDelete;

    int type;
    /**
     * Both ids stay non-null, because a missing extra is replaced by an empty string.
     */
    String courseId = "";
    String noteId = "";
    JEvaluateBean.CommentBean comment;
    /**
     * This is the list given to RatingAdapter when it is created; later changes edit it in place
     * and then call setNewData.
     */
    List<JEvaluateBean.Rating> ratings = new ArrayList<>();
    /** 1 赞，0 未赞 */
    int like;
    private RatingAdapter ratingAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_evaluate_or_note;
    }

    @Override
    public void initViewData() {
        type = getIntent().getIntExtra("type", TYPE_NOTE);
        courseId = getIntent().getStringExtra("course_id");
        if (courseId == null) {
            courseId = "";
        }
        // The right title-bar button is the save or confirm action for both types.
        tvRight.setVisibility(View.VISIBLE);
        if (type == TYPE_EVALUATE) {
            initEvaluate();
        } else {
            initNote();
        }
    }

    void initNote() {
        tvTitleBar.setText(R.string.title_write_note);
        tvRight.setText(R.string.btn_save);
        etContent.setHint(R.string.hint_note_content);
        // Notes allow up to 1000 characters, evaluations up to 200.
        etContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1000)});
        noteId = getIntent().getStringExtra("note_id");
        if (noteId == null) {
            noteId = "";
        }
        setContent(getIntent().getStringExtra("notes"));
    }

    void initEvaluate() {
        tvTitleBar.setText(R.string.title_write_evaluate);
        tvRight.setText(R.string.btn_confirm);
        etContent.setHint(R.string.tv_hint_evaluate);
        etContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(200)});
        llEvaluate.setVisibility(View.VISIBLE);
        // The comment extra is present only when an existing evaluation is edited. Its text, like
        // state and ratings fill the form before the template request is sent.
        comment = (JEvaluateBean.CommentBean) getIntent().getSerializableExtra("comment");
        if (comment != null) {
            setContent(comment.comment);
            like = comment.my_comment_like;
            if (comment.rating != null) {
                ratings.addAll(comment.rating);
            }
        }
        // This runs even without a comment, so like stays at 0 and shows as unliked.
        showLike();
        rvRating.setLayoutManager(new LinearLayoutManager(this));
        ratingAdapter = new RatingAdapter(ratings);
        rvRating.setAdapter(ratingAdapter);
        ratingAdapter.setOnItemChildClickListener(new EvaluateOrNoteRatingListener(this));
        // The request is sent after the adapter exists, because the reply calls
        // ratingAdapter.setNewData.
        loadRatingTemplate();
    }

    void loadRatingTemplate() {
        // Requests page 1 of the comment list with an empty last argument; only user_comment and
        // my_comment_like are read from the reply.
        RequestParams params = RequestFactory.createCoursePageParams(interfacesBean.course_comment_list, courseId, "1", "");
        RequestManager.getInstance().post(templateRequestCode, params, this);
    }

    void setContent(String text) {
        // Null or empty text leaves the field unchanged; otherwise the cursor is moved to the end
        // of the text.
        if (!TextUtils.isEmpty(text)) {
            etContent.setText(text);
            etContent.setSelection(etContent.length());
        }
    }

    void showLike() {
        tvLike.setSelected(like == 1);
        tvLike.setTextColor(ContextCompat.getColor(this, like == 1 ? R.color.colorMainTone : R.color.colorGrey));
    }

    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.tv_right) {
            submit();
        } else if (id == R.id.iv_delete) {
            etContent.setText("");
        } else if (id == R.id.tv_like) {
            // Toggles between 1 and 0; any value other than 1, such as a server value of 2,
            // becomes 1.
            like = like == 1 ? 0 : 1;
            showLike();
        }
    }

    void submit() {
        // The text is trimmed, so input of only spaces counts as empty.
        String content = etContent.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtil.showToast(getString(R.string.hint_content_no_empty));
            return;
        }
        RequestParams params;
        if (type == TYPE_EVALUATE) {
            // Any rating still at 0 blocks the submit. An empty ratings list passes this check.
            for (JEvaluateBean.Rating rating : ratings) {
                if (rating.score == 0) {
                    ToastUtil.showToast(getString(R.string.hint_rating_empty));
                    return;
                }
            }
            // All ratings are sent as one JSON array string.
            String ratingJson = GsonHolder.getGson().toJson(ratings);
            params = RequestFactory.createCourseRatingParams(interfacesBean.course_comment_send, courseId, like, ratingJson, content);
        } else {
            params = RequestFactory.createNoteSaveParams(interfacesBean.course_note_update, courseId, noteId, content);
        }
        // type doubles as the request code. Because it is not 4099, onNetSuccess handles the reply
        // as a save result.
        RequestManager.getInstance().post(type, params, this);
    }

    /** 点了第 star 颗星（1..5），按满分折算成分数 */
    void setScore(int position, int star) {
        // Positions outside the list, such as a stale click after the template replaced the
        // ratings, are ignored.
        if (position < 0 || position >= ratings.size()) {
            return;
        }
        // This is integer math. With maxScore 10, three stars give 3*10/5 = 6; with maxScore 7,
        // two stars give 14/5 = 2.
        ratings.get(position).score = star * SubmitCommentActivity.maxScore / 5;
        ratingAdapter.setNewData(ratings);
    }

    @Override
    public void onNetSuccess(NetResponse response) {
        super.onNetSuccess(response);
        if (response.requestCode == templateRequestCode) {
            JEvaluateBean bean = GsonHolder.getGson().fromJson(response.result, JEvaluateBean.class);
            JEvaluateBean.UserComment userComment = bean.user_comment;
            if (userComment == null) {
                return;
            }
            // A zero or negative max_score keeps the previous value. The value is a static field
            // on SubmitCommentActivity, so a change outlives this screen.
            if (userComment.max_score > 0) {
                SubmitCommentActivity.maxScore = userComment.max_score;
            }
            // A null or empty template keeps the ratings already filled in from the comment extra.
            if (userComment.rating != null && !userComment.rating.isEmpty()) {
                ratings.clear();
                ratings.addAll(userComment.rating);
                ratingAdapter.setNewData(ratings);
            }
            // Server text fills the field only while it is still empty, so prefilled or typed text
            // is kept.
            if (etContent.length() == 0) {
                setContent(userComment.comment);
            }
            // The server's like state applies only to a new evaluation; an edited comment keeps
            // its own my_comment_like.
            if (comment == null) {
                like = bean.my_comment_like;
                showLike();
            }
        } else {
            // Any request code other than 4099 is treated as a save reply: the server message is
            // shown and the screen closes.
            BaseBean bean = GsonHolder.getGson().fromJson(response.result, BaseBean.class);
            ToastUtil.showToast(bean.message);
            // 通知笔记/评价列表重新加载
            EventBusUtil.bus.post(new LogoutEvent());
            finish();
        }
    }

    @Override
    public void onNetError(ResultError error) {
        super.onNetError(error);
        ToastUtil.showToast(error.message);
    }
}
