/*
 * Shows a class's group discussion one day at a time. initViewData reads the box and class from
 * the intent, sets up the list, and posts a request for the box's discuss JSON. A successful reply
 * is parsed into per-day entries, a day near today is chosen, a date popup is built, and that
 * day's items are copied into the list the adapter shows. selectedIndex is the shared cursor that
 * the popup, the before and after buttons, and showSelectedDay all move or read. An empty reply
 * shows the no-data view instead.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.callerix.ccr_sipo.R;
import com.callerix.cloudclassroom_gxygwypx.MyApplication;
import com.callerix.cloudclassroom_gxygwypx.adapter.DiscussAdapter;
import com.callerix.cloudclassroom_gxygwypx.bean.ClazzBean;
import com.callerix.cloudclassroom_gxygwypx.bean.GroupDiscussBean;
import com.callerix.cloudclassroom_gxygwypx.bean.JBoxBean;
import com.callerix.cloudclassroom_gxygwypx.util.GsonHolder;
import com.callerix.cloudclassroom_gxygwypx.util.ToastUtil;
import com.callerix.cloudclassroom_gxygwypx.util.request.NetResponse;
import com.callerix.cloudclassroom_gxygwypx.util.request.RequestFactory;
import com.callerix.cloudclassroom_gxygwypx.util.request.RequestManager;
import com.callerix.cloudclassroom_gxygwypx.util.request.ResultError;
import com.callerix.cloudclassroom_gxygwypx.view.ListPopup;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class DiscussActivity extends BaseActivity {
  @BindView(R.id.tv_Date) TextView tvDate;
  @BindView(R.id.tv_week) TextView tvWeek;
  @BindView(R.id.recyclerView) RecyclerView recyclerView;


  private ClazzBean clazz;
  private JBoxBean.BoxBean box;
  /**
   * The adapter keeps this exact list, so it is cleared and refilled in place and never replaced.
   */
  List<GroupDiscussBean.DiscussBean.InfoBean> infoList = new ArrayList<>();
  List<GroupDiscussBean.DiscussBean> discussList = new ArrayList<>();
  DiscussAdapter adapter;

  /**
   * One label per discuss day, in discussList order, so a label's position equals the day's index
   * in discussList.
   */
  List<String> dateLabels = new ArrayList<>();
  /**
   * Index into discussList of the day on screen; it stays at its old value when buildDateList
   * finds no matching day.
   */
  int selectedIndex = 0;
  private ListPopup datePopup;

  @Override
  public int getLayoutId() {
    return R.layout.activity_discuss;
  }

  @Override
  public void initViewData() {
    loadIntentData();
    initRecyclerView();

    loadDiscussJson();
  }

  void loadIntentData(){
    box = (JBoxBean.BoxBean)getIntent().getSerializableExtra("box");
    clazz = (ClazzBean)getIntent().getSerializableExtra("classbean");
    tvTitleBar.setText(getIntent().getStringExtra("moduleName"));
    ivRight.setVisibility(View.VISIBLE);
    ivRight.setImageResource(R.mipmap.schedule_ico);
    tvRightWord.setText(R.string.word_date);
  }

  void initRecyclerView(){
    recyclerView.setHasFixedSize(true);
    recyclerView.setLayoutManager(new LinearLayoutManager(this));
    DiscussActivityItemDecoration decor = new DiscussActivityItemDecoration(this, this);
    recyclerView.addItemDecoration(decor);


    adapter = new DiscussAdapter(infoList);
    adapter.openLoadAnimation();
    recyclerView.setAdapter(adapter);
  }

  void loadDiscussJson(){
    // The file name comes from the box id: a box with id 12 asks for 12_discuss.json.
    RequestManager.getInstance().post(4097, RequestFactory.createClassToolPagedParams(box.tool_url, clazz.id, box.id, box.id+"_discuss.json"), this);
  }

  @Override
  public void initRetrievingData() {
    loadDiscussJson();
  }

  @Override
  public void onNetSuccess(NetResponse response) {
    super.onNetSuccess(response);
    dismissDataOrNet();
    parseDiscussJson(response.data);
  }

  @Override
  public void onNetError(ResultError error) {
    super.onNetError(error);
    showDataOrNet(error.code);
  }

  void parseDiscussJson(String json){
    // Only discussList is replaced here; the adapter is tied to infoList, which showSelectedDay
    // refills from the chosen day.
    discussList = GsonHolder.getGson().fromJson(json, GroupDiscussBean.class).discuss;
    if (discussList.size() > 0){
     selectToday();
    }else {
      showNoData();
    }
  }

  void selectToday(){
    // The string comparisons in buildDateList match calendar order only when discuss_date uses
    // this same zero-padded yyyy-MM-dd form.
    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
    String today = sdf.format(new Date(System.currentTimeMillis()));
    buildDateList(today);
  }

  /**
   * Later matches overwrite earlier ones. For example, with days 1, 5 and 9 of a month and today
   * on day 4: the first item is before today and is skipped, the middle item is on or after today
   * while the one before it is earlier, so it sets index 1, and the last item is after today and
   * is skipped. The result is 1. If today were after every day, only the last-item rule would
   * match.
   */
  void buildDateList(String today){
    for (int i = 0; i < discussList.size(); i++) {
      String discussDate = discussList.get(i).discuss_date;
      if (i==0){// 第一项
        if(discussDate.compareTo(today)>=0){// 当天或者未开始
          selectedIndex = i;
        }
      }else if (i == discussList.size()-1){// 最后一项
        if(discussDate.compareTo(today)<=0) {// 当天或者已结束
          selectedIndex = discussList.size()-1;
        }
      }else {// 中间的项
        String startTime = discussList.get(i - 1).discuss_date;
        if (discussDate.compareTo(today) >= 0 && startTime.compareTo(today) < 0) {//正在进行
          selectedIndex = i;
        }
      }

      // Each label is the raw date followed by the localized weekday in parentheses, in the form
      // yyyy-MM-dd(weekday).
      String date = discussList.get(i).discuss_date+"("+getWeekdayName(discussList.get(i).discuss_date)+")";
      dateLabels.add(date);
    }
    // An earlier popup is dismissed before a new one is built from the current labels.
    if (datePopup !=null)
      datePopup.dismiss();
    // The popup has to exist before showSelectedDay runs, because that method calls selectItem on
    // it.
    initDatePopup();
    showSelectedDay();
  }

  void initDatePopup(){
    datePopup =new ListPopup(this,dateLabels,ivRight,new DiscussActivityIndexSelectListener(this));
  }

  /**
   * Reads selectedIndex directly, so every caller must keep it between 0 and discussList.size()-1.
   */
  void showSelectedDay(){
    String discussDate = discussList.get(selectedIndex).discuss_date;
    tvDate.setText(discussDate);
    tvWeek.setText(getWeekdayName(discussDate));
    infoList.clear();
    infoList.addAll(discussList.get(selectedIndex).info);
    adapter.notifyDataSetChanged();
    datePopup.selectItem(selectedIndex);
  }

  public String getWeekdayName(String date) {
    String d = "";
    String[] weekDays = new String[]{getStringById(R.string.tv_Sunday), getStringById(R.string.tv_Monday), getStringById(R.string.tv_Tuesday), getStringById(R.string.tv_Wednesday), getStringById(R.string.tv_Thursday), getStringById(R.string.tv_Friday), getStringById(R.string.tv_Saturday)};
    SimpleDateFormat format = null;
    // The parse pattern follows the separators in the string: one containing 年 uses the
    // year-month-day character pattern, one containing / uses yyyy/MM/dd, and anything else uses
    // yyyy-MM-dd.
    if (date.contains("年")) {
      format = new SimpleDateFormat("yyyy年MM月dd日");
    } else if (date.contains("/")) {
      format = new SimpleDateFormat("yyyy/MM/dd");
    } else {
      format = new SimpleDateFormat("yyyy-MM-dd");
    }
    Calendar cal = Calendar.getInstance();
    Date mdate = new Date();
    try {
      mdate = format.parse(date);
    } catch (ParseException e) {
      e.printStackTrace();
    }
    cal.setTime(mdate);
    // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1 indexes weekDays
    // directly; for example, Wednesday gives 4 - 1 = 3.
    int w = cal.get(Calendar.DAY_OF_WEEK) - 1;
    if (w < 0) {
      w = 0;
    }
    d = weekDays[w];
    return d;
  }
  private String getStringById(int res){
    // Strings come from the application context, not from this activity.
    Context context = MyApplication.getAppContext();
    return context.getApplicationContext().getResources().getString(res);
  }
  @OnClick({R.id.iv_back, R.id.iv_right, R.id.tv_after, R.id.tv_before})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.iv_back:
        finish();
        break;
      case R.id.iv_right:
        // The popup opens only after a non-empty reply has produced labels and built it.
        if (dateLabels.size() >0 && datePopup !=null)
          datePopup.show();
        break;
      case R.id.tv_before:
        if (dateLabels.size()>0){
          // At the first day the index stays at 0 and a toast is shown instead of moving further
          // back.
          if (selectedIndex != 0){
            selectedIndex--;
            showSelectedDay();
          }else {
            ToastUtil.showToast(getString(R.string.tv_begin_time));
          }
        }
        break;
      case R.id.tv_after:
        if (dateLabels.size()> 0){
          // At the last day the index stays put and a toast is shown, so it never goes past
          // discussList.size()-1.
          if (selectedIndex != discussList.size()-1){
            selectedIndex++;
            showSelectedDay();
          }else {
            ToastUtil.showToast(getString(R.string.tv_end_time));
          }
        }
        break;
    }
  }

}
