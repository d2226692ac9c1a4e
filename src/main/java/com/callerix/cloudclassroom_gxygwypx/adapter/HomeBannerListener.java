/*
 * Routes a home banner click by the clicked item's type to a course detail, a course list, a web
 * page or a class detail; other types do nothing.
 */
package com.callerix.cloudclassroom_gxygwypx.adapter;

import android.content.Intent;

import com.callerix.ccr_sipo.R;
import com.callerix.cloudclassroom_gxygwypx.MyApplication;
import com.callerix.cloudclassroom_gxygwypx.bean.ClazzBean;
import com.callerix.cloudclassroom_gxygwypx.bean.JHomeBean;
import com.callerix.cloudclassroom_gxygwypx.bean.Multipleitem;
import com.callerix.cloudclassroom_gxygwypx.ui.BaseWebActivity;
import com.callerix.cloudclassroom_gxygwypx.ui.ClassDetailActivity;
import com.callerix.cloudclassroom_gxygwypx.ui.CourseDetailActivity;
import com.callerix.cloudclassroom_gxygwypx.ui.CourseListActivity;
import com.youth.banner.listener.OnBannerListener;

import java.util.List;

class HomeBannerListener implements OnBannerListener {
    final HomeAdapter adapter;
    final Multipleitem item;

    HomeBannerListener(HomeAdapter adapter, Multipleitem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void OnBannerClick(int position) {
        // The item's object is cast to a list of RecommendBigBean and indexed by the banner
        // position, so its order must match the banner pages.
        JHomeBean.RecommendBigBean bigItem = (JHomeBean.RecommendBigBean) ((List) item.object).get(position);
        switch (bigItem.type) {
            case 1:
                // param is parsed as an integer course id here, so a non-numeric param throws
                // NumberFormatException.
                CourseDetailActivity.startCourseById(adapter.context, Integer.parseInt(bigItem.param));
                break;
            case 2:
                // Mode 8 is passed with category_name as the title and param as the extra
                // argument.
                CourseListActivity.start(adapter.context, bigItem.category_name,
                        8, bigItem.param);
                break;
            case 3:
                // The web page opens in BaseWebActivity with the item's url and a title taken from
                // string resources.
                Intent intent = new Intent(adapter.context, BaseWebActivity.class);
                intent.putExtra("url", bigItem.url);
                intent.putExtra("title", MyApplication.getStringRes(R.string.tv_html));
                adapter.context.startActivity(intent);
                break;
            case 4:
                // A new ClazzBean carries only param as its id and category_name as its name into
                // the class detail screen.
                ClazzBean clazzBean = new ClazzBean();
                clazzBean.id = bigItem.param;
                clazzBean.class_name = bigItem.category_name;
                ClassDetailActivity.openClassDetail(adapter.context, clazzBean);
                break;
            default:
                break;
        }
    }
}
