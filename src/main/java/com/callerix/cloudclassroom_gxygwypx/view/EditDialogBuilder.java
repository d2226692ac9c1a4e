/*
 * Builds a custom dialog from a fluent set of setters. The dialog has an optional title, message,
 * password field, content field and up to two buttons. The setters only store values. create()
 * inflates the layout, applies the values and attaches ConfirmClickListener and
 * CancelClickListener. Those handlers read confirmListener, cancelListener and inputMethodManager
 * back from this builder at click time. Call the setters before create(). The one later change
 * that does reach a built dialog is replacing a listener.
 */
package com.callerix.cloudclassroom_gxygwypx.view;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.callerix.ccr_sipo.R;

/**
 * 带EditText的Dialog
 */

public class EditDialogBuilder {
    private static final String placeholderTag = null;
    /**
     * Used by the click handlers to hide the soft keyboard from the clicked button's window.
     */
    InputMethodManager inputMethodManager;
    /**
     * Called with -1 by ConfirmClickListener. If it is null at create(), the confirm button gets
     * no click handler.
     */
    DialogInterface.OnClickListener confirmListener;
    /**
     * Called with -2 by CancelClickListener. If it is null at create(), the cancel button gets no
     * click handler.
     */
    DialogInterface.OnClickListener cancelListener;
    private Context context;
    private String title;
    private String message;
    private String confirmText;// 确定按钮文字
    private String cancelText;// 取消按钮文字
    private String passwordHint;
    private String contentHint;

    private EditText passwordEdit;
    private EditText contentEdit;

    private View unusedView;
    /**
     * When true, create() shows the password field in place of the message text.
     */
    private boolean passwordMode=false;
    /**
     * When true, create() makes the content field visible and applies contentHint.
     */
    private boolean contentEnabled=false;

