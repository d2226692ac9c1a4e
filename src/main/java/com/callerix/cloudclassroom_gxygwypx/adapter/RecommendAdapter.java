/*
 * Turns a JRecommendBean into the recommend page's multi-type list and binds each row. buildItems
 * flattens the bean into typed Multipleitem rows, each carrying its matching part of the bean in
 * object; convert switches on the type, and each bind method fills a nested RecyclerView with its
 * own child adapter and click listener. The child adapters and listeners receive this adapter, and
 * the listeners shown read its context to start activities. Nested adapters and listeners are
 * created anew on every bind, so a recycled holder never keeps the previous row's children.
 */
package com.callerix.cloudclassroom_gxygwypx.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.callerix.ccr_sipo.R;
import com.callerix.cloudclassroom_gxygwypx.MyApplication;
import com.callerix.cloudclassroom_gxygwypx.bean.ClazzBean;
import com.callerix.cloudclassroom_gxygwypx.bean.JRecommendBean;
import com.callerix.cloudclassroom_gxygwypx.bean.LecturerBean;
import com.callerix.cloudclassroom_gxygwypx.bean.Multipleitem;
import com.callerix.cloudclassroom_gxygwypx.bean.MySection;
import com.callerix.cloudclassroom_gxygwypx.ui.BaseWebActivity;
import com.callerix.cloudclassroom_gxygwypx.ui.ClassDetailActivity;
import com.callerix.cloudclassroom_gxygwypx.ui.CourseDetailActivity;
import com.callerix.cloudclassroom_gxygwypx.ui.CourseListActivity;
import com.callerix.cloudclassroom_gxygwypx.util.DisplayUtil;
import com.callerix.cloudclassroom_gxygwypx.util.ImageUtil;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 推荐页（JRecommendBean）的多类型列表：轮播图、推荐课程分类、新专题、重点专题、特色专题、讲师。
 */
public class RecommendAdapter extends BaseMultiItemQuickAdapter<Multipleitem, BaseViewHolder> {

    /**
     * Package-visible so the helper listeners and child adapters can start activities from it.
     */
    Context context;
    JRecommendBean recommendBean;
    /**
     * Header and lecturer rows built by bindLecturers; the field is replaced by a new list on each
     * call, so it only holds the most recently bound lecturer block.
     */
    List<MySection> sections = new ArrayList<>();

    public RecommendAdapter(Context context, @Nullable List<Multipleitem> data, JRecommendBean recommendBean) {
        super(data);
        this.context = context;
        this.recommendBean = recommendBean;
        addItemType(Multipleitem.TYPE_banner, R.layout.layout_main_head);
        // Course, new subject and key subject rows share one layout; convert and bindSubjects tell
        // them apart by item type.
        addItemType(Multipleitem.TYPE_RECOMMEND_COURSE, R.layout.item_recommend);
        addItemType(Multipleitem.TYPE_RECOMMEND_NEW_SUBJECT, R.layout.item_recommend);
        addItemType(Multipleitem.TYPE_RECOMMEND_KEY_SUBJECT, R.layout.item_recommend);
        addItemType(Multipleitem.TYPE_RECOMMEND_TOPICS, R.layout.layout_recommend_subject);
        addItemType(Multipleitem.RECOMMEND_LECTURER, R.layout.item_recommend_lecturer);
        addItemType(Multipleitem.TYPE_FOOTVIEW, R.layout.layout_main_footer);
    }

    /**
     * 把推荐数据拆成列表项，空的块不显示。
     */
    public static List<Multipleitem> buildItems(JRecommendBean bean) {
        // A null bean yields an empty list with no footer.
        List<Multipleitem> items = new ArrayList<>();
        if (bean == null) {
            return items;
        }
        // Each block is added only if it has content, so the list order is fixed: banner, course
        // categories, new subjects, key subjects, topics, lecturers, footer.
        if (bean.recommend_big != null && bean.recommend_big.size() > 0) {
            items.add(new Multipleitem(Multipleitem.TYPE_banner, bean.recommend_big));
        }
        if (bean.recommend_category != null) {
            // One row per category that has courses. Example: categories A with 4 courses and B
            // with none, three banner entries, and no subjects or lecturers give [banner, A,
            // footer].
            for (JRecommendBean.RecommendCategoryBean category : bean.recommend_category) {
                if (category.course != null && category.course.size() > 0) {
                    items.add(new Multipleitem(Multipleitem.TYPE_RECOMMEND_COURSE, category));
                }
            }
        }
        addSubjectItem(items, Multipleitem.TYPE_RECOMMEND_NEW_SUBJECT, bean.recommend_new_subject);
        addSubjectItem(items, Multipleitem.TYPE_RECOMMEND_KEY_SUBJECT, bean.recommend_key_subject);
        addSubjectItem(items, Multipleitem.TYPE_RECOMMEND_TOPICS, bean.recommend_ts_topics);
        if (bean.recommend_lecturer != null && bean.recommend_lecturer.lecturer_category != null
                && bean.recommend_lecturer.lecturer_category.size() > 0) {
            items.add(new Multipleitem(Multipleitem.RECOMMEND_LECTURER, bean.recommend_lecturer));
        }
        // The footer is added for every non-null bean, even when every other block is empty.
        items.add(new Multipleitem(Multipleitem.TYPE_FOOTVIEW, null));
        return items;
    }

