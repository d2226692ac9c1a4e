/*
 * Lists the notes of one course, using the "box" and "coursebean" extras for the endpoint, title
 * and course id. Notes load in batches: each request sends lastNoteId, and each reply with code
 * 4097 appends notes, moves that cursor to the last note's id and shows the server's total count.
 * A reply with code 4099 reports a deletion and, on status 1, drops the note at currentPosition. A
 * LogoutEvent from the event bus empties the list and cursor and fetches again.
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
import com.callerix.cloudclassroom_gxygwypx.adapter.NoteAdapter;
import com.callerix.cloudclassroom_gxygwypx.bean.BaseBean;
import com.callerix.cloudclassroom_gxygwypx.bean.CourseBean;
import com.callerix.cloudclassroom_gxygwypx.bean.JBoxBean;
import com.callerix.cloudclassroom_gxygwypx.bean.JNoteBean;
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

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.http.RequestParams;

/**
 * 笔记
 */

public class NoteActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_note;
    }

    List<JNoteBean.NoteBean> noteList = new ArrayList<>();
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_num)
    TextView tvNum;
    private NoteAdapter adapter;
    private JBoxBean.BoxBean box;
    private String noteFileName = "note.json";
    CourseBean course;
    /**
     * Empty until a batch loads; afterwards it holds the id of the last note in noteList, e.g.
     * after notes with ids "7" and "9" it is "9".
     */
    String lastNoteId = "";
    /**
     * Index of the note to drop when a 4099 reply succeeds; it has to still point at that note
     * when the reply arrives.
     */
    int currentPosition = 0;

    @Override
    public void initViewData() {
        // Registered before the first request so the event subscriber below is active from the
        // start.
        EventBusUtil.register(this);
        ivRight.setVisibility(View.VISIBLE);
        ivRight.setImageResource(R.mipmap.iv_note);
        tvRightWord.setText(R.string.word_note);
        initViews();

        requestNotes();

    }

    @Override
    protected void onStart() {
        super.onStart();

    }

    void initViews() {
        // Both extras are dereferenced right away and again in every request, so the caller has to
        // supply them.
        box = (JBoxBean.BoxBean) getIntent().getSerializableExtra("box");
        course = (CourseBean) getIntent().getSerializableExtra("coursebean");

        tvTitleBar.setText(box.tool_name);

        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new NoteAdapter(noteList);
        recyclerView.setAdapter(adapter);

        recyclerView.addItemDecoration(new NoteDividerProvider(this, this));

        adapter.setOnItemChildClickListener(new NoteChildClickListener(this));

    }

    void requestNotes() {
        RequestParams params = RequestFactory.createCourseNoteParams(box.tool_url, course.course_id + "", lastNoteId);
        RequestManager.getInstance().post(4097, params, this);
    }

    /**
     * Repeats the request with the current cursor, so a retry continues from the last loaded note.
     */
    @Override
    public void initRetrievingData() {
        requestNotes();
    }

    @Override
    public void onNetSuccess(NetResponse response) {
        super.onNetSuccess(response);
        dismissDataOrNet();
        if (response.requestCode == 4097) {
            JNoteBean jNoteBean = GsonHolder.getGson().fromJson(response.result, JNoteBean.class);
            noteList.addAll(jNoteBean.note);
            // With an empty list there is no last id, and the cursor keeps its previous value.
            if (noteList.size() > 0) {
                lastNoteId = noteList.get(noteList.size() - 1).id;
            }
            // The count comes from the server's note_size, not from the list size, so it can
            // differ from the number of loaded notes.
            tvNum.setText("(" + jNoteBean.note_size + ")");
            adapter.setNewData(noteList);
        } else if (response.requestCode == 4099) {
            BaseBean baseBean = GsonHolder.getGson().fromJson(response.result, BaseBean.class);
            if (baseBean.status == 1) {
                noteList.remove(currentPosition);
                adapter.setNewData(noteList);
            }
            ToastUtil.showToast(baseBean.message);


        }
        // Runs after either reply, so deleting the last remaining note switches to the no-data
        // view.
        if (noteList.size() == 0) {
            showNoData();
        }
    }

    @Override
    public void onNetError(ResultError error) {
        super.onNetError(error);
        showDataOrNet(error.errorCode);
    }

    @OnClick({R.id.iv_back, R.id.iv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_right:
                Intent intent = new Intent(this, EvaluateOrNoteActivity.class);
                // Passes the type code and the course id as a string to the next screen.
                intent.putExtra("type", 4097);
                intent.putExtra("course_id", course.course_id + "");
                startActivity(intent);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvsNoteUpdate(LogoutEvent event) {
        // The cursor is cleared too; otherwise the new request would send the old last note's id
        // instead of starting empty.
        noteList.clear();
        lastNoteId = "";
        requestNotes();
    }
}
