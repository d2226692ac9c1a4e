/*
 * Handles taps on child views of the tool-box list. It takes the tapped JBoxBean.BoxBean from the
 * adapter, puts it and the fragment's class and course beans into an Intent, then picks a target
 * activity from the box's tool_type. When the fragment's type is 1, it first calls
 * cancelNotification and resumeIfPlaying on the host CourseDetailActivity. Types 3 and 12 return
 * without using the intent, and any type not listed opens BaseWebActivity with the box's URL.
 */
package com.callerix.cloudclassroom_gxygwypx.fragment;

import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.callerix.cloudclassroom_gxygwypx.bean.JBoxBean;
import com.callerix.cloudclassroom_gxygwypx.ui.BaseWebActivity;
import com.callerix.cloudclassroom_gxygwypx.ui.CertificateActivity;
import com.callerix.cloudclassroom_gxygwypx.ui.CourseDetailActivity;
import com.callerix.cloudclassroom_gxygwypx.ui.DiscussActivity;
import com.callerix.cloudclassroom_gxygwypx.ui.EvaluateActivity;
import com.callerix.cloudclassroom_gxygwypx.ui.NoteActivity;
import com.callerix.cloudclassroom_gxygwypx.ui.PhotoActivity;
import com.callerix.cloudclassroom_gxygwypx.ui.ResourceAActivity;
import com.callerix.cloudclassroom_gxygwypx.ui.ScannerActivity;
import com.callerix.cloudclassroom_gxygwypx.ui.ScheduleActivity;
import com.callerix.cloudclassroom_gxygwypx.ui.StudentListActivity;
import com.callerix.cloudclassroom_gxygwypx.ui.TeacherListActivity;
import com.callerix.cloudclassroom_gxygwypx.util.request.RequestManager;

class BoxItemChildClickListener implements BaseQuickAdapter.OnItemChildClickListener {

    final BoxFragment fragment;

    BoxItemChildClickListener(BoxFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Type 1 requires the host activity to be a CourseDetailActivity; any other host makes
        // these casts throw ClassCastException before any navigation happens.
        if (fragment.type == 1) {
            ((CourseDetailActivity) fragment.getActivity()).cancelNotification();
            ((CourseDetailActivity) fragment.getActivity()).resumeIfPlaying();
        }


        // The extras are added before the switch so every activity started at the end receives
        // box, classbean, coursebean and moduleName. The branches only choose the class or add
        // further extras.
        Intent intent = new Intent();
        JBoxBean.BoxBean boxBean = (JBoxBean.BoxBean) adapter.getItem(position);
        intent.putExtra("box", boxBean);
        intent.putExtra("classbean", fragment.classBean);
        intent.putExtra("coursebean", fragment.courseBean);
        intent.putExtra("moduleName", boxBean.tool_name);
        switch (boxBean.tool_type) {
            case 4:

                intent.setClass(view.getContext(), ResourceAActivity.class);
                break;
            case 5:
                intent.setClass(view.getContext(), PhotoActivity.class);
                break;
            case 9:
                intent.setClass(view.getContext(), ScheduleActivity.class);
                break;

            // Type 12 starts the scanner through its own helper, passing the tool name, the
            // literal 1, the class bean and the box, then returns, so the intent built above is
            // discarded.
            case 12:
                ScannerActivity.startScanner(view.getContext(), boxBean.tool_name, 1, fragment.classBean, boxBean);
                return;
            case 16:
                intent.setClass(view.getContext(), EvaluateActivity.class);
                break;
            case 17:
                intent.setClass(view.getContext(), NoteActivity.class);
                break;
            case 18:
                intent.setClass(view.getContext(), DiscussActivity.class);
                break;
            case 8:
                intent.setClass(view.getContext(), CertificateActivity.class);
                break;
            // Type 3 starts no activity. It only shows the fragment's waiting dialog, and only
            // when RequestManager reports the network as available, so an offline tap does
            // nothing.
            case 3:
                if (RequestManager.isNetworkAvailable()) {
                    fragment.showWaitingDialog();
                }

                return;
            case 10:

                intent.setClass(view.getContext(), StudentListActivity.class);
                break;
            case 11:

                intent.setClass(view.getContext(), TeacherListActivity.class);
                break;
            // Unlisted types fall through to BaseWebActivity with tool_url and tool_name; for
            // example, type 7, type 14 or an unknown value such as 20 all land here.
            default:
                intent.setClass(view.getContext(), BaseWebActivity.class);
                intent.putExtra("url", boxBean.tool_url);
                intent.putExtra("title", boxBean.tool_name);
                // Only 7 and 14 also carry type=2; other web tools leave that extra unset.
                if (boxBean.tool_type==14||boxBean.tool_type==7){
                    intent.putExtra("type",2);
                }
                break;
        }
        view.getContext().startActivity(intent);
    }
}
