package com.callerix.cloudclassroom_gxygwypx.ui;

import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.callerix.ccr_sipo.R;
import com.callerix.cloudclassroom_gxygwypx.MyApplication;
import com.callerix.cloudclassroom_gxygwypx.adapter.CourseListAdapter;
import com.callerix.cloudclassroom_gxygwypx.adapter.SubjectAdapter;
import com.callerix.cloudclassroom_gxygwypx.bean.CourseBean;
import com.callerix.cloudclassroom_gxygwypx.bean.JCategoryBean;
import com.callerix.cloudclassroom_gxygwypx.bean.JSubjectBean;
import com.callerix.cloudclassroom_gxygwypx.bean.JsonCourseBean;
import com.callerix.cloudclassroom_gxygwypx.ui.Helper.CourseCategoryHelper;
import com.callerix.cloudclassroom_gxygwypx.util.DataCache;
import com.callerix.cloudclassroom_gxygwypx.util.DisplayUtil;
import com.callerix.cloudclassroom_gxygwypx.util.GsonHolder;
import com.callerix.cloudclassroom_gxygwypx.util.StringUtil;
import com.callerix.cloudclassroom_gxygwypx.util.request.NetResponse;
import com.callerix.cloudclassroom_gxygwypx.util.request.RequestFactory;
import com.callerix.cloudclassroom_gxygwypx.util.request.RequestManager;
import com.callerix.cloudclassroom_gxygwypx.util.request.ResultError;
import com.callerix.cloudclassroom_gxygwypx.view.CustomPopupWindow;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.xutils.http.RequestParams;

public class CategoryChildObjectActivity extends BaseActivity {
	JCategoryBean.CategoryGroupBean.CategoryBean selectedCategory;
	List<String> years;
	@BindView(R.id.tv_A)
	TextView tvA;
	@BindView(R.id.rl_tabA)
	RelativeLayout rlTabA;
	@BindView(R.id.tv_B)
	TextView tvB;
	@BindView(R.id.rl_tabB)
	RelativeLayout rlTabB;
	@BindView(R.id.tv_C)
	TextView tvC;
	@BindView(R.id.rl_tabC)
	RelativeLayout rlTabC;
	@BindView(R.id.tab_layout)
	LinearLayout tabLayout;
	@BindView(R.id.recyclerView)
	RecyclerView recyclerView;
	@BindView(R.id.rv_course)
	RecyclerView recyclerViewCourse;
	@BindView(R.id.split_viewBC)
	View splitViewBC;
	@BindView(R.id.split_view)
	View splitView;
	@BindView(R.id.refreshLayout)
	SmartRefreshLayout refreshLayout;
	@BindView(R.id.ll_right)
	LinearLayout llRight;

	FrameLayout popupContainer;
	CustomPopupWindow popupWindow;
	private View categoryView, yearView, tabView;
	private CourseCategoryHelper categoryHelper;
	private String cachedJson;//缓存所有分类数据
	BaseQuickAdapter<String, BaseViewHolder> yearAdapter;
	private SubjectAdapter subjectAdapter;
	private CourseListAdapter courseAdapter;
	private final int REQUEST_SUBJECT = 4098, REQUEST_COURSE = 4864;

	String categoryName;
	private int page = 1;
	private int leftIndex = 0;
	JCategoryBean categoryBean;
	List<JCategoryBean.SubjectTab> subjectTabs;
	String selectedYear = "";
	int topicsFlag = 0;
	public static int typeCategory = 2, typeDefault = 0;
	int categoryType = 0;
	int tabIndex = 0;

