/*
 * Lists lecturers for one category in a three-column grid and offers a category popup.
 * initViewData reads title, lecturerType and position from the Intent, sets up the grid and
 * refresh listener, then calls loadLecturers. loadLecturers posts request 5001 for pageNo and
 * lecturerType, and initRetrievingData repeats that call. Each 5001 success adds the returned
 * lecturers to the lecturers list, rebuilds categoryNames, recomputes selectedIndex by matching
 * category ids against lecturerType, and replaces the popup. The refresh, item-click and
 * category-select listeners all receive the activity itself.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.callerix.ccr_sipo.R;
import com.callerix.cloudclassroom_gxygwypx.adapter.LecturerAdapter;
import com.callerix.cloudclassroom_gxygwypx.bean.JLecturerBean;
import com.callerix.cloudclassroom_gxygwypx.bean.LecturerBean;
import com.callerix.cloudclassroom_gxygwypx.util.GsonHolder;
import com.callerix.cloudclassroom_gxygwypx.util.ToastUtil;
import com.callerix.cloudclassroom_gxygwypx.util.request.NetResponse;
import com.callerix.cloudclassroom_gxygwypx.util.request.RequestFactory;
import com.callerix.cloudclassroom_gxygwypx.util.request.RequestManager;
import com.callerix.cloudclassroom_gxygwypx.util.request.ResultError;
import com.callerix.cloudclassroom_gxygwypx.view.ListPopup;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.xutils.http.RequestParams;

public class LecturerListActivity extends BaseActivity {


    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    LecturerAdapter adapter;
    /**
     * Holds every page received so far; the adapter gets this same list, so addAll followed by
     * setNewData shows all loaded pages.
     */
    List<LecturerBean> lecturers = new ArrayList<>();
    /**
     * Display names kept index for index with categories; the popup is built from this list.
     */
    List<String> categoryNames = new ArrayList<>();
    List<JLecturerBean.CategoryBean> categories;

    private ListPopup categoryPopup;


    @BindView(R.id.tv_lecturer_category)
    TextView tvLecturerCategory;

    // 5001: lecturer list request
    private int requestType = 5001;
    /**
     * Index into categories of the current category. It starts from the Intent's "position" and is
     * replaced whenever a response's category id matches lecturerType.
     */
    int selectedIndex = 0;
    String lecturerType = "";

    /**
     * Page number sent with each 5001 request; loadLecturers reads it at call time.
     */
    int pageNo = 1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_lecturer_list;
    }

    @Override
    public void initViewData() {
        String title = getIntent().getStringExtra("title");
        lecturerType = getIntent().getStringExtra("lecturerType");
        selectedIndex = getIntent().getIntExtra("position", 0);
        tvTitleBar.setText(title);
        ivRight.setImageResource(R.mipmap.iv_main_more);
        tvRightWord.setText(R.string.tab_category);
        ivRight.setVisibility(View.VISIBLE);

        refreshLayout.b(false);
        refreshLayout.a(new LecturerListRefreshListener(this));

        recyclerView.setHasFixedSize(true);
        // Three lecturers per row.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new LecturerAdapter(R.layout.item_lecturer, lecturers);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new LecturerListItemClickListener(this));
        loadLecturers();
    }

    void loadLecturers() {
        // The request is built from the teacher address, the current category id and the current
        // page.
        RequestParams requestParams = RequestFactory.createLecturerListParams(interfacesBean.teacher, lecturerType, pageNo);
        RequestManager.getInstance().post(requestType, requestParams, this);
    }

    @Override
    public void initRetrievingData() {
        loadLecturers();
    }

    @Override
    public void onNetSuccess(NetResponse result) {
        super.onNetSuccess(result);
        dismissDataOrNet();
        // Only 5001 is handled, but the code after the switch runs for every success.
        switch (result.requestCode) {
            case 5001:
                JLecturerBean lecturerList = GsonHolder.getGson().fromJson(result.content, JLecturerBean.class);
                categories = lecturerList.category;
                categoryNames = new ArrayList<>();
                for (JLecturerBean.CategoryBean category : categories) {
                    categoryNames.add(category.name);
                }
                // The block is skipped when categories is empty, so get(selectedIndex) is never
                // called on an empty list. If no id matches, selectedIndex keeps its earlier value
                // and must still be below categories.size().
                if (categories.size() > 0) {

                    // The loop does not break, so with duplicate ids the last match wins. For
                    // example, lecturerType "7" against ids "3", "7", "9" gives selectedIndex 1.
                    for (int i = 0; i < categories.size(); i++) {
                        if (categories.get(i).id.equals(lecturerType)) {
                            selectedIndex = i;
                        }
                    }

                    tvLecturerCategory.setText(categories.get(selectedIndex).name);
                    tvTitleBar.setText(categories.get(selectedIndex).name);
                }
                // Appends instead of replacing, so pages build up in order.
                lecturers.addAll(lecturerList.lecturer);
                adapter.setNewData(lecturers);
                // Any popup already open is dismissed before showCategoryPopup replaces the
                // reference.
                if (categoryPopup != null) {
                    categoryPopup.dismiss();
                }
                // This only builds the popup with the fresh names; it is shown from onViewClicked.
                showCategoryPopup();
                // The no-data view depends on the total list, not on the latest page.
                if (lecturers.size() == 0) {
                    showNoData();
                }
                // This call depends on the latest page being empty, not on the total.
                if (lecturerList.lecturer.size() == 0) {
                    refreshLayout.a(false);
                }
                break;

        }
        refreshLayout.g();
    }

    @Override
    public void onNetError(ResultError error) {
        super.onNetError(error);
        refreshLayout.g();
        ToastUtil.showToast(error.message);
        // The error view appears only when nothing has loaded yet; once lecturers are shown, a
        // failed page only shows the toast.
        if (lecturers.size() <= 0) {
            showDataOrNet(error.errorCode);
        }
    }

    void showCategoryPopup() {
        // The popup is anchored to ivRight, and selections go to a listener that holds the
        // activity.
        categoryPopup = new ListPopup(this, categoryNames, ivRight,
                new LecturerCategorySelectListener(this));
    }

    @OnClick({R.id.iv_back, R.id.iv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_right:
                // categoryPopup is null until the first successful response, so tapping before
                // then does nothing.
                if (categoryPopup != null) {
                    // The row is selected before show(), so the highlighted item matches
                    // selectedIndex.
                    categoryPopup.selectItem(selectedIndex);
                    categoryPopup.show();
                }
                break;
        }
    }
}
