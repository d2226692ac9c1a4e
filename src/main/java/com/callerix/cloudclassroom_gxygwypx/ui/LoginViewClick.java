/*
 * Forwards a debounced click to LoginActivity.onViewClicked, which takes no view, so every view
 * bound to it triggers the same action.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LoginViewClick extends DebouncingOnClickListener {
    final LoginActivity target;
    final LoginActivity_ViewBinding binding;

    LoginViewClick(LoginActivity_ViewBinding binding, LoginActivity loginActivity) {
        this.binding = binding;
        this.target = loginActivity;
    }

    @Override
    public void doClick(View view) {
        this.target.onViewClicked();
    }
}
