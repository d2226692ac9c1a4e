/*
 * Shows a paged comment list for one course tool, which it takes from the box and coursebean
 * intent extras, and can open the comment editor. List pages are posted with request code 4098.
 * onNetSuccess and onNetError branch on that code and on 4100, which removes the row at position.
 * The comments list is shared with the adapter and grows with each page, and page advances after
 * each non-empty reply. A LogoutEvent resets page and list, then reloads.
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
import com.callerix.cloudclassroom_gxygwypx.bean.JBoxBean;
import com.callerix.cloudclassroom_gxygwypx.bean.JEvaluateBean;
import com.callerix.cloudclassroom_gxygwypx.bean.JEvaluateBean.CommentBean;
import com.callerix.cloudclassroom_gxygwypx.util.GsonHolder;
import com.callerix.cloudclassroom_gxygwypx.util.ScormStudyTracker;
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
 * 评论列表页，可以直接发表评论
 */
public class EvaluateActivity extends BaseActivity {
	@BindView(R.id.iv_right)
	ImageView ivRight;
	@BindView(R.id.tv_num)
	TextView tvNum;
	@BindView(R.id.tv_name)
	TextView tvName;
	@BindView(R.id.recyclerView)
	RecyclerView recyclerView;
	@BindView(R.id.refreshLayout)
	SmartRefreshLayout refreshLayout;

	/**
	 * message and completedFlag come from the last list reply; openEvaluate uses them to decide
	 * whether to block writing.
	 */
	private String message;
	private int completedFlag;
	private EvaluateAdapter adapter;
	List<CommentBean> comments = new ArrayList<>();
	/**
	 * Overwritten on every loadComments call, so this initial value is never sent.
	 */
	private String evaluateFileName = "evaluate.json";
	CourseBean course;
	private JBoxBean.BoxBean box;
	/**
	 * The next page number to request. It starts at 1 and is incremented only after a reply that
	 * reports comments.
	 */
	int page = 1;
	/**
	 * The index of the comment removed when a 4100 reply reports success.
	 */
	int position = 0;
	private int commentCount;

	@Override
	public int getLayoutId() {
		return R.layout.activity_evaluate;
	}

	@Override
	public void initViewData() {
		EventBusUtil.register(this);
		ivRight.setVisibility(View.VISIBLE);
		ivRight.setImageResource(R.mipmap.iv_evaluate_grey);
		tvRightWord.setText(R.string.word_comment);
		// Both extras must be present, because box.tool_name and course.course_id are read without
		// null checks.
		box = (JBoxBean.BoxBean) getIntent().getSerializableExtra("box");
		course = (CourseBean) getIntent().getSerializableExtra("coursebean");
		tvTitleBar.setText(box.tool_name);
		tvName.setText(box.tool_name);
		initList();
		loadComments(0);
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	void initList() {
		// Refresh and load-more listeners are attached through the layout's a methods.
		refreshLayout.a(new EvaluateRefreshListener(this));
		refreshLayout.a(new EvaluateLoadMoreListener(this));
		recyclerView.setHasFixedSize(true);
		recyclerView.setLayoutManager(new LinearLayoutManager(this));
		// The adapter is given the same list instance that replies append to.
		adapter = new EvaluateAdapter(comments);
		recyclerView.setAdapter(adapter);
		RecyclerView.ItemDecoration divider = new EvaluateDividerDecoration(this, this);
		recyclerView.addItemDecoration(divider);
		adapter.setOnItemChildClickListener(new EvaluateItemChildClickListener(this));
	}

	/**
	 * Only only_mine == 1 sends an empty file name. Any other value uses the course id, for
	 * example course 12 gives "12_evaluate.json". The current page number is sent along.
	 */
	void loadComments(int only_mine) {
		if (only_mine == 1) {
			evaluateFileName = "";
		} else {
			evaluateFileName = course.course_id + "_evaluate.json";
		}
		RequestParams params = RequestFactory.createCoursePageParams(interfacesBean.course_comment_list, course.course_id + "", page + "",
				evaluateFileName);
		RequestManager.getInstance().post(4098, params, this);
	}

	@Override
	public void initRetrievingData() {
		// A retry asks for the current page again with the default (not-mine) file name.
		loadComments(0);
	}

	@Override
	public void onNetSuccess(NetResponse response) {
		super.onNetSuccess(response);
		dismissDataOrNet();
		if (response.requestCode == 4098) {
			JEvaluateBean bean = GsonHolder.getGson().fromJson(response.result, JEvaluateBean.class);

			completedFlag = bean.is_completed;
			message = bean.comment_message;
			// When verify_status is 1, the write button and its label are hidden together.
			ivRight.setVisibility(bean.verify_status == 1 ? View.GONE : View.VISIBLE);
			tvRightWord.setVisibility(ivRight.getVisibility());
			// Each reply is appended rather than replacing the list. comment_size is shown as the
			// total, and a positive total moves page forward, for example from 1 to 2.
			comments.addAll(bean.comment);
			commentCount = bean.comment_size;
			if (commentCount > 0)
				page++;
			tvNum.setText("(" + commentCount + ")");
			adapter.setNewData(comments);
		} else if (response.requestCode == 4100) {
			BaseBean base = GsonHolder.getGson().fromJson(response.result, BaseBean.class);
			if (base.status == 1) {
				// Removes the row at position and lowers the shown count, for example from "(5)"
				// to "(4)". Any message from the server is shown as a toast.
				comments.remove(position);
				tvNum.setText("(" + (--commentCount) + ")");
				adapter.setNewData(comments);
			}
			ToastUtil.showToast(base.message);
		}
		// The no-data view appears after either kind of reply if the list ends up empty.
		if (comments.size() == 0)
			showNoData();
	}

	@Override
	public void onNetError(ResultError error) {
		super.onNetError(error);
		if (error.requestCode == 4098) {
			// List errors become a toast when rows are already shown; otherwise the full error
			// view for that code replaces the list.
			if (comments.size() > 0)
				ToastUtil.showToast(error.message);
			else
				showDataOrNet(error.errorCode);
		} else if (error.requestCode == 4100) {
			// For a 4100 error, the message is parsed from the error body.
			BaseBean base = GsonHolder.getGson().fromJson(error.result, BaseBean.class);
			ToastUtil.showToast(base.message);
		}
	}

	@OnClick({ R.id.iv_back, R.id.iv_right })
	public void onViewClicked(View view) {
		switch (view.getId()) {
		case R.id.iv_back:
			finish();
			break;
		case R.id.iv_right:
			openEvaluate(1);
			break;
		}
	}

	/*
	 * 打开评论页
	 */
	void openEvaluate(int type) {
		// Writing is blocked with the server's message only when type is 1, the course is flagged
		// as needing completion, and progress is below 100. For example, 80 shows the toast, while
		// 100 opens the editor.
		if (type == 1 && completedFlag == 1 && ScormStudyTracker.computeProgress(course).intValue() < 100) {
			ToastUtil.showToast(message);
		} else {
			Intent intent = new Intent(this, EvaluateOrNoteActivity.class);
			intent.putExtra("type", 4098);
			intent.putExtra("course_id", course.course_id + "");
			// The first comment is passed to the editor only when it belongs to the user.
			if (comments.size() > 0) {
				if (comments.get(0).is_mine == 1)
					intent.putExtra("comment", comments.get(0));
			}
			startActivity(intent);
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvsEvaluateUpdate(LogoutEvent event) {
		// Reset before loading, so the refreshed list is not appended to the old rows.
		page = 1;
		comments.clear();
		loadComments(0);
	}

}