    /**
     * The context supplies the input method service here. It is also used later for inflation,
     * resources, screen width and the dialog itself.
     */
    public EditDialogBuilder(Context dialogContext) {
        this.context = dialogContext;
        inputMethodManager = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    /**
     * Set the Dialog message from String
     *
     * @param message
     * @return
     */
    public EditDialogBuilder setMessage(String message) {
        this.message = message;
        return this;
    }

    /**
     * Set the Dialog message from resource
     *
     * @param message
     * @return
     */
    public EditDialogBuilder setMessage(int message) {
        // getText returns a CharSequence, so the resource must be plain unstyled text for the
        // String cast to succeed. The same applies to the other int setters.
        this.message = (String) context.getText(message);
        return this;
    }

    /**
     * Set the Dialog title from resource
     *
     * @param title
     * @return
     */
    public EditDialogBuilder setTitle(int title) {
        this.title = (String) context.getText(title);
        return this;
    }

    /**
     * Set the confirm button resource and listener
     *
     * @param confirmText
     * @param listener
     * @return
     */
    public EditDialogBuilder setConfirmButton(int confirmText, DialogInterface.OnClickListener listener) {
        this.confirmText = (String) context.getText(confirmText);
        this.confirmListener = listener;
        return this;
    }

    /**
     * If confirmText is null, create() hides the confirm button. If only the listener is null, the
     * button shows but clicking it does nothing.
     */
    public EditDialogBuilder setConfirmButton(String confirmText, DialogInterface.OnClickListener listener) {
        this.confirmText = confirmText;
        this.confirmListener = listener;
        return this;
    }

    /**
     * Set the cancel button resource and listener
     *
     * @param cancelText
     * @param listener
     * @return
     */
    public EditDialogBuilder setCancelButton(int cancelText, DialogInterface.OnClickListener listener) {
        this.cancelText = (String) context.getText(cancelText);
        this.cancelListener = listener;
        return this;
    }

    /**
     * If cancelText is null, create() hides the cancel button and the divider, and gives the
     * confirm button the centered background.
     */
    public EditDialogBuilder setCancelButton(String cancelText, DialogInterface.OnClickListener listener) {
        this.cancelText = cancelText;
        this.cancelListener = listener;
        return this;
    }


    /**
     * Each call inflates a fresh layout and dialog. passwordEdit and contentEdit are re-pointed at
     * the newest dialog's fields.
     */
    public CommonDialog create() {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // instantiate the dialog with the custom Theme
        final CommonDialog dialog = new CommonDialog(context,
                R.style.mystyle);
        View layout = inflater.inflate(R.layout.layout_customdialog, null);

        // The dialog width is four fifths of the screen. For example, 1080 px gives 864 px. The
        // height wraps the content.
        int screenWidth=context.getResources().getDisplayMetrics().widthPixels;

        passwordEdit= (EditText) layout.findViewById(R.id.ed_password);
        contentEdit= (EditText) layout.findViewById(R.id.ed_content);

        //长宽
        dialog.addContentView(layout, new ViewGroup.LayoutParams(screenWidth*4/5, LinearLayout.LayoutParams.WRAP_CONTENT));//WrapContent
        // set the dialog title
        if (TextUtils.isEmpty(title)) {
            ((TextView) layout.findViewById(R.id.title)).setVisibility(View.GONE);
        } else {
            ((TextView) layout.findViewById(R.id.title)).setText(title);
        }
        ((TextView) layout.findViewById(R.id.title)).getPaint().setFakeBoldText(true);

        // set the confirm button
        if (confirmText != null) {
            ((Button) layout.findViewById(R.id.confirm_btn))
                    .setText(confirmText);
            // Without a listener the button keeps its text but has no handler, so a click neither
            // calls back nor hides the keyboard.
            if (confirmListener != null) {
                ((Button) layout.findViewById(R.id.confirm_btn))
                        .setOnClickListener(new ConfirmClickListener(this,dialog));
            }
        } else {
            // if no confirm button just set the visibility to GONE
            layout.findViewById(R.id.confirm_btn).setVisibility(
                    View.GONE);
        }
        // set the cancel button
        if (cancelText != null) {
            ((Button) layout.findViewById(R.id.cancel_btn)).setText(cancelText);
            // Same rule for the cancel button. If it has no listener, it stays visible but inert.
            if (cancelListener != null) {
                ((Button) layout.findViewById(R.id.cancel_btn))
                        .setOnClickListener(new CancelClickListener(this,dialog));
            }
        } else {
            // if no cancel button just set the visibility to GONE
            layout.findViewById(R.id.cancel_btn).setVisibility(
                    View.GONE);

            // With the cancel button gone, the split line goes too, and confirm switches to the
            // drawable for a single centered button.
            layout.findViewById(R.id.ll_split).setVisibility(View.GONE);
            layout.findViewById(R.id.confirm_btn).setBackgroundResource(R.drawable.center_btn_select);
        }
        // set the content message
        ((RelativeLayout) layout.findViewById(R.id.rl_message)).setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        // Password mode shows only the password field. Any message set is not displayed.
        if (passwordMode) {
            ((TextView) layout.findViewById(R.id.message)).setVisibility(View.GONE);
            ((EditText) layout.findViewById(R.id.ed_password)).setVisibility(View.VISIBLE);
            // The layout's own hint stays when passwordHint is null.
            if(passwordHint!=null)((EditText) layout.findViewById(R.id.ed_password)).setHint(passwordHint);
        }else {
            ((TextView) layout.findViewById(R.id.message)).setVisibility(View.VISIBLE);
            ((EditText) layout.findViewById(R.id.ed_password)).setVisibility(View.GONE);
            // A null message leaves the layout's default text in place.
            if (message != null) {
                ((TextView) layout.findViewById(R.id.message)).setText(message);
            } else if (unusedView != null) {
            }
        }

        // When disabled, the content field keeps whatever visibility the layout gives it.
        if(contentEnabled){
            ((EditText) layout.findViewById(R.id.ed_content)).setVisibility(View.VISIBLE);
            if(contentHint!=null)((EditText) layout.findViewById(R.id.ed_content)).setHint(contentHint);
        }

        // Makes the layout the dialog's content view.
        dialog.setContentView(layout);



        // The dialog is returned without being shown. The caller decides when to show it.
        return dialog;
    }
}
