/*
 * Filter panel base: builds the root view once in the constructor and tags that view with the
 * panel object.
 */
package com.callerix.cloudclassroom_gxygwypx.ui.filter;

import android.content.Context;
import android.view.View;

public abstract class BaseFilterView<T> {

    protected Context context;
    protected View rootView;

    public BaseFilterView(Context context) {
        this.context = context;
        // createView runs before subclass field initializers, so a field it assigns must have no
        // initializer or it gets overwritten.
        this.rootView = createView();
        rootView.setTag(this);
    }

    public View getView() {
        return rootView;
    }

    /**
     * 创建该面板的View，子类必须实现。
     * @return 此视图的顶层View
     */
    public abstract View createView();
}
