/*
 * Binds class records into list rows. Each row shows the name, formatted course count, period and
 * start date, the type and a logo rounded on the top corners. For two app flavors the row can also
 * show a block of required, elective and exam figures. Each bind goes through convert to
 * bindClass, which reads the two visibility flags stored by the setters. The item click handler is
 * attached once, when the adapter is built.
 */
package com.callerix.cloudclassroom_gxygwypx.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.callerix.ccr_sipo.R;
import com.callerix.cloudclassroom_gxygwypx.bean.ClazzBean;
import com.callerix.cloudclassroom_gxygwypx.util.AppFlavorUtil;
import com.callerix.cloudclassroom_gxygwypx.util.ImageUtil.ImageLoaderUtil;
import com.callerix.cloudclassroom_gxygwypx.util.StringUtil;
import com.callerix.cloudclassroom_gxygwypx.view.CornerType;

import java.util.List;

public class ClassListAdapter extends BaseQuickAdapter<ClazzBean, BaseViewHolder> {

    protected void convert(BaseViewHolder helper, ClazzBean item) {
        bindClass(helper, item);
    }

    public ClassListAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
        // Installed once here rather than per bind, so one listener object serves every row.
        setOnItemClickListener(new ClassListClickListener(this));
    }

    protected void bindClass(BaseViewHolder holder, ClazzBean clazz) {
        holder.setText(R.id.tv_class_name, clazz.class_name);
        holder.setText(R.id.tv_class_course_num, StringUtil.formatString(R.string.class_course_num,clazz.class_course_num));
        holder.setText(R.id.tv_class_period, StringUtil.formatString(R.string.class_course_period,clazz.class_period));
        holder.setText(R.id.tv_class_begin,StringUtil.formatString(R.string.class_begin,clazz.begin_date));
        holder.setText(R.id.tv_type, clazz.class_type_name);
        // The extra block is filled only when the flavor is ccr_zsxc or ccr_zsxc_pad and
        // askVisible is true. Otherwise ll_ask stays as the layout or an earlier bind left it,
        // because this method never hides it.
        if((AppFlavorUtil.getFlavor().equals("ccr_zsxc")||
                AppFlavorUtil.getFlavor().equals("ccr_zsxc_pad"))&&
                askVisible){
            holder.setVisible(R.id.ll_ask,true);
            holder.setText(R.id.tv_obligatory_period,clazz.required_period);
            holder.setText(R.id.tv_elective_period,clazz.optional_period);
            holder.setText(R.id.tv_exam_fraction,clazz.exam_score);
            holder.setText(R.id.tv_obligatory_period_completion,clazz.completed_required_period);
            holder.setText(R.id.tv_elective_period_completion,clazz.completed_optional_period);
            holder.setText(R.id.tv_exam_fraction_completion,clazz.get_exam_score);
            holder.setText(R.id.tv_is_graduation,clazz.is_completed);
        }
        ImageView imageView = holder.getView(R.id.iv_class);
        ImageLoaderUtil.loadTransformedImage(clazz.logo, imageView,R.mipmap.default_big,R.mipmap.default_big,5, CornerType.TOP);
        // Applied on each bind, so a changed flag reaches a row only when that row is next bound.
        holder.setVisible(R.id.rl_text,textVisible);
    }

    private boolean textVisible = true;
    private boolean askVisible=false;

    /**
     * Only stores the flag; rows already on screen change once the adapter rebinds them, for
     * example after notifyDataSetChanged.
     */
    public void setTextVisible(boolean textVisible) {
        this.textVisible = textVisible;
    }

    public void setAskVisible(boolean askVisible){
        this.askVisible=askVisible;
    }
}
