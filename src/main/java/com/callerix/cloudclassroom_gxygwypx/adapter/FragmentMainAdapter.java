/*
 * Binds three kinds of rows, all from the one recommendation object held in the recommend field. A
 * category row shows a two-column grid of at most four courses. A subject row shows a horizontal
 * strip. A lecturer row shows a three-column grid, grouped under category headers. Each bind reads
 * recommend and context, builds a fresh inner adapter for the row's nested RecyclerView, and wires
 * click listeners that are given this adapter.
 */
package com.callerix.cloudclassroom_gxygwypx.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.callerix.ccr_sipo.R;
import com.callerix.cloudclassroom_gxygwypx.bean.JRecommend;
import com.callerix.cloudclassroom_gxygwypx.bean.LecturerBean;
import com.callerix.cloudclassroom_gxygwypx.bean.Multipleitem;
import com.callerix.cloudclassroom_gxygwypx.bean.MySection;
import com.yanyusong.y_divideritemdecoration.Y_DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class FragmentMainAdapter extends BaseMultiItemQuickAdapter {
    /**
     * Rebuilt from scratch each time a lecturer row is bound, so it reflects only the most recent
     * bind.
     */
    List<MySection> sectionList;
    /**
     * Spacing decoration shared by every subject strip this adapter binds.
     */
    Y_DividerItemDecoration itemDecoration;
    /**
     * Source of all row data; the item passed to convert supplies only the row type.
     */
    JRecommend recommend;
    Context context;


    protected FragmentMainAdapter() {
        super(null);
    }

    /**
     * Every list item must be a Multipleitem, otherwise the cast throws ClassCastException.
     */
    @Override
    protected void convert(BaseViewHolder holder, Object o) {
        convertMultipleItem(holder, (Multipleitem) o);
    }

    protected void convertMultipleItem(BaseViewHolder holder, Multipleitem multipleitem) {
        switch (multipleitem.getItemType()) {
            case Multipleitem.TYPE_RECOMMEND_SMALL:
                // category items follow the first adapter position
                int recommendpostion = holder.getAdapterPosition() - 1;
                View view_top = holder.getView(R.id.transparentView);
                // Only the first category row, at position 1, shows the transparent spacer. Other
                // rows set it to GONE so a recycled view takes no space for it.
                if (holder.getAdapterPosition() == 1) {
                    view_top.setVisibility(View.VISIBLE);
                } else {
                    view_top.setVisibility(View.GONE);
                }
                RecyclerView recyclerView1 = holder.getView(R.id.recyclerView);

                String category = recommend.recommend_category.get(recommendpostion).category;
                int category_type = recommend.recommend_category.get(recommendpostion).category_type;

                holder.setText(R.id.tv_main_course_title, category);

                GridLayoutManager recommendCategoryLayoutManager = new GridLayoutManager(context, 2);
                recyclerView1.setLayoutManager(recommendCategoryLayoutManager);

                List<JRecommend.RecommendCategoryBean.CourseBean> couriseBeanList = recommend.recommend_category.get(recommendpostion).course;

                // Copying first means the subList view below trims only this copy, never the
                // course list inside recommend. With 7 courses the grid gets courses 0 to 3, which
                // is two rows of two.
                List<JRecommend.RecommendCategoryBean.CourseBean> tempList = new ArrayList<>();
                tempList.addAll(couriseBeanList);
                if (tempList.size() > 4) {
                    tempList = tempList.subList(0, 4);
                }

                MainCourseAdapter mainCourseAdapter = new MainCourseAdapter(tempList, category_type);

                recyclerView1.setAdapter(mainCourseAdapter);

                // Only category_type 3 shows the refresh control; the else branch is needed
                // because a recycled view may still have it visible.
                if (category_type == 3) {
                    holder.setVisible(R.id.ll_refresh, true);
                } else {
                    holder.setVisible(R.id.ll_refresh, false);
                }

                // The more link gets a new listener on every bind, carrying this row's category
                // type and title.
                holder.getView(R.id.tv_more).setOnClickListener(new CourseCategoryClickListener(this, category_type, category));
                // Clicks on ll_refresh are reported through the adapter's item child click
                // listener rather than handled here.
                holder.addOnClickListener(R.id.ll_refresh);

                break;


            case Multipleitem.TYPE_RECOMMEND_NEW_SUBJECT:
                RecyclerView recyclerView = holder.getView(R.id.recyclerView);
                holder.setText(R.id.tv_main_course_title, recommend.subject_name);
                LinearLayoutManager layoutManager = new LinearLayoutManager(context);
                layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

                recyclerView.setLayoutManager(layoutManager);
                recyclerView.setAdapter(new MainSubjectAdapter(recommend.subject));
                // Removing before adding keeps a recycled RecyclerView from holding the same
                // decoration twice, which would double its spacing.
                recyclerView.removeItemDecoration(itemDecoration);
                recyclerView.addItemDecoration(itemDecoration);

                holder.setVisible(R.id.iv_more, false);

                break;

            case Multipleitem.RECOMMEND_LECTURER:
                holder.setText(R.id.tv_main_course_title, recommend.lecturer_name);

                List<JRecommend.RecommendLecturerBean> list = recommend.recommend_lecturer;

                // Each lecturer category contributes a header section followed by its lecturers. A
                // category with no lecturers adds nothing, because its list holds only the header.
                sectionList = new ArrayList<>();
                for (JRecommend.RecommendLecturerBean recommend_lecturer : list) {
                    List<MySection> show_list = new ArrayList<>();
                    show_list.add(new MySection(true, recommend_lecturer.category));
                    for (LecturerBean lecturerBean : recommend_lecturer.lecturer
                            ) {
                        show_list.add( new MySection(lecturerBean));
                    }

                    if (show_list.size()>1){
                        // The cap keeps the header plus at most three lecturers. For example, 5
                        // lecturers yield the header plus the first 3.
                        if (show_list.size()>4){
                            sectionList.addAll(show_list.subList(0,4));
                        }else {
                            sectionList.addAll(show_list);
                        }
                    }
                }
                holder.getView(R.id.tv_more).setOnClickListener(new LecturerListClickListener(this));
                RecyclerView recyclerView4 = holder.getView(R.id.recyclerView);
                GridLayoutManager gridViewManager = new GridLayoutManager(context, 3);
                recyclerView4.setLayoutManager(gridViewManager);

                MainLecturerAdapter mainLecturerAdapter = new MainLecturerAdapter(R.layout.item_lecturer, R.layout.layout_main_lecturer, sectionList);
                recyclerView4.setAdapter(mainLecturerAdapter);

                mainLecturerAdapter.setOnItemClickListener(new MainLecturerItemClickListener(this));
                break;
        }
    }

}
