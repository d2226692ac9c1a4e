/*
 * Turns a course's JSON manifest into one flat list of chapters, each followed by its courseware,
 * and shows it with per-item learning progress and a highlighted playing item. It also starts
 * download selection for the course. initViewData creates CatalogAdapter in mode 0 over the shared
 * scormList, registers for sticky events and calls loadCatalog. loadCatalog refills that list
 * through flattenManifest and passes the course to the adapter, so the adapter rebuilds its
 * progress map. A CourseEvent swaps the course and reloads, while a PositionEvent only moves the
 * highlight; the audio catalog reuses flattenManifest and CatalogAdapter.
 */
package com.callerix.cloudclassroom_gxygwypx.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.callerix.ccr_sipo.R;
import com.callerix.cloudclassroom_gxygwypx.MyApplication;
import com.callerix.cloudclassroom_gxygwypx.adapter.SelectDownloadAdapter;
import com.callerix.cloudclassroom_gxygwypx.bean.CourseBean;
import com.callerix.cloudclassroom_gxygwypx.bean.Scobean;
import com.callerix.cloudclassroom_gxygwypx.bean.ScormBean;
import com.callerix.cloudclassroom_gxygwypx.ui.DownloadSelectActivity;
import com.callerix.cloudclassroom_gxygwypx.util.GsonHolder;
import com.callerix.cloudclassroom_gxygwypx.util.ToastUtil;
import com.callerix.cloudclassroom_gxygwypx.util.event.CourseEvent;
import com.callerix.cloudclassroom_gxygwypx.util.event.EventBusUtil;
import com.callerix.cloudclassroom_gxygwypx.util.event.PositionEvent;

import org.greenrobot.eventbus.Subscribe;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 课程详情的“目录”页：manifest 里的章节和课件按 CourseDetailActivity 的顺序展开成一个列表，
 * 课件后面显示学习进度（course.sco）和离线状态。点击课件跳到该节播放（PositionEvent，见
 * CourseCatalogItemClickListener），底部“下载课程”进入选择下载。
 */
@SuppressLint("ValidFragment")
public class CourseCatalogFragment extends BaseFragment {
    /* views bound by the _ViewBinding */
    RecyclerView recyclerView;
    TextView tvDownload;

    /**
     * Null until a constructor or a CourseEvent supplies one; loadCatalog treats null as an empty
     * catalog, and onViewClicked treats it as nothing to download.
     */
    CourseBean course;
    /** 选中（正在播放）的条目在目录中的位置 */
    private int type;
    private final List<ScormBean> scormList = new ArrayList<>();
    private CatalogAdapter adapter;

    @SuppressLint("ValidFragment")
    public CourseCatalogFragment(CourseBean courseBean, int type) {
        super();
        this.course = courseBean;
        this.type = type;
    }

