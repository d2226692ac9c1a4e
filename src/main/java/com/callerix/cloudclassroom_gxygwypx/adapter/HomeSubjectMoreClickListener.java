/*
 * Handles the "more" link under a recommended subject block by starting HomeSubjectActivity from
 * the RecommendAdapter's context, with the localized subject title as the subject_name extra;
 * RecommendAdapter.bindSubjects makes a new instance on every bind.
 */
package com.callerix.cloudclassroom_gxygwypx.adapter;

import android.content.Intent;
import android.view.View;

import com.callerix.ccr_sipo.R;
import com.callerix.cloudclassroom_gxygwypx.MyApplication;
import com.callerix.cloudclassroom_gxygwypx.ui.HomeSubjectActivity;

class HomeSubjectMoreClickListener implements View.OnClickListener {
    RecommendAdapter recommendAdapter;

    HomeSubjectMoreClickListener(RecommendAdapter recommendAdapter) {
        this.recommendAdapter = recommendAdapter;
    }

    @Override
    public void onClick(View view) {
        //点击专题
        Intent intent = new Intent(recommendAdapter.context, HomeSubjectActivity.class);
        intent.putExtra("subject_id", "");
        intent.putExtra("subject_name", MyApplication.getStringRes(R.string.title_subject));
        recommendAdapter.context.startActivity(intent);
    }
}