    /**
     * Same non-empty check for the three subject blocks; the order of the calls above sets their
     * order on screen.
     */
    static void addSubjectItem(List<Multipleitem> items, int type, JRecommendBean.RecommendSubject subject) {
        if (subject != null && subject.subject != null && subject.subject.size() > 0) {
            items.add(new Multipleitem(type, subject));
        }
    }

    @Override
    protected void convert(BaseViewHolder holder, Multipleitem item) {
        switch (item.getItemType()) {
            case Multipleitem.TYPE_banner:
                bindBanner(holder, item);
                break;
            case Multipleitem.TYPE_RECOMMEND_COURSE:
                bindCategory(holder, (JRecommendBean.RecommendCategoryBean) item.object);
                break;
            case Multipleitem.TYPE_RECOMMEND_NEW_SUBJECT:
            case Multipleitem.TYPE_RECOMMEND_KEY_SUBJECT:
                bindSubjects(holder, item);
                break;
            case Multipleitem.TYPE_RECOMMEND_TOPICS:
                bindTopics(holder, (JRecommendBean.RecommendSubject) item.object);
                break;
            case Multipleitem.RECOMMEND_LECTURER:
                bindLecturers(holder, (JRecommendBean.RecommendLecturerBean) item.object);
                break;
            case Multipleitem.TYPE_FOOTVIEW:
                // The footer's ll_more is registered as a child click, so it goes to the adapter's
                // item-child click listener instead of being handled here.
                holder.addOnClickListener(R.id.ll_more);
                break;
            default:
                break;
        }
    }

    void bindBanner(BaseViewHolder holder, Multipleitem item) {
        // Unchecked cast: buildItems stores the recommend_big list itself as the banner row's
        // object.
        List<JRecommendBean.RecommendBigBean> bigList = (List<JRecommendBean.RecommendBigBean>) item.object;
        List<String> images = new ArrayList<>();
        // Image order matches bigList, so the position given to BigClickListener indexes the same
        // entry.
        for (JRecommendBean.RecommendBigBean bigBean : bigList) {
            images.add(bigBean.logo);
        }
        // Height is width × 337 / 880, multiplied first so integer division loses less; a 1080 px
        // wide screen gives 363960 / 880 = 413 px.
        holder.itemView.setLayoutParams(new ViewGroup.LayoutParams(DisplayUtil.getScreenWidth(), (DisplayUtil.getScreenWidth() * 337) / 880));
        Banner banner = holder.getView(R.id.banner);
        banner.setImageLoader(new ImageUtil.ImageLoaderUtil()).setBannerStyle(1);
        // The listener keeps the list that fed the images, so clicks refer to this bind's data.
        banner.setOnBannerListener(new BigClickListener(this, bigList));
        banner.setImages(images).start();
    }

    void bindCategory(BaseViewHolder holder, JRecommendBean.RecommendCategoryBean category) {
        holder.setText(R.id.tv_main_course_title, category.category);
        holder.setVisible(R.id.ll_refresh, false);
        RecyclerView recyclerView = holder.getView(R.id.recyclerView);
        // Two-column grid; focus is turned off on the nested list.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
        recyclerView.setFocusable(false);
        // category_type is passed down so RecommendCourseCardAdapter can choose between completed
        // count and online date.
        RecommendCourseCardAdapter courseAdapter = new RecommendCourseCardAdapter(this, R.layout.item_home_course, category.course, category.category_type);
        recyclerView.setAdapter(courseAdapter);
        courseAdapter.setOnItemClickListener(new CourseItemClickListener(this));
        // The "more" link carries the category type and name of this row.
        holder.getView(R.id.tv_more).setOnClickListener(new CategoryMoreClickListener(this, category.category_type, category.category));
    }

