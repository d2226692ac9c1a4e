/*
 * Lists SCORM items as a flat sequence of top-level rows (is_child 0) and child rows (is_child 1).
 * Each kind gets its own icon, text size, separators and checkbox. bindSco looks at the next item
 * in the constructor's list to decide one separator and reads the owning DownloadedActivity's
 * manageMode for the checkbox. It also attaches a click listener to each row. openCourse starts
 * the course screen for an item, using the activity as the context.
 */
package com.callerix.cloudclassroom_gxygwypx.adapter;

import android.support.annotation.Nullable;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.callerix.ccr_sipo.R;
import com.callerix.cloudclassroom_gxygwypx.bean.CourseBean;
import com.callerix.cloudclassroom_gxygwypx.bean.ScormBean;
import com.callerix.cloudclassroom_gxygwypx.ui.CourseDetailActivity;
import com.callerix.cloudclassroom_gxygwypx.ui.DownloadedActivity;
import com.callerix.cloudclassroom_gxygwypx.util.StringUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class DownloadFinishAdapter extends BaseQuickAdapter<ScormBean, BaseViewHolder> {
    final DownloadedActivity activity;
    /**
     * Items marked as checked; a row whose item is in this set gets a disabled img_check.
     * Membership relies on ScormBean's equals and hashCode.
     */
    public Set<ScormBean> checkedScos = new HashSet<>();
    private List<ScormBean> scos = new ArrayList<>();

    protected void convert(BaseViewHolder helper, ScormBean item) {
        bindSco(helper, item);
    }

    public DownloadFinishAdapter(@Nullable List<ScormBean> data, DownloadedActivity activity) {
        super(R.layout.item_child_group, data);
        this.activity = activity;
        this.scos = data;
    }

    protected void bindSco(final BaseViewHolder helper, final ScormBean sco) {
        final int p = helper.getLayoutPosition();
        // A null list counts as zero items, so no next-item lookup happens below.
        int scoCount = (scos != null ? scos.size() : 0);
        helper.setVisible(R.id.parent_view, false);
        helper.setVisible(R.id.line, false);
        TextView sco_name = helper.getView(R.id.sco_name);
        ImageView iv_pic = helper.getView(R.id.iv_pic);
        iv_pic.setVisibility(sco.is_child == 0 ? View.VISIBLE : View.GONE);
        helper.setText(R.id.sco_name, sco.sco_name);
        sco_name.setTextSize(TypedValue.COMPLEX_UNIT_DIP, sco.is_child == 0 ? 15 : 16);
        ImageView img_check = helper.getView(R.id.img_check);
        // The checkbox is shown only on top-level rows, and only while the activity is in manage
        // mode.
        img_check.setVisibility(sco.is_child == 0 && activity.manageMode ? View.VISIBLE : View.GONE);

        View s = helper.getView(R.id.parent_view), l = helper.getView(R.id.line_child), line = helper.getView(R.id.line);
        s.setVisibility(sco.is_child == 1 ? View.VISIBLE : View.GONE);
        line.setVisibility(sco.is_child == 1 ? View.VISIBLE : View.GONE);
        l.setVisibility(sco.is_child == 0 ? View.VISIBLE : View.GONE);

        // Net effect: line_child shows only on a top-level row whose next item is not a child, or
        // on a top-level last row. For is_child values 0,1,1,0 it is hidden on the first row and
        // shown on the fourth.
        if (p < scoCount - 1) {
            if (scos.get(p + 1).is_child == 1) {
                if (sco.is_child == 0)
                    l.setVisibility(View.GONE);
                else
                    l.setVisibility(sco.is_child == 0 ? View.VISIBLE : View.GONE);
            } else {
                l.setVisibility(sco.is_child == 0 ? View.VISIBLE : View.GONE);
            }
        } else if (p == scoCount - 1) {
            l.setVisibility(sco.is_child == 0 ? View.VISIBLE : View.GONE);
        }
        // Both branches set the state, so a recycled row does not keep the previous item's enabled
        // flag.
        if (checkedScos.contains(sco)) {
            helper.getView(R.id.img_check).setEnabled(false);
        } else {
            helper.getView(R.id.img_check).setEnabled(true);
        }

        helper.getView(R.id.tv_download_status).setVisibility(View.GONE);
        helper.itemView.setOnClickListener(new DownloadFinishClickListener(this, sco, helper));
        StringUtil.addLayoutListener(sco_name);
    }

    void openCourse(CourseBean course, ScormBean scorm) {
        DownloadedActivity context = activity;
        CourseDetailActivity.startCourseWithScorm(context, course, scorm);
    }
}
