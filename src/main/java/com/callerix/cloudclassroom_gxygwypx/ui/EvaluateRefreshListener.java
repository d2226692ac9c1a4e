package com.callerix.cloudclassroom_gxygwypx.ui;

class EvaluateRefreshListener implements com.scwang.smartrefresh.layout.c.d {
    final EvaluateActivity activity;

    EvaluateRefreshListener(EvaluateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a_(com.scwang.smartrefresh.layout.a.i refreshLayout) {
        activity.comments.clear();
        activity.page = 1;
        activity.loadComments(0);
        refreshLayout.e(500);
    }
}
