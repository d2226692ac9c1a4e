/*
 * Shows the comment list for one course, page by page, and opens the comment editor. initViewData
 * registers for events, wires the refresh layout and the list, then posts request 4098 for the
 * current page. Each success adds that page to the shared comments list, which the adapter also
 * holds. A 4100 response removes the entry at removeIndex. The write button opens
 * SubmitCommentActivity once the user's own comment data is known. A LogoutEvent resets the paging
 * and reloads from page one.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.callerix.ccr_sipo.R;
import com.callerix.cloudclassroom_gxygwypx.adapter.EvaluateAdapter;
import com.callerix.cloudclassroom_gxygwypx.bean.BaseBean;
import com.callerix.cloudclassroom_gxygwypx.bean.CourseBean;
import com.callerix.cloudclassroom_gxygwypx.bean.JEvaluateBean;
import com.callerix.cloudclassroom_gxygwypx.util.GsonHolder;
import com.callerix.cloudclassroom_gxygwypx.util.ToastUtil;
import com.callerix.cloudclassroom_gxygwypx.util.event.EventBusUtil;
import com.callerix.cloudclassroom_gxygwypx.util.event.LogoutEvent;
import com.callerix.cloudclassroom_gxygwypx.util.request.NetResponse;
import com.callerix.cloudclassroom_gxygwypx.util.request.RequestFactory;
import com.callerix.cloudclassroom_gxygwypx.util.request.RequestManager;
import com.callerix.cloudclassroom_gxygwypx.util.request.ResultError;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.http.RequestParams;

/**
 * 评价页面
 */
