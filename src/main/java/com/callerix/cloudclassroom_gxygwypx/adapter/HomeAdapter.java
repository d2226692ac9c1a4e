/*
 * Binds the home screen's multi-type list, where each Multipleitem carries a row type and a
 * payload object whose class depends on that type. The constructor maps every type to a layout.
 * convertHomeItem casts the payload, sets the row title and fills the row's nested RecyclerView
 * with a newly built inner adapter and layout manager. Click handling lives in separate listener
 * objects, each given this adapter plus the row item, tab layout or list it needs. Tab state is
 * kept in adapter fields: courseIndexMap and tabCourseMap for recommended-course tabs, and
 * subjectList with subjectAdapter for key-subject tabs.
 */
package com.callerix.cloudclassroom_gxygwypx.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.callerix.ccr_sipo.R;
import com.callerix.cloudclassroom_gxygwypx.bean.ClazzBean;
import com.callerix.cloudclassroom_gxygwypx.bean.JHomeBean;
import com.callerix.cloudclassroom_gxygwypx.bean.LecturerBean;
import com.callerix.cloudclassroom_gxygwypx.bean.Multipleitem;
import com.callerix.cloudclassroom_gxygwypx.bean.MySection;
import com.callerix.cloudclassroom_gxygwypx.bean.NewsInfoBean;
import com.callerix.cloudclassroom_gxygwypx.util.AppFlavorUtil;
import com.callerix.cloudclassroom_gxygwypx.util.DisplayUtil;
import com.callerix.cloudclassroom_gxygwypx.util.ImageUtil;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeAdapter extends BaseMultiItemQuickAdapter {

    /**
     * Subjects of the currently selected key-subject tab. The list is cleared and refilled in
     * place on each bind rather than replaced, so the same list object is handed to each new
     * SubjectLogoAdapter.
     */
    public List<JHomeBean.SubjectBean> subjectList = new ArrayList();
    /**
     * Replaced by a new list on each recommended-course bind, holding the selected category's
     * courses.
     */
    public List<JHomeBean.CourseBean> courseList = new ArrayList<>();
    Context context;
    /**
     * Selected tab index for each recommended-course payload; a payload missing from the map
     * starts on tab 0.
     */
    Map<JHomeBean.RecommendCourseListBean, Integer> courseIndexMap = new HashMap<>();
    /**
     * Links each tab layout to the payload it last displayed. Because views are recycled, put
     * overwrites the old payload when a tab layout is reused.
     */
    Map<TabLayout, JHomeBean.RecommendCourseListBean> tabCourseMap = new HashMap<>();
    /**
     * Rebuilt on each lecturer bind, so it holds only the sections of the last bound lecturer row.
     */
    List<MySection> sectionList;
    /**
     * Holds the most recent key-subject adapter and is replaced on each key-subject bind.
     */
    BaseQuickAdapter<JHomeBean.SubjectBean, BaseViewHolder> subjectAdapter;

    /**
     * Each type must be registered here before the list shows it, since the base adapter picks the
     * layout from getItemType. Many course and news types share item_recommend and differ only in
     * how convertHomeItem binds them.
     */
    public HomeAdapter(Context context, @Nullable List<Multipleitem> data, @Nullable JHomeBean mainBean) {
        super(data);
        this.context = context;
        addItemType(Multipleitem.TYPE_banner, R.layout.layout_main_head);
        addItemType(Multipleitem.TYPE_WEEK_COURSE, R.layout.item_recommend);
        addItemType(Multipleitem.TYPE_EXCLUSIVE_COURSE, R.layout.item_recommend);
        addItemType(Multipleitem.TYPE_CLASS, R.layout.item_recommend);
        addItemType(Multipleitem.TYPE_RECOMMEND_SMALL, R.layout.item_recommend_category);
        addItemType(Multipleitem.TYPE_RECOMMEND_COURSE, R.layout.item_recommend);
        addItemType(Multipleitem.TYPE_KEY_SUBJECT, R.layout.item_recommend_all_subject);
        addItemType(Multipleitem.TYPE_RECOMMEND_TOPICS, R.layout.layout_recommend_subject);
        addItemType(Multipleitem.RECOMMEND_LECTURER, R.layout.item_recommend_lecturer);
        addItemType(Multipleitem.TYPE_FOOTVIEW, R.layout.layout_main_footer);
        addItemType(Multipleitem.TYPE_TRAININGBASE, R.layout.item_recommend);
        addItemType(Multipleitem.TYPE_TRAININGSTYLE, R.layout.item_recommend);
        addItemType(Multipleitem.TYPE_SOURCELINK, R.layout.item_recommend);
        addItemType(Multipleitem.TYPE_OPEN_COURSE, R.layout.item_recommend);

    }

    /**
     * Each list item must be a Multipleitem or the cast throws.
     */
    @Override
    protected void convert(BaseViewHolder holder, Object o) {
        convertHomeItem(holder, (Multipleitem) o);
    }

    protected void convertHomeItem(BaseViewHolder holder, Multipleitem multipleitem) {
        switch (multipleitem.getItemType()) {
            case Multipleitem.TYPE_banner:
                // Collects one logo per banner entry, in payload order. A null or empty payload
                // leaves the list empty, so the banner starts with no images.
                List<String> bigList = new ArrayList<>();
                Banner bannerBig = holder.getView(R.id.banner);
                bannerBig.setImageLoader(new ImageUtil.ImageLoaderUtil()).setBannerStyle(1);
                bigList.clear();

                // Fixes the banner row height at 337/880 of the screen width using integer
                // division. On a 1080-pixel-wide screen that is 1080 * 337 / 880 = 413 pixels.
                holder.itemView.setLayoutParams(new ViewGroup.LayoutParams(DisplayUtil.getScreenWidth(), (DisplayUtil.getScreenWidth() * 337) / 880));

                if (multipleitem.object != null && ((List) multipleitem.object).size() > 0) {
                    for (JHomeBean.RecommendBigBean bigBean : (List<JHomeBean.RecommendBigBean>) multipleitem.object) {
                        bigList.add(bigBean.logo);
                    }
                }
                // The listener is set before start and receives the whole item, whose payload
                // order matches bigList.
                bannerBig.setOnBannerListener(new HomeBannerListener(this, multipleitem));
                bannerBig.setImages(bigList).start();
                break;


            case Multipleitem.TYPE_RECOMMEND_SMALL:
                TabLayout tabLayout = holder.getView(R.id.tab_layout);
                RecyclerView recyclerView1 = holder.getView(R.id.recyclerView);

                // The payload is a RecommendCourseListBean. Its categories become tabs, and the
                // selected category's courses fill a two-column grid.
                JHomeBean.RecommendCourseListBean recommendCourseListBean = (JHomeBean.RecommendCourseListBean) multipleitem.object;
                List<JHomeBean.RecommendCategoryBean> recommendCategoryBeens = recommendCourseListBean.recommend_category;
                int flagIndex;
                // The null check comes before assigning to an int, because unboxing a missing
                // Integer would throw NullPointerException.
                if (courseIndexMap.get(recommendCourseListBean) != null) {
                    flagIndex = courseIndexMap.get(recommendCourseListBean);
                } else {
                    flagIndex = 0;
                }

                // Recorded before the tabs are rebuilt, so the tab layout of a recycled view now
                // points at this payload.
                tabCourseMap.put(tabLayout, recommendCourseListBean);
                // Clearing first stops tabs from an earlier bind, possibly for another payload,
                // from piling up with the new ones; each new tab's tag is its category index.
                tabLayout.removeAllTabs();

                for (int i = 0; i < recommendCategoryBeens.size(); i++) {
                    tabLayout.addTab(tabLayout.newTab().setText(recommendCategoryBeens.get(i).category).setTag(i));
                }

                // flagIndex must be below the number of categories, because getTabAt returns null
                // for an index out of range. For example, with 3 categories and a stored index of
                // 1, the second tab is selected and its courses are shown below.
                tabLayout.getTabAt(flagIndex).select();

                // Courses come from the tab actually selected, read back from the tab layout.
                List<JHomeBean.CourseBean> courseBeanList = recommendCategoryBeens.get(tabLayout.getSelectedTabPosition()).course;
                courseList = new ArrayList<>();
                // courseList is always a new copy, so later changes to it leave the payload's
                // category list untouched.
                courseList.addAll(courseBeanList.size() > 0 ? courseBeanList : new ArrayList<>());

                HomeCourseAdapter recommendCourseAdapter = new HomeCourseAdapter(this, courseList);
                GridLayoutManager recommendCategoryLayoutManager = new GridLayoutManager(context, 2);
                recyclerView1.setLayoutManager(recommendCategoryLayoutManager);
                recyclerView1.setAdapter(recommendCourseAdapter);
                // The adapter's type is the selected category's category_type, read after
                // selection so it matches that tab.
                recommendCourseAdapter.setType(recommendCategoryBeens.get(tabLayout.getSelectedTabPosition()).category_type);

                // Listeners are added after select() above, so this bind's own tab listener is not
                // invoked by that selection.
                tabLayout.addOnTabSelectedListener(new RecommendTabSelectedListener(this, tabLayout, recommendCourseAdapter, recommendCourseListBean));
                recommendCourseAdapter.setOnItemClickListener(new RecommendCourseClickListener(this, multipleitem, tabLayout));
                holder.getView(R.id.tv_more).setOnClickListener(new HomeCategoryTabClickListener(this, tabLayout, recommendCategoryBeens));
                break;

            case Multipleitem.TYPE_RECOMMEND_COURSE:

                JHomeBean.RecommendCategoryBean recommendCategoryBean = (JHomeBean.RecommendCategoryBean) multipleitem.object;

                holder.setText(R.id.tv_main_course_title, recommendCategoryBean.category);

                // The refresh control shows only for category_type 0; its clicks go through the
                // adapter's item child click listener, registered below.
                holder.setVisible(R.id.ll_refresh, recommendCategoryBean.category_type == 0);

                BaseQuickAdapter<JHomeBean.CourseBean, BaseViewHolder> recommendAdapter = new RecommendCourseAdapter(this, R.layout.item_home_course, recommendCategoryBean.course);

                RecyclerView recyclerView2 = holder.getView(R.id.recyclerView);

                GridLayoutManager layoutManager = new GridLayoutManager(context, 2);

                recyclerView2.setLayoutManager(layoutManager);

                recyclerView2.setAdapter(recommendAdapter);
                recommendAdapter.setOnItemClickListener(new HomeRecommendCourseItemClickListener(this));

                holder.addOnClickListener(R.id.ll_refresh);

                holder.getView(R.id.tv_more).setOnClickListener(new RecommendCategoryClickListener(this, recommendCategoryBean));

                break;

            case Multipleitem.TYPE_WEEK_COURSE:

                // Week courses show the payload's subjects in a horizontal strip with refresh
                // hidden.
                holder.setText(R.id.tv_main_course_title, ((JHomeBean.WeekCourseBean) multipleitem.object).channel_name);
                holder.setVisible(R.id.ll_refresh, false);
                RecyclerView recyclerView3 = holder.getView(R.id.recyclerView);

                LinearLayoutManager layoutManager1 = new LinearLayoutManager(context);
                layoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);

                recyclerView3.setLayoutManager(layoutManager1);

                // Keeping the nested list unfocusable stops it from taking focus and pulling the
                // outer list's scroll position to itself when it is filled.
                recyclerView3.setFocusable(false);
                recyclerView3.setFocusableInTouchMode(false);

                List<JHomeBean.SubjectBean> subject = ((JHomeBean.WeekCourseBean) multipleitem.object).subject;

                BaseQuickAdapter<JHomeBean.SubjectBean, BaseViewHolder> weekCourseAdapter = new HomeSubjectAdapter(this, R.layout.item_week_course, subject);

                recyclerView3.setAdapter(weekCourseAdapter);

                weekCourseAdapter.setOnItemClickListener(new HomeSubjectClickListener(this, multipleitem));

                holder.getView(R.id.tv_more).setOnClickListener(new HomeWeekCourseClickListener(this, multipleitem));

                break;

            case Multipleitem.TYPE_KEY_SUBJECT:

                TabLayout tabLayout1 = holder.getView(R.id.tab_layout);
                RecyclerView recyclerView5 = holder.getView(R.id.recyclerView);
                recyclerView5.setLayoutManager(new LinearLayoutManager(context));

                // Calling removeAll with the list itself empties it in place, keeping the same
                // object that earlier subject adapters were given.
                subjectList.removeAll(subjectList);

                List<JHomeBean.RecommendSubjectBean> recommend_subject = (List<JHomeBean.RecommendSubjectBean>) multipleitem.object;
                // Tabs are built only when the layout has none, so a rebind keeps the existing
                // tabs and the current selection; each tab's tag is its index in
                // recommend_subject.
                if (tabLayout1.getTabCount() <= 0) {
                    for (int i = 0; i < recommend_subject.size(); i++) {
                        tabLayout1.addTab(tabLayout1.newTab().setText(recommend_subject.get(i).subject_name).setTag(i));
                    }
                }

                // The selected tab picks which subject group fills the list. recommend_subject
                // must not be empty, since with no tabs getSelectedTabPosition returns -1 and get
                // throws.
                List<JHomeBean.SubjectBean> temp = ((List<JHomeBean.RecommendSubjectBean>) multipleitem.object).get(tabLayout1.getSelectedTabPosition()).subject;

                // When the selected group is empty, the list adds itself, which after the clearing
                // above adds nothing and leaves it empty.
                subjectList.addAll(temp.size() > 0 ? temp : subjectList);


                tabLayout1.addOnTabSelectedListener(new SubjectTabSelectedListener(this, multipleitem, tabLayout1));
                // A new adapter is built over the shared subjectList and kept in the
                // subjectAdapter field.
                subjectAdapter = new SubjectLogoAdapter(this, R.layout.item_recommend_subject, subjectList);
                recyclerView5.setAdapter(subjectAdapter);
                subjectAdapter.setOnItemClickListener(new SubjectLogoClickListener(this));

                holder.getView(R.id.tv_more).setOnClickListener(new SubjectMoreClickListener(this, recommend_subject, tabLayout1));
                break;

            case Multipleitem.TYPE_RECOMMEND_TOPICS:
                holder.setText(R.id.tv_main_course_title, ((JHomeBean.RecommendTsTopicsBean) multipleitem.object).subject_name);
                RecyclerView recyclerView6 = holder.getView(R.id.recyclerView);

                // Topics fill a four-column grid, titled by the payload's subject_name.
                GridLayoutManager layoutManager2 = new GridLayoutManager(context, 4);
                recyclerView6.setLayoutManager(layoutManager2);

                List<JHomeBean.SubjectBean> tsTopics = ((JHomeBean.RecommendTsTopicsBean) multipleitem.object).subject;

                BaseQuickAdapter<JHomeBean.SubjectBean, BaseViewHolder> subjectAdapter1 = new SubjectTopicAdapter(this, R.layout.item_recommend_topics, tsTopics);
                recyclerView6.setAdapter(subjectAdapter1);

                subjectAdapter1.setOnItemClickListener(new SubjectNameClickListener(this));

                break;

            case Multipleitem.TYPE_EXCLUSIVE_COURSE:
                holder.setText(R.id.tv_main_course_title, ((JHomeBean.ExclusiveCourse) multipleitem.object).category);

                holder.setVisible(R.id.ll_refresh, false);
                RecyclerView recyclerView7 = holder.getView(R.id.recyclerView);
                GridLayoutManager layoutManager7 = new GridLayoutManager(context, 2);
                recyclerView7.setLayoutManager(layoutManager7);
                recyclerView7.setFocusable(false);
                recyclerView7.setFocusableInTouchMode(false);
                List<JHomeBean.CourseBean> course = ((JHomeBean.ExclusiveCourse) multipleitem.object).course;

                BaseQuickAdapter<JHomeBean.CourseBean, BaseViewHolder> recommendAdapter7 = new CourseCardAdapter(this, R.layout.item_home_course, course);
                recyclerView7.setAdapter(recommendAdapter7);
                recommendAdapter7.setOnItemClickListener(new MainCourseDetailClickListener(this));

                // Exclusive courses hide both the refresh control and the more link, leaving only
                // the title and the course grid.
                holder.setVisible(R.id.tv_more, false);

                break;

            case Multipleitem.TYPE_OPEN_COURSE:
                holder.setText(R.id.tv_main_course_title, ((JHomeBean.OpenCourseBean) multipleitem.object).category);

                // Open courses hide refresh but keep the more link, whose listener receives the
                // whole item.
                holder.setVisible(R.id.ll_refresh, false);

                BaseQuickAdapter<JHomeBean.CourseBean, BaseViewHolder> recommendAdapter6 = new SimpleCourseAdapter(this, R.layout.item_home_course, ((JHomeBean.OpenCourseBean) multipleitem.object).course);

                RecyclerView recyclerView71 = holder.getView(R.id.recyclerView);

                GridLayoutManager layoutManager71 = new GridLayoutManager(context, 2);

                recyclerView71.setLayoutManager(layoutManager71);

                recyclerView71.setAdapter(recommendAdapter6);
                recommendAdapter6.setOnItemClickListener(new HomeCourseClickListener(this));

                holder.getView(R.id.tv_more).setOnClickListener(new HomeOpenCourseClickListener(this, multipleitem));

                break;

            case Multipleitem.RECOMMEND_LECTURER:

                // Only the ccr_xczx flavor hides the lecturer row's top view.
                if (AppFlavorUtil.getFlavor().equals("ccr_xczx"))
                    holder.setVisible(R.id.rl_top_view, false);
                holder.setText(R.id.tv_main_course_title, ((JHomeBean.RecommendLecturerBean) multipleitem.object).lecturer_name);

                List<JHomeBean.RecommendLecturerBean.LecturerCategoryBean> lecturerCategoryBeanList = ((JHomeBean.RecommendLecturerBean) multipleitem.object).lecturer_category;

                // Each category adds a header section followed by all of its lecturers, with no
                // cap on their number. Categories with no lecturers are left out because their
                // list holds only the header. For example, categories with 2 and 0 lecturers give
                // header, lecturer, lecturer.
                sectionList = new ArrayList<>();
                for (JHomeBean.RecommendLecturerBean.LecturerCategoryBean lecturerCategoryBean : lecturerCategoryBeanList) {
                    List tempSection = new ArrayList<>();
                    tempSection.add(new MySection(true, lecturerCategoryBean.category));
                    for (LecturerBean lecturerBean : lecturerCategoryBean.lecturer
                            ) {
                        tempSection.add(new MySection(lecturerBean));
                    }
                    if (tempSection.size() > 1) {
                        sectionList.addAll(tempSection);
                    }
                }

                RecyclerView recyclerView4 = holder.getView(R.id.recyclerView);
                GridLayoutManager gridViewManager = new GridLayoutManager(context, 3);
                recyclerView4.setLayoutManager(gridViewManager);

                // The adapter is given both the lecturer item layout and the header layout, and it
                // lays the sections out in a three-column grid.
                HomeLecturerAdapter homeLecturerAdapter = new HomeLecturerAdapter(this, R.layout.item_lecturer, R.layout.layout_main_lecturer, sectionList);
                recyclerView4.setAdapter(homeLecturerAdapter);

                homeLecturerAdapter.setOnItemClickListener(new HomeLecturerClickListener(this));
                // The child click listener is given the full category list, including categories
                // left out above for having no lecturers.
                homeLecturerAdapter.setOnItemChildClickListener(new HomeCategoryChildClickListener(this, lecturerCategoryBeanList));
                break;

            case Multipleitem.TYPE_FOOTVIEW:
                // The footer binds no data; it only reports clicks on ll_more through the item
                // child click listener.
                holder.addOnClickListener(R.id.ll_more);
                break;

            case Multipleitem.TYPE_TRAININGBASE:
                holder.setText(R.id.tv_main_course_title, ((JHomeBean.TrainingBase) multipleitem.object).category_name);
                holder.setVisible(R.id.ll_refresh, false);
                RecyclerView recyclerView8 = holder.getView(R.id.recyclerView);
                recyclerView8.setLayoutManager(new LinearLayoutManager(context));

                recyclerView8.setFocusable(false);
                recyclerView8.setFocusableInTouchMode(false);

                List<NewsInfoBean> tbBeanList = ((JHomeBean.TrainingBase) multipleitem.object).info;

                // Training-base and source-link rows use a vertical list with the news adapter
                // flag true, while training-style rows use a two-column grid with it false.
                NewsInfoAdapter newsInfoAdapter1 = new NewsInfoAdapter(R.layout.item_ll_news, tbBeanList, true);

                recyclerView8.setAdapter(newsInfoAdapter1);

                newsInfoAdapter1.setOnItemClickListener(new HomeNewsClickListener(this));

                holder.getView(R.id.tv_more).setOnClickListener(new HomeMoreClickListener(this, multipleitem));
                break;

            case Multipleitem.TYPE_TRAININGSTYLE:
                holder.setText(R.id.tv_main_course_title, ((JHomeBean.TrainingStyle) multipleitem.object).category_name);
                holder.setVisible(R.id.ll_refresh, false);
                RecyclerView recyclerView9 = holder.getView(R.id.recyclerView);

                GridLayoutManager layoutManager9 = new GridLayoutManager(context, 2);
                recyclerView9.setLayoutManager(layoutManager9);

                recyclerView9.setFocusable(false);
                recyclerView9.setFocusableInTouchMode(false);

                List<NewsInfoBean> tsBeanList = ((JHomeBean.TrainingStyle) multipleitem.object).info;

                // Training-style news fills a two-column grid with the flag false.
                NewsInfoAdapter newsInfoAdapter2 = new NewsInfoAdapter(R.layout.item_ll_news, tsBeanList, false);

                recyclerView9.setAdapter(newsInfoAdapter2);

                newsInfoAdapter2.setOnItemClickListener(new HomeNewsItemClickListener(this));

                holder.getView(R.id.tv_more).setOnClickListener(new HomeTrainingStyleClickListener(this, multipleitem));

                break;

            case Multipleitem.TYPE_SOURCELINK:
                holder.setText(R.id.tv_main_course_title, ((JHomeBean.SourceLink) multipleitem.object).category_name);
                holder.setVisible(R.id.ll_refresh, false);
                RecyclerView recyclerView10 = holder.getView(R.id.recyclerView);
                recyclerView10.setLayoutManager(new LinearLayoutManager(context));

                recyclerView10.setFocusable(false);
                recyclerView10.setFocusableInTouchMode(false);

                List<NewsInfoBean> slBeanList = ((JHomeBean.SourceLink) multipleitem.object).info;

                // Source links use the same vertical news list as the training-base row, with its
                // own item and more-link listeners.
                NewsInfoAdapter newsInfoAdapter3 = new NewsInfoAdapter(R.layout.item_ll_news, slBeanList, true);

                recyclerView10.setAdapter(newsInfoAdapter3);

                newsInfoAdapter3.setOnItemClickListener(new HomeSourceLinkItemClickListener(this));

                holder.getView(R.id.tv_more).setOnClickListener(new HomeSourceLinkClickListener(this, multipleitem));
                break;

            case Multipleitem.TYPE_CLASS:
                holder.setText(R.id.tv_main_course_title, ((JHomeBean.ClassListBean) multipleitem.object).class_name);
                holder.setVisible(R.id.ll_refresh, false);
                RecyclerView recyclerView11 = holder.getView(R.id.recyclerView);
                recyclerView11.setLayoutManager(new LinearLayoutManager(context));

                recyclerView11.setFocusable(false);
                recyclerView11.setFocusableInTouchMode(false);

                List<ClazzBean> clazzBeans = ((JHomeBean.ClassListBean) multipleitem.object).classX;

                // Classes come from the payload's classX list and are shown in a vertical list.
                ClassListAdapter clazzAdapter = new ClassListAdapter(R.layout.item_recommend_class, clazzBeans);

                recyclerView11.setAdapter(clazzAdapter);

                // Only the ccr_xczx flavor turns off the class adapter's text; each bind builds a
                // new adapter, so other flavors keep that adapter's default.
                if (AppFlavorUtil.getFlavor().equals("ccr_xczx")) {
                    clazzAdapter.setTextVisible(false);
                }

                holder.getView(R.id.tv_more).setOnClickListener(new HomeClassClickListener(this, multipleitem));
                break;
        }
    }
}