	@OnClick({R.id.iv_back, R.id.rl_tabA, R.id.rl_tabB, R.id.rl_tabC, R.id.tv_A, R.id.tv_B, R.id.tv_C, R.id.iv_right})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.iv_back:
				finish();
				break;
			case R.id.tv_A:
			case R.id.rl_tabA:
				showPopup(categoryView);
				updateTabColors();
				break;
			case R.id.tv_B:
			case R.id.rl_tabB:
				showPopup(yearView);
				updateTabColors();
				break;
			case R.id.tv_C:
			case R.id.rl_tabC:
				showPopup(tabView);
				updateTabColors();
				break;
			default:
		}
	}


	@Override
	public int getLayoutId() {
		return R.layout.activity_category_child;
	}

	@Override
	public void initViewData() {
		rlTabB.setVisibility(View.GONE);
		splitView.setVisibility(View.GONE);
		cachedJson = DataCache.getInstance().getCategoryData();
		leftIndex = getIntent().getIntExtra("leftAdapterIndex", 0);
		topicsFlag = getIntent().getIntExtra("isTopics", 0);
		categoryType = getIntent().getIntExtra("categoryType", typeDefault);
		selectedCategory = categoryType == typeCategory
				? (JCategoryBean.CategoryGroupBean.CategoryBean) getIntent().getSerializableExtra("item") : null;
		categoryName = categoryType == typeCategory ? "" : getIntent().getStringExtra("item");
		categoryBean = GsonHolder.getGson().fromJson(cachedJson, JCategoryBean.class);
		subjectTabs = categoryBean.subject_type;
		tvTitleBar.setText(getString(R.string.title_subject));
		tvA.setText(categoryType == typeDefault ? categoryName : selectedCategory.category_name);
		tvC.setText(subjectTabs.get(0).categorytab);
		setupRecyclerViews();
		ensurePopupViews();
		requestSubjectData();
	}


	void setupRecyclerViews() {
		refreshLayout.a(true);
		refreshLayout.a(new CategoryChildLoadMoreListener(this));
		refreshLayout.b(false);
		CategoryChildListDivider divider = new CategoryChildListDivider(this, this);
		recyclerView.setHasFixedSize(true);
		recyclerView.setLayoutManager(new LinearLayoutManager(this));
		recyclerView.addItemDecoration(divider);
		subjectAdapter = new SubjectAdapter(subjects);
		recyclerView.setAdapter(subjectAdapter);
		recyclerViewCourse.setHasFixedSize(true);
		recyclerViewCourse.setLayoutManager(new LinearLayoutManager(this));
		recyclerViewCourse.addItemDecoration(divider);
		courseAdapter = new CourseListAdapter(courses,0);
		recyclerViewCourse.setAdapter(courseAdapter);
		updateVisibility();
	}

	void ensurePopupViews() {
		if (yearView == null) {
			yearView = createYearView();
		}
		if (tabView == null) {
			tabView = createSubjectTabView();
		}
		if (categoryView == null) {
			categoryView = createCategoryView();
		}
	}

	View createCategoryView() {
		categoryHelper = new CourseCategoryHelper(this, this);
		View categoryView = categoryHelper.createView();
		categoryHelper.getCategoryAdapter().setOnItemClickListener(new CategoryChildItemClickListener(this));
		categoryHelper.loadCategories(cachedJson);
		categoryHelper.selectLeft(leftIndex);
		categoryHelper.showCategories(leftIndex);
		return categoryView;
	}

	View createSubjectTabView() {
		View view=LayoutInflater.from(this).inflate(R.layout.layout_recyclerview,null);
		BaseViewHolder baseViewHolder = new BaseViewHolder(view);
		RecyclerView recyclerView=baseViewHolder.getView(R.id.recyclerView);
		recyclerView.setLayoutManager(new LinearLayoutManager(this));
		BaseQuickAdapter subjectYearAdapter = new CategoryChildTabAdapter(this,R.layout.layout_category_year,subjectTabs);
		recyclerView.setAdapter(subjectYearAdapter);
		recyclerView.addItemDecoration(new CategoryChildTabDivider(this,this));
		subjectYearAdapter.setOnItemClickListener(new CategoryChildTabClickListener(this));
		return view;
	}

	View createYearView() {
		View view=LayoutInflater.from(this).inflate(R.layout.layout_recyclerview,null);
		BaseViewHolder baseViewHolder = new BaseViewHolder(view);
		RecyclerView recyclerView=baseViewHolder.getView(R.id.recyclerView);
		recyclerView.setLayoutManager(new LinearLayoutManager(this));
		yearAdapter = new CategoryChildAreaAdapter(this,R.layout.layout_category_year,selectedCategory!=null?years:new ArrayList<String>());
		recyclerView.setAdapter(yearAdapter);
		recyclerView.addItemDecoration(new CategoryChildAreaDivider(this,this));
		yearAdapter.setOnItemClickListener(new CategoryChildAreaClickListener(this));
		return view;
	}

	void updateTabColors() {
		TextView tvA = (TextView) rlTabA.getChildAt(0);
		TextView tvB = (TextView) rlTabB.getChildAt(0);
		TextView tvC = (TextView) rlTabC.getChildAt(0);
		if (popupContainer == null || popupContainer.indexOfChild(categoryView) == -1) {
			StringUtil.setRightDrawable(tvA, R.mipmap.iv_point_bottom);
			tvA.setTextColor(MyApplication.getColorRes(R.color.colorGrey));
		} else{
			StringUtil.setRightDrawable(tvA, R.mipmap.iv_point_top);
			tvA.setTextColor(MyApplication.getColorRes(R.color.colorMainTone));
		}
		if (popupContainer == null || popupContainer.indexOfChild(yearView) == -1) {
			StringUtil.setRightDrawable(tvB, R.mipmap.iv_point_bottom);
			tvB.setTextColor(MyApplication.getColorRes(R.color.colorGrey));
		} else{
			StringUtil.setRightDrawable(tvB, R.mipmap.iv_point_top);
			tvB.setTextColor(MyApplication.getColorRes(R.color.colorMainTone));
		}
		if (popupContainer == null || popupContainer.indexOfChild(tabView) == -1) {
			StringUtil.setRightDrawable(tvC, R.mipmap.iv_point_bottom);
			tvC.setTextColor(MyApplication.getColorRes(R.color.colorGrey));
		} else{
			StringUtil.setRightDrawable(tvC, R.mipmap.iv_point_top);
			tvC.setTextColor(MyApplication.getColorRes(R.color.colorMainTone));
		}

	}

	void showPopup(View v) {
		if (popupWindow == null) {
			View view = LayoutInflater.from(this).inflate(R.layout.layout_popwindow_category, null, false);
			view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
			popupWindow = new CustomPopupWindow(view, -1, -1);
			popupContainer = (FrameLayout) view.findViewById(R.id.fl_view);
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(-1, (int) (DisplayUtil.getScreenHeight() * 0.6));
			popupContainer.setLayoutParams(lp);
			popupContainer.setBackgroundColor(Color.WHITE);
			popupWindow.setOutsideTouchable(true);
			popupWindow.setFocusable(true);
			popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));
			popupWindow.setOnDismissListener(new CategoryChildDismissListener(this));
			view.findViewById(R.id.rl_view).setOnClickListener(new CategoryChildPopupCloseListener(this));
		}
		if (popupWindow.isShowing()) {
			if (popupContainer.indexOfChild(v) != -1) {
				popupContainer.removeAllViews();
				popupWindow.dismiss();
			} else {
				popupContainer.removeAllViews();
				popupContainer.addView(v);
			}
		} else {
			if (popupContainer.indexOfChild(v) == -1) {
				popupContainer.addView(v);
			}
			showPopupAsDropDown(popupWindow, tabLayout, 0, 0);
		}
	}

	// From API 24 on, the popup height is limited to the screen space below the anchor
	public void showPopupAsDropDown(PopupWindow window, View anchor, int xoff, int yoff) {
		if (Build.VERSION.SDK_INT >= 24) {
			Rect visibleFrame = new Rect();
			anchor.getGlobalVisibleRect(visibleFrame);
			int height = anchor.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom;
			window.setHeight(height);
			window.showAsDropDown(anchor, xoff, yoff);
		} else {
			window.showAsDropDown(anchor, xoff, yoff);
		}
	}

	private List<JSubjectBean.SubjectBean> subjects = new ArrayList<>();
	private List<CourseBean> courses = new ArrayList<>();

	void requestSubjectData() {
		updateTabColors();
		if (popupWindow != null) popupWindow.dismiss();
		String uid = interfacesBean.subject;
		int tabpage = subjectTabs.get(tabIndex).categoryType;
		String cid = categoryType == typeCategory ? selectedCategory.id : "";
		String cname = categoryType == typeCategory ? selectedYear : categoryName;
		String caption = categoryType == typeCategory ? selectedCategory.id + "_subject.json" : categoryName + "_subject.json";
		RequestParams params = RequestFactory.createCategoryYearParams(uid, tabpage, cid, cname, caption);
		RequestManager.getInstance().post(REQUEST_SUBJECT, params, this);
	}

	@Override
	public void initRetrievingData() {
		requestSubjectData();
	}

	void resetData(){
		subjects.clear();
		courses.clear();
		page = 1;
	}

	void updateVisibility() {
		rlTabB.setVisibility(categoryType == typeCategory ? View.VISIBLE : View.GONE);
		llRight.setVisibility(rlTabC.getVisibility() == View.VISIBLE || rlTabB.getVisibility() == View.VISIBLE
				? View.VISIBLE : View.GONE);
		recyclerView.setVisibility(View.VISIBLE);
		recyclerViewCourse.setVisibility(View.GONE);
		llRight.setVisibility(topicsFlag == 0 ? View.VISIBLE : View.GONE);
		splitView.setVisibility(topicsFlag == 0 && categoryType == typeCategory ? View.VISIBLE : View.GONE);
	}


	@Override
	public void onNetSuccess(NetResponse response) {
		super.onNetSuccess(response);
		dismissDataOrNet();
		if (response.requestCode == REQUEST_SUBJECT) {
			JSubjectBean subjectBean = GsonHolder.getGson().fromJson(response.result, JSubjectBean.class);
			subjects.clear();
			subjects.addAll(subjectBean.subject);
			recyclerView.scrollToPosition(0);
			subjectAdapter.setNewData(subjects);
			years = subjectBean.years;
			yearAdapter.setNewData(years);
			if (selectedYear.equals("") && years != null && !years.isEmpty()) {
				selectedYear = years.get(0);
				tvB.setText(selectedYear);
			}
			if (subjects.size() == 0) {
				showNoData();
			}
		} else if (response.requestCode == REQUEST_COURSE) {
			JsonCourseBean courseBean = GsonHolder.getGson().fromJson(response.result, JsonCourseBean.class);
			courses.addAll(courseBean.course);
			if (courses.size() > 0) page++;
			courseAdapter.setNewData(courses);
			if (courses.size() == 0) {
				showNoData();
			}
		}
	}

	@Override
	public void onNetError(ResultError resultError) {
		super.onNetError(resultError);
		showDataOrNet(resultError.errorCode);
	}
}
