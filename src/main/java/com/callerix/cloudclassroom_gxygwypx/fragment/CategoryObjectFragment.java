/*
 * Category tab. It sets up the title bar, then lets a CourseCategoryHelper build the content view,
 * which is added to the frame and loaded with loadCategories(null). loadData asks the helper to
 * request categories; successful responses go to the helper, and errors turn into a hint by code.
 * The right icon opens the search screen and is hidden when ChannelChecker.isDyyktBuild returns
 * true.
 */
package com.callerix.cloudclassroom_gxygwypx.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.callerix.ccr_sipo.R;
import com.callerix.cloudclassroom_gxygwypx.ui.VariedSearchActivity;
import com.callerix.cloudclassroom_gxygwypx.ui.Helper.CourseCategoryHelper;
import com.callerix.cloudclassroom_gxygwypx.util.ChannelChecker;
import com.callerix.cloudclassroom_gxygwypx.util.request.NetResponse;
import com.callerix.cloudclassroom_gxygwypx.util.request.ResultError;

/**
 * 目录
 */
public class CategoryObjectFragment extends BaseFragment {

    @BindView(R.id.fl_content)
    FrameLayout flContent;

    CourseCategoryHelper categoryHelper;


    @Override
    public void initViewData() {
        // INVISIBLE keeps the icon's space, and onCreateView then gives the back word label the
        // same visibility.
        ivBack.setVisibility(View.INVISIBLE);
        tvTitleBar.setText(R.string.tab_category);
        ivRight.setVisibility(ChannelChecker.isDyyktBuild()? View.GONE : View.VISIBLE);
        ivRight.setImageResource(R.mipmap.iv_search);
        tvRightWord.setText(R.string.word_search);
        categoryHelper = new CourseCategoryHelper(getContext(), this);
        flContent.addView(categoryHelper.createView());
        // The listener is attached to the helper's adapter only after createView has built the
        // content.
        categoryHelper.getCategoryAdapter().setOnItemClickListener(new CategoryItemClickListener(this));
        categoryHelper.loadCategories(null);
    }

    @Override
    public void loadData() {
        categoryHelper.requestCategories();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @OnClick({R.id.iv_right})
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.iv_right:
                intent.setClass(activity, VariedSearchActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void releaseBindings() {
        // Base cleanup runs first; the helper is then released and dropped so it is not released
        // twice.
        super.releaseBindings();
        if (categoryHelper != null) {
            categoryHelper.release();
            categoryHelper = null;
        }

    }


    @Override
    public void onNetSuccess(NetResponse result) {
        super.onNetSuccess(result);
        hideHint();
        categoryHelper.onNetSuccess(result);
    }

    @Override
    public void onNetError(ResultError error) {
        super.onNetError(error);
        // The error code is used directly as the hint code, so codes outside 1 to 5 show the
        // network-failure text.
        showHint(error.errorCode);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_category;
    }
}