    /** 新专题横向滑动（点开课程列表），重点专题大图竖排（点开专题页）。 */
    void bindSubjects(BaseViewHolder holder, Multipleitem item) {
        JRecommendBean.RecommendSubject subject = (JRecommendBean.RecommendSubject) item.object;
        holder.setText(R.id.tv_main_course_title, subject.subject_name);
        holder.setVisible(R.id.ll_refresh, false);
        RecyclerView recyclerView = holder.getView(R.id.recyclerView);
        recyclerView.setFocusable(false);
        // Only the new subject type scrolls horizontally; key subjects take the else branch.
        if (item.getItemType() == Multipleitem.TYPE_RECOMMEND_NEW_SUBJECT) {
            recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            SubjectBannerAdapter subjectAdapter = new SubjectBannerAdapter(this, R.layout.item_week_course, subject.subject);
            recyclerView.setAdapter(subjectAdapter);
            // Both branches attach a SubjectItemClickListener built with the whole item, so the
            // listener can see which subject type was tapped.
            subjectAdapter.setOnItemClickListener(new SubjectItemClickListener(this, item));
        } else {
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            SubjectBigImageAdapter subjectAdapter = new SubjectBigImageAdapter(this, R.layout.item_recommend_subject, subject.subject);
            recyclerView.setAdapter(subjectAdapter);
            subjectAdapter.setOnItemClickListener(new SubjectItemClickListener(this, item));
        }
        holder.getView(R.id.tv_more).setOnClickListener(new HomeSubjectMoreClickListener(this));
    }

    void bindTopics(BaseViewHolder holder, JRecommendBean.RecommendSubject topics) {
        holder.setText(R.id.tv_main_course_title, topics.subject_name);
        RecyclerView recyclerView = holder.getView(R.id.recyclerView);
        // Topics are laid out four per row.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 4));
        SubjectTitleAdapter topicAdapter = new SubjectTitleAdapter(this, R.layout.item_recommend_topics, topics.subject);
        recyclerView.setAdapter(topicAdapter);
        topicAdapter.setOnItemClickListener(new SubjectCourseClickListener(this));
    }

    void bindLecturers(BaseViewHolder holder, JRecommendBean.RecommendLecturerBean lecturer) {
        holder.setText(R.id.tv_main_course_title, lecturer.lecturer_name);
        holder.getView(R.id.rl_top_view).setOnClickListener(new LecturerMoreClickListener(this));
        // The list is built from scratch here rather than cleared.
        sections = new ArrayList<>();
        // Categories without lecturers get no header. Example: X with 2 lecturers, Y with none, Z
        // with 1 give [header X, lecturer, lecturer, header Z, lecturer], five rows.
        for (JRecommendBean.RecommendLecturerBean.LecturerCategoryBean category : lecturer.lecturer_category) {
            if (category.lecturer == null || category.lecturer.size() == 0) {
                continue;
            }
            sections.add(new MySection(true, category.category));
            for (LecturerBean lecturerBean : category.lecturer) {
                sections.add(new MySection(lecturerBean));
            }
        }
        RecyclerView recyclerView = holder.getView(R.id.recyclerView);
        // Three-column grid over the flattened header and lecturer rows.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        LecturerSectionAdapter lecturerAdapter = new LecturerSectionAdapter(this, R.layout.item_lecturer, R.layout.layout_main_lecturer, sections);
        recyclerView.setAdapter(lecturerAdapter);
        lecturerAdapter.setOnItemClickListener(new LecturerItemClickListener(this));
    }

    /**
     * 轮播图点击：1 课程详情，2 专题课程列表，3 网页，4 班级详情。
     */
    static class BigClickListener implements OnBannerListener {
        final RecommendAdapter adapter;
        final List<JRecommendBean.RecommendBigBean> bigList;

        BigClickListener(RecommendAdapter adapter, List<JRecommendBean.RecommendBigBean> bigList) {
            this.adapter = adapter;
            this.bigList = bigList;
        }

        @Override
        public void OnBannerClick(int position) {
            // The banner position indexes the same list the images came from.
            JRecommendBean.RecommendBigBean bigItem = bigList.get(position);
            switch (bigItem.type) {
                case 1:
                    // param must hold a decimal integer here, or Integer.parseInt throws
                    // NumberFormatException.
                    CourseDetailActivity.startCourseById(adapter.context, Integer.parseInt(bigItem.param));
                    break;
                case 2:
                    // For this type param is passed on as a string, together with the banner's
                    // category_name as the list title.
                    CourseListActivity.start(adapter.context, bigItem.category_name, 8, bigItem.param);
                    break;
                case 3:
                    // The title shown is a fixed localized string, not taken from the banner
                    // entry.
                    Intent intent = new Intent(adapter.context, BaseWebActivity.class);
                    intent.putExtra("url", bigItem.url);
                    intent.putExtra("title", MyApplication.getStringRes(R.string.tv_html));
                    adapter.context.startActivity(intent);
                    break;
                case 4:
                    // Only the id and class name are filled in, both taken from the banner entry.
                    ClazzBean clazzBean = new ClazzBean();
                    clazzBean.id = bigItem.param;
                    clazzBean.class_name = bigItem.category_name;
                    ClassDetailActivity.openClassDetail(adapter.context, clazzBean);
                    break;
                // Any other type is ignored.
                default:
                    break;
            }
        }
    }
}
