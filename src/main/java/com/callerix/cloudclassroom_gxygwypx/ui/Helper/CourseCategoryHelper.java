/*
 * Builds a two-pane category picker: a left list of category groups and a right two-column grid
 * showing the chosen group's categories in headed sections. createView must run first, because it
 * creates the recyclers and adapters that the load and show methods use. Category JSON comes
 * either as a string passed to loadCategories or from a POST whose reply goes to the BaseView
 * given at construction. Parsing fills the left list and fires the item listener for position 0,
 * which builds the first group's grid.
 */
package com.callerix.cloudclassroom_gxygwypx.ui.Helper;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.callerix.ccr_sipo.R;
import com.callerix.cloudclassroom_gxygwypx.MyApplication;
import com.callerix.cloudclassroom_gxygwypx.bean.JCategoryBean;
import com.callerix.cloudclassroom_gxygwypx.bean.JCategoryBean.CategoryGroupBean;
import com.callerix.cloudclassroom_gxygwypx.bean.JCategoryBean.CategoryGroupBean.CategoryBean;
import com.callerix.cloudclassroom_gxygwypx.bean.MySectionCategoryBean;
import com.callerix.cloudclassroom_gxygwypx.util.AppFlavorUtil;
import com.callerix.cloudclassroom_gxygwypx.util.ChannelChecker;
import com.callerix.cloudclassroom_gxygwypx.util.DisplayUtil;
import com.callerix.cloudclassroom_gxygwypx.util.GsonHolder;
import com.callerix.cloudclassroom_gxygwypx.util.StringUtil;
import com.callerix.cloudclassroom_gxygwypx.util.request.BaseView;
import com.callerix.cloudclassroom_gxygwypx.util.request.NetCallback;
import com.callerix.cloudclassroom_gxygwypx.util.request.NetResponse;
import com.callerix.cloudclassroom_gxygwypx.util.request.RequestFactory;
import com.callerix.cloudclassroom_gxygwypx.util.request.RequestManager;
import com.callerix.cloudclassroom_gxygwypx.util.request.ResultError;

import java.util.ArrayList;
import java.util.List;

import org.xutils.http.RequestParams;

public class CourseCategoryHelper implements NetCallback {

  private Context context;
  /**
   * Receives the category request's reply, since requestCategories hands this view, not the
   * helper, to RequestManager.
   */
  private final BaseView callback;
  /**
   * Request code for RequestManager.post; the same number starts the name string given to
   * createSimpleUserParams.
   */
  private final int requestCode = 4097;
  private CategoryAdapter categoryAdapter;

  RecyclerView recycler;
  RecyclerView leftRecycler;
  private LeftAdapter leftAdapter;
  private JCategoryBean categoryBean;

  public CourseCategoryHelper(Context context, BaseView callback) {
    this.context = context;
    this.callback = callback;
  }

  /**
   * Returns the root view without a parent and creates both adapters, so it must precede any load,
   * show or select call.
   */
  public View createView() {
    View view = LayoutInflater.from(context).inflate(R.layout.layout_course_category, null);

    leftRecycler = (RecyclerView) view.findViewById(R.id.recyclerViewLeft);
    recycler = (RecyclerView) view.findViewById(R.id.recyclerView);

    leftRecycler.setBackgroundColor(MyApplication.getColorRes(ChannelChecker.isHtdxBuild() ? R.color.colorMainTone : R.color.colorBg));

    leftRecycler.setLayoutManager(new LinearLayoutManager(context));
    leftRecycler.setHasFixedSize(true);
    leftRecycler.addItemDecoration(new CategoryDividerDecoration(this, context));
    leftAdapter = new LeftAdapter(null);
    leftRecycler.setAdapter(leftAdapter);

    categoryAdapter = new CategoryAdapter(R.layout.item_category_child, ChannelChecker.isHtdxBuild() ? R.layout.item_category_parent_ht : R.layout.item_category_parent, null);

    recycler.setHasFixedSize(true);
    recycler.setLayoutManager(new GridLayoutManager(context, 2));
    recycler.setAdapter(categoryAdapter);

    // Must be set before any row is created: LeftAdapter.onCreateViewHolder attaches its tap
    // handler only when this listener already exists.
    leftAdapter.setOnItemClickListener(new CategoryItemClickListener(this));
    return view;
  }

  /**
   * Written by CategoryItemClickListener on each tap, including the call for position 0 after each
   * parse.
   */
  int selectedIndex = 0;

  public void showCategories(int selected) {
    recycler.removeAllViews();
    categoryAdapter.setNewData(buildSections(selected));
  }

  /**
   * Flattens one group: for type 1 each category is a plain cell; for any other type each category
   * becomes a header followed by its children as cells. Example: a type-2 group with A (children
   * a1, a2) and B (null children) gives header A, a1, a2, header B. The group and its category
   * list are used without null checks.
   */
  public List<MySectionCategoryBean> buildSections(int selected) {
    CategoryGroupBean groupBean = leftAdapter.getItem(selected);
    List<MySectionCategoryBean> sectionBeans = new ArrayList<>();
    if (groupBean.category.size() > 0) {
      for (CategoryBean categoryBean : groupBean.category) {
        if (groupBean.type == 1) {
          sectionBeans.add(new MySectionCategoryBean(categoryBean));
        } else {
          sectionBeans.add(new MySectionCategoryBean(true, categoryBean));

          // Only a null child list is skipped, since a size is never negative; an empty list just
          // leaves the header with no cells.
          if (categoryBean.category != null && categoryBean.category.size() >= 0) {
            for (CategoryBean childBean : categoryBean.category) {
              sectionBeans.add(new MySectionCategoryBean(childBean));
            }
          }
        }
      }
    }

    return sectionBeans;
  }

