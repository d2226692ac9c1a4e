/*
 * Shows a reminder dialog chosen by the integer intent extra "type" and finishes at once for any
 * other value. Code 501 shows the mobile-network hint for playback and 502 the one for downloads;
 * a missing extra reads as -1 and falls to the default branch. The dialog cannot be cancelled, and
 * its confirm, cancel and dismiss listeners each get this activity.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.callerix.ccr_sipo.R;
import com.callerix.cloudclassroom_gxygwypx.view.CommonDialog;
import com.callerix.cloudclassroom_gxygwypx.view.EditDialogBuilder;

public class DialogActivity extends AppCompatActivity {
  /**
   * Static and shared by all instances; both accessors are synchronized on the class, so threads
   * that set or read it see one consistent value.
   */
  private static boolean dialogShowing = false;
  int type;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    type = getIntent().getIntExtra("type", -1);
    switch (type) {
      case 501:
        showHintDialog(getString(R.string.hint_mobile_network_player));
        break;
      case 502:
        showHintDialog(getString(R.string.hint_mobile_network_download));
        break;
      default:
        finish();
        break;
    }
  }

  private void showHintDialog(String contents) {
    EditDialogBuilder builder;
    builder = new EditDialogBuilder(this);
    CommonDialog dialog = builder.setTitle(R.string.kindly_reminder)
      .setMessage(contents)
      .setConfirmButton(R.string.btn_confirm,new DialogActivityConfirmListener(this))
      .setCancelButton(R.string.btn_cancel,new DialogActivityCancelListener(this))
      .create();
    dialog.setCancelable(false);
    dialog.setOnDismissListener(new DialogActivityDismissListener(this));
    dialog.show();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
  }

  public synchronized static void setDialogShowing(boolean value) {
    dialogShowing = value;
  }

  public synchronized static boolean isDialogShowing() {
    return dialogShowing;
  }
}
