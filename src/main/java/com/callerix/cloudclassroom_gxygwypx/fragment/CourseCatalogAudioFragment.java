/*
 * Shows a course's flattened list of chapters and courseware inside the audio player, with the
 * entry being played highlighted. initViewData builds the shared CatalogAdapter in mode 3,
 * registers for events and fills the list. loadCatalog clears and refills the one scormList it
 * owns, then reapplies the course and the highlight. Sticky CourseEvent and PositionEvent updates
 * replace the course or the highlighted position, and reach the adapter only once it exists.
 */
package com.callerix.cloudclassroom_gxygwypx.fragment;

import android.annotation.SuppressLint;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.callerix.ccr_sipo.R;
import com.callerix.cloudclassroom_gxygwypx.bean.CourseBean;
import com.callerix.cloudclassroom_gxygwypx.bean.ScormBean;
import com.callerix.cloudclassroom_gxygwypx.util.event.CourseEvent;
import com.callerix.cloudclassroom_gxygwypx.util.event.EventBusUtil;
import com.callerix.cloudclassroom_gxygwypx.util.event.PositionEvent;

import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * 音频播放页里的目录（深色样式）：与“目录”页相同的展开列表和学习进度，
 * 点击课件跳到该节播放（PositionEvent，见 CourseCatalogAudioItemClickListener）。
 */
@SuppressLint("ValidFragment")
public class CourseCatalogAudioFragment extends BaseFragment {
    /* views bound by the _ViewBinding */
    RecyclerView recyclerView;

    /**
     * Set by the constructor and replaced by each CourseEvent that carries a course; while it is
     * null the catalog is empty.
     */
    CourseBean course;
    /** 选中（正在播放）的条目在目录中的位置 */
    private int catalogType;
    private final List<ScormBean> scormList = new ArrayList<>();
    private CourseCatalogFragment.CatalogAdapter adapter;

    @SuppressLint("ValidFragment")
    public CourseCatalogAudioFragment(CourseBean courseBean, int catalogType) {
        super();
        this.course = courseBean;
        this.catalogType = catalogType;
    }

    /**
     * The no-argument constructor leaves course null and the position at 0, so the list stays
     * empty until a CourseEvent arrives.
     */
    public CourseCatalogAudioFragment() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_catalog;
    }

    @Override
    public void initViewData() {
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new CourseCatalogFragment.CatalogAdapter(scormList, 3, catalogType, course);
        adapter.setOnItemClickListener(new CourseCatalogAudioItemClickListener(this));
        recyclerView.setAdapter(adapter);
        // Registering delivers any stored sticky CourseEvent and PositionEvent at once, so it must
        // come after the adapter exists; loadCatalog then builds from whatever course is held
        // after that.
        EventBusUtil.register(this);
        loadCatalog();
    }

    void loadCatalog() {
        scormList.clear();
        if (course != null) {
            scormList.addAll(CourseCatalogFragment.flattenManifest(course.manifest,
                    new CourseCatalogAudioScormListType(this).getType()));
        }
        adapter.setCourse(course);
        adapter.setCheckedPosition(catalogType);
    }

    /** 课程信息刷新（例如加入学习后重新获取了课程） */
    @Subscribe(sticky = true)
    public void onEvsCourseDetailData(CourseEvent event) {
        if (event.course != null) {
            course = event.course;
            if (adapter != null) {
                loadCatalog();
            }
        }
    }

    /** 播放的章节变了 */
    @Subscribe(sticky = true)
    public void onEvsClickItemChange(PositionEvent event) {
        catalogType = event.position;
        if (adapter != null) {
            adapter.setCheckedPosition(catalogType);
        }
    }
}