public class CommentActivity extends BaseActivity {

    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_num)
    TextView tvNum;

    /**
     * Read from the "coursebean" extra; loadComments and openSubmitComment dereference it without
     * a null check.
     */
    CourseBean course;

    /**
     * This same list is handed to the adapter, so any change here must be followed by setNewData
     * or a notify call before it shows.
     */
    List<JEvaluateBean.CommentBean> comments = new ArrayList<>();

    private String commentMessage;

    private int isCompleted;

    /**
     * The comment count from the last 4098 response; the 4100 branch shows one less but does not
     * change this field.
     */
    private int commentSize;

    private JEvaluateBean.UserComment userComment;
    private String cacheFileName = "evaluate.json";

    private EvaluateAdapter adapter;

    /**
     * The next page to request; it advances only after a response that reports a positive
     * comment_size.
     */
    int page = 1;
    /**
     * The position removed from comments when a 4100 response succeeds; it must point at the
     * deleted item before that response arrives.
     */
    int removeIndex = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_evaluate;
    }

    @Override
    public void initViewData() {
        // Registration is needed for onEvsEvaluateUpdate to receive LogoutEvent.
        EventBusUtil.register(this);

        ivRight.setVisibility(View.VISIBLE);
        ivRight.setImageResource(R.mipmap.iv_evaluate_grey);
        tvRightWord.setText(R.string.word_comment);

        course = (CourseBean) getIntent().getSerializableExtra("coursebean");
        tvTitleBar.setText(getIntent().getStringExtra("moduleName"));
        tvName.setText(getIntent().getStringExtra("moduleName"));

        setupList();

        loadComments(0);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    void setupList(){
        // Both listener objects get this activity, so they can reach its page state and reload
        // methods.
        refreshLayout.a(new CommentRefreshListener(this));
        refreshLayout.a(new CommentLoadMoreListener(this));

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is built over the comments field itself, not over a copy.
        adapter = new EvaluateAdapter(comments);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new CommentDivider(this,this));
        adapter.setOnItemChildClickListener(new CommentChildClickListener(this));
    }

    void loadComments(int initiative_refresh){
        // A value of 1 sets an empty cache name; any other value uses a per-course name, e.g.
        // course_id 7 gives "7_evaluate.json".
        if(initiative_refresh == 1){
            cacheFileName = "";
        }else{
            cacheFileName = course.course_id+"_evaluate.json";
        }
        // The current page is sent as text, so the page must already be set correctly before this
        // call.
        RequestParams requestParams = RequestFactory.createCoursePageParams(interfacesBean.course_comment_list,course.course_id+"",page+"", cacheFileName);

        RequestManager.getInstance().post(4098,requestParams,this);
    }

    @Override
    public void initRetrievingData() {
        loadComments(0);
    }

    @Override
    public void onNetSuccess(NetResponse response) {
        super.onNetSuccess(response);
        dismissDataOrNet();

        if(response.requestCode == 4098){
            JEvaluateBean jEvaluateBean = GsonHolder.getGson().fromJson(response.body,JEvaluateBean.class);

            isCompleted = jEvaluateBean.is_completed;
            commentMessage = jEvaluateBean.comment_message;
            userComment = jEvaluateBean.user_comment;

            // verify_status 1 hides the write icon; its label copies the icon's visibility, so the
            // two always match.
            ivRight.setVisibility(jEvaluateBean.verify_status == 1 ? View.GONE : View.VISIBLE);
            tvRightWord.setVisibility(ivRight.getVisibility());

            // Results are appended, so a reload of page one must clear comments first, as
            // onEvsEvaluateUpdate does.
            comments.addAll(jEvaluateBean.comment);
            commentSize = jEvaluateBean.comment_size;
            if(commentSize > 0)page++;
            // comment_size is shown as the total, e.g. 12 gives "(12)".
            tvNum.setText("("+commentSize+")");
            adapter.setNewData(comments);

        }else if(response.requestCode == 4100){
            JEvaluateBean jEvaluateBean = GsonHolder.getGson().fromJson(response.body, JEvaluateBean.class);
            if(jEvaluateBean.status == 1){
                // The server reported the delete as successful, so the local entry at removeIndex
                // goes and the shown count drops by one.
                comments.remove(removeIndex);
                tvNum.setText("("+(commentSize-1)+")");
                adapter.setNewData(comments);
                userComment = jEvaluateBean.user_comment;
            }
            ToastUtil.showToast(jEvaluateBean.message);
        }

        // Checked after either response, so a page or a delete that leaves no comments switches to
        // the empty view.
        if(comments.size() == 0){
            showNoData();
        }

    }

    @Override
    public void onNetError(ResultError error) {
        super.onNetError(error);
        if(error.requestCode == 4098){
            // When comments are already shown, a failed load keeps them on screen and only toasts;
            // with none, the error state takes over the page.
            if(comments.size() > 0){
                ToastUtil.showToast(error.message);
            }else {
                showDataOrNet(error.errorCode);
            }
        }else if(error.requestCode == 4100){
            // A failed 4100 request carries a JSON body whose message is shown.
            BaseBean baseBean = GsonHolder.getGson().fromJson(error.body, BaseBean.class);
            ToastUtil.showToast(baseBean.message);
        }
    }

    @OnClick({R.id.iv_back, R.id.iv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_right:
                onWriteCommentClicked(1);
                break;
        }
    }

    void onWriteCommentClicked(int doRefresh){

        // Without the user's comment data from a list response, the list is requested again
        // instead of opening the editor.
        if(userComment != null){
           openSubmitComment();
        }else {
            loadComments(0);
        }


    }

    void openSubmitComment(){
        Intent intent = new Intent(this,SubmitCommentActivity.class);
        intent.putExtra("type",4098);
        intent.putExtra("course_id",course.course_id+"");
        // The first comment is passed for editing only when it belongs to the user, e.g. is_mine
        // 1.
        if(comments.size() > 0 && comments.get(0).is_mine == 1){
            intent.putExtra("comment",comments.get(0));
        }
        intent.putExtra("user_comment",userComment);
        startActivity(intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvsEvaluateUpdate(LogoutEvent logoutEvent){
        // The page is reset and the list cleared before loading, so page one is not added on top
        // of the old entries.
        page = 1;
        comments.clear();
        loadComments(0);
    }
}
