package com.callerix.cloudclassroom_gxygwypx.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.callerix.ccr_sipo.R;
import com.callerix.cloudclassroom_gxygwypx.bean.ScormBean;
import com.callerix.cloudclassroom_gxygwypx.ui.DownloadingActivity;
import com.callerix.cloudclassroom_gxygwypx.util.StringUtil;

import java.util.HashSet;
import java.util.Set;

public class DownloadingAdapter extends BaseQuickAdapter<ScormBean, BaseViewHolder> {
    final DownloadingActivity activity;
    public Set<ScormBean> checkedScos = new HashSet<>();

    protected void convert(BaseViewHolder holder, ScormBean scorm) {
        bindScorm((DownloadingAdapter$DownloadingViewHolder) holder, scorm);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        bindAt((DownloadingAdapter$DownloadingViewHolder) holder, position);
    }

    public DownloadingAdapter(DownloadingActivity activity) {
        super(R.layout.item_downloading, null);
        this.activity = activity;
    }

    public void bindAt(DownloadingAdapter$DownloadingViewHolder holder, int pos) {
        ScormBean scorm = (ScormBean) getItem(pos);
        holder.bindTask(scorm.courseBean, scorm);
        super.onBindViewHolder(holder, pos);
    }

    protected void bindScorm(DownloadingAdapter$DownloadingViewHolder helper, ScormBean scorm) {
        helper.task.setCourse(scorm.courseBean);
        helper.task.setScorm(scorm);
        helper.setText(R.id.tv_title, scorm.sco_name);
        if (activity.selectMode) {
            helper.setVisible(R.id.img_check, true);
        } else {
            helper.setVisible(R.id.img_check, false);
        }
        if (checkedScos.contains(scorm)) {
            helper.getView(R.id.img_check).setEnabled(false);
        } else {
            helper.getView(R.id.img_check).setEnabled(true);
        }

        helper.itemView.setOnClickListener(new DownloadingClickListener(this, scorm, helper));

        helper.updateInfo(null);
        helper.controller.start();

        StringUtil.addLayoutListener((TextView) helper.getView(R.id.tv_title));
    }
}