    public CourseCatalogFragment() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_course_catalog;
    }

    @Override
    public void initViewData() {
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new CatalogAdapter(scormList, 0, type, course);
        adapter.setOnItemClickListener(new CourseCatalogItemClickListener(this));
        recyclerView.setAdapter(adapter);
        EventBusUtil.register(this);
        loadCatalog();
    }

    void loadCatalog() {
        // The same scormList given to the adapter is refilled in place rather than replaced.
        scormList.clear();
        if (course != null) {
            scormList.addAll(flattenManifest(course.manifest, new CourseCatalogScormListType(this).getType()));
        }
        adapter.setCourse(course);
        // The highlight is reapplied on every reload, using the position received last.
        adapter.setCheckedPosition(type);
    }

    /** 课程信息刷新（例如加入学习后重新获取了课程） */
    @Subscribe(sticky = true)
    public void onEvsCourseDetailData(CourseEvent event) {
        if (event.course != null) {
            course = event.course;
            // Before initViewData the adapter is null, so the event only stores the course and the
            // first loadCatalog picks it up.
            if (adapter != null) {
                loadCatalog();
            }
        }
    }

    /** 播放的章节变了 */
    @Subscribe(sticky = true)
    public void onEvsClickItemChange(PositionEvent event) {
        type = event.position;
        if (adapter != null) {
            adapter.setCheckedPosition(type);
        }
    }

    /** 下载课程 */
    public void onViewClicked() {
        if (course == null) {
            return;
        }
        // Download selection opens only when user_course_id is non-zero, with the whole CourseBean
        // passed under the extra key coursebean; with 0, a prompt string is shown instead.
        if (course.user_course_id != 0) {
            Intent intent = new Intent(getActivity(), DownloadSelectActivity.class);
            intent.putExtra("coursebean", course);
            startActivity(intent);
        } else {
            ToastUtil.showToast(getString(R.string.prompt_course_please_choose));
        }
    }

    /**
     * manifest 中的章节与课件，和 CourseDetailActivity 一样展开：章节（is_child == 1）后面紧跟它的课件。
     */
    static List<ScormBean> flattenManifest(String manifest, Type listType) {
        List<ScormBean> list = new ArrayList<>();
        // An empty or null manifest, JSON that Gson rejects, and a literal JSON null all give an
        // empty list rather than an error.
        if (TextUtils.isEmpty(manifest)) {
            return list;
        }
        List<ScormBean> scorms;
        try {
            scorms = GsonHolder.getGson().fromJson(manifest, listType);
        } catch (JsonParseException e) {
            return list;
        }
        if (scorms == null) {
            return list;
        }
        // Example: a manifest of [chapter A with children a1 and a2, item b] becomes A, a1, a2, b.
        // Children of an entry whose is_child is not 1 are left out, and only one level is
        // expanded.
        for (ScormBean sc : scorms) {
            list.add(sc);
            if (sc.is_child == 1 && sc.children != null) {
                list.addAll(sc.children);
            }
        }
        return list;
    }

    /**
     * 目录列表：SelectDownloadAdapter 的条目（mode 0 课程目录，mode 3 深色的播放目录），
     * 课件右侧再显示服务器记录的学习进度（course.sco：按 identifierref 对应，已学完或学到的位置）。
     */
    static class CatalogAdapter extends SelectDownloadAdapter {
        /**
         * Progress records keyed by sco id and rebuilt from course.sco on every setCourse;
         * progressText looks items up here by identifierref.
         */
        private final Map<String, Scobean> progress = new HashMap<>();
        private final int catalogMode;

        CatalogAdapter(List<ScormBean> data, int mode, int checkedPosition, CourseBean course) {
            super(R.layout.item_child_group, data, mode, checkedPosition, course);
            this.catalogMode = mode;
            // Builds the progress map for the initial course; the fragment calls setCourse again
            // on each reload.
            setCourse(course);
        }

        void setCourse(CourseBean course) {
            this.course = course;
            // The map is cleared first, so a course with no sco, or with sco that fails to parse,
            // shows no stale progress. Records with no id are skipped, and a later record with a
            // duplicate id overwrites the earlier one.
            progress.clear();
            if (course == null || TextUtils.isEmpty(course.sco)) {
                return;
            }
            List<Scobean> scos;
            try {
                scos = GsonHolder.getGson().fromJson(course.sco, new TypeToken<List<Scobean>>() {
                }.getType());
            } catch (JsonParseException e) {
                return;
            }
            if (scos != null) {
                for (Scobean sco : scos) {
                    if (sco != null && sco.getSco_id() != null) {
                        progress.put(sco.getSco_id(), sco);
                    }
                }
            }
        }

        @Override
        protected void convert(BaseViewHolder helper, ScormBean item) {
            // The base row is drawn first so its download status text can be read and kept; items
            // without progress keep the base row untouched.
            super.convert(helper, item);
            String text = progressText(item);
            if (TextUtils.isEmpty(text)) {
                return;
            }
            TextView status = helper.getView(R.id.tv_download_status);
            // When the base row already shows a status, the two are joined as the progress text,
            // then " · ", then that status.
            if (status.getVisibility() == View.VISIBLE && status.getText().length() > 0) {
                text = text + " · " + status.getText();
            }
            helper.setText(R.id.tv_download_status, text);
            helper.setVisible(R.id.tv_download_status, true);
            helper.setVisible(R.id.rl_right, true);
            if (catalogMode == 3) {
                helper.setTextColor(R.id.tv_download_status, MyApplication.getColorRes(R.color.colorGreyWhite));
            }
        }

        String progressText(ScormBean item) {
            // Only courseware rows (is_child 0) that have an identifierref can carry progress.
            // Chapters, unmatched rows, and records that are neither completed nor past second 0
            // all return null.
            if (item.is_child != 0 || item.identifierref == null) {
                return null;
            }
            Scobean sco = progress.get(item.identifierref);
            if (sco == null) {
                return null;
            }
            if (sco.getCompleted() == 1) {
                return MyApplication.getStringRes(R.string.catalog_completed);
            }
            int seconds = (int) sco.getLesson_location();
            if (seconds <= 0) {
                return null;
            }
            // lesson_location is truncated to whole seconds. Example: 3725 gives 1:02:05 and 125
            // gives 02:05; Locale.US keeps the digits ASCII whatever the device locale.
            String time = seconds >= 3600
                    ? String.format(Locale.US, "%d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60)
                    : String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
            return String.format(MyApplication.getStringRes(R.string.catalog_learned_to), time);
        }
    }
}