  /**
   * Moves the left highlight without rebuilding the grid; pair it with showCategories to keep both
   * panes in step.
   */
  public void selectLeft(int selected) {
    leftAdapter.setSelectedPosition(selected);
  }

  /**
   * A non-null string is parsed directly and skips the network; null starts a request instead.
   */
  public void loadCategories(@Nullable String json) {
    if (json != null) {
      parseCategoryJson(json);
    } else {
      requestCategories();
    }
  }

  public void requestCategories() {
    RequestParams entity = RequestFactory.createSimpleUserParams(StringUtil.getInterfacesBean().category
        , "4097_category.json");
    RequestManager.getInstance().post(requestCode, entity, callback);
  }

  /**
   * Stores the text with each '$' turned into a newline before parsing, so getCategoryJson returns
   * the converted form even if parsing fails. Needs createView done and at least one group, since
   * it reads group 0.
   */
  void parseCategoryJson(String result) {
    categoryJson = result.replace("$", "\n");
    categoryBean = GsonHolder.getGson().fromJson(categoryJson, JCategoryBean.class);
    leftAdapter.setNewData(categoryBean.category_group);
    // The null view is fine here because CategoryItemClickListener only uses the position.
    leftAdapter.getOnItemClickListener().onItemClick(leftAdapter, null, 0);
  }

  public CategoryAdapter getCategoryAdapter() {
    return categoryAdapter;
  }

  /**
   * Failures are ignored; both lists keep their current contents.
   */
  @Override
  public void onNetError(ResultError error) {

  }

  @Override
  public void onNetSuccess(NetResponse response) {
    parseCategoryJson(response.result);
  }

  public int getSelectedIndex() {
    return selectedIndex;
  }

  /**
   * Only drops the context; views and adapters stay referenced by this helper.
   */
  public void release() {
    context = null;
  }

  private String categoryJson;

  public String getCategoryJson() {
    return categoryJson;
  }

  public JCategoryBean getCategoryBean() {
    return categoryBean;
  }

  /**
   * Left list whose rows are TextViews built in code; selectedPosition marks the single
   * highlighted row.
   */
  public class LeftAdapter extends BaseQuickAdapter<CategoryGroupBean, BaseViewHolder> {

    int selectedPosition;

    public LeftAdapter(@Nullable List<CategoryGroupBean> data) {
      super(data);
    }

    /**
     * Each row is a single-line, end-ellipsized, centered TextView 50dp tall; rows created while
     * no item listener is set never get a tap handler.
     */
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      TextView tv = new TextView(parent.getContext());
      tv.setSingleLine();
      tv.setEllipsize(TextUtils.TruncateAt.END);
      LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.dpToPx(50));
      tv.setLayoutParams(params);
      tv.setGravity(Gravity.CENTER);
      tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);

      final BaseViewHolder holder = createBaseViewHolder(tv);

      if (getOnItemClickListener() != null) {
        tv.setOnClickListener(new LeftAdapterClickListener(this, holder));
      }
      return holder;
    }


    @Override
    protected void convert(BaseViewHolder helper, CategoryGroupBean item) {
      bindItemView(helper, item);
    }

    /**
     * The highlight follows the holder's adapter position, not the item, so a new selection shows
     * only after a full refresh.
     */
    protected void bindItemView(BaseViewHolder holder, CategoryGroupBean item) {
      TextView tv = (TextView) holder.itemView;
      if (selectedPosition == holder.getAdapterPosition()) {
        tv.setBackgroundResource(R.drawable.select_category);
        tv.setTextColor(MyApplication.getColorRes(R.color.colorDarkGrey));
      } else {
        tv.setBackgroundColor(Color.TRANSPARENT);
        tv.setTextColor(MyApplication.getColorRes(ChannelChecker.isHtdx() ? R.color.bg_white : R.color.colorGrey));
      }

      tv.setText(item.group_name);
    }

    public void setSelectedPosition(int selectedPosition) {
      this.selectedPosition = selectedPosition;
      notifyDataSetChanged();
    }
  }


  public class CategoryAdapter extends BaseSectionQuickAdapter<MySectionCategoryBean, BaseViewHolder> {

    public CategoryAdapter(int layoutResId, int sectionHeadResId, List<MySectionCategoryBean> data) {
      super(layoutResId, sectionHeadResId, data);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, MySectionCategoryBean item) {
      bindHeader(helper, item);
    }

    /**
     * Except in the ccr_htdx flavor, adds an arrow to the right of the header text; setBounds is
     * required because setCompoundDrawables draws with the drawable's current bounds.
     */
    protected void bindHeader(BaseViewHolder helper, MySectionCategoryBean item) {
      helper.setText(R.id.tv_category, item.header);
      TextView tv_category = helper.getView(R.id.tv_category);
      if (AppFlavorUtil.getFlavor().equals("ccr_htdx")) {
        // this flavor shows no arrow icon
      } else {
        Drawable drawable = ContextCompat.getDrawable(MyApplication.getAppContext(), R.mipmap.iv_point_right);/*设置图片资源*/
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());/*设置图片边界*/
        tv_category.setCompoundDrawables(null, null, drawable, null);/*传递Drawable对象*/
        tv_category.setCompoundDrawablePadding(1);/*设置图片和文字的间隔*/
      }

    }

    @Override
    protected void convert(BaseViewHolder helper, MySectionCategoryBean item) {
      bindItem(helper, item);
    }

    /**
     * Plain items from buildSections always wrap a CategoryBean, so this cast holds for them.
     */
    protected void bindItem(BaseViewHolder helper, MySectionCategoryBean item) {
      helper.setText(R.id.tv_category, ((CategoryBean) item.t).category_name);
    }
  }


}
