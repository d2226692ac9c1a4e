/*
 * Shows a downloaded document in a TbsReaderView added to flContent, with the title bar set from
 * the intent. openFile checks the path and file type before handing the file to the reader, and
 * callDestroy stops the reader before the base teardown runs.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.FrameLayout;

import com.callerix.ccr_sipo.R;
import com.callerix.cloudclassroom_gxygwypx.util.FileUtil;
import com.tencent.smtt.sdk.TbsReaderView;

import java.io.File;
import java.util.Locale;

/**
 * 已下载的资源文档（extras file_path、title），用 TBS 的 TbsReaderView 显示。
 */
public class X5ReadActivity extends BaseActivity {

    FrameLayout flContent;

    TbsReaderView readerView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_x5_read;
    }

    @Override
    public void initViewData() {
        String title = getIntent().getStringExtra("title");
        String filePath = getIntent().getStringExtra("file_path");
        tvTitleBar.setText(title);

        readerView = new TbsReaderView(this, new X5ReadCallback(this));
        flContent.addView(readerView, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        openFile(readerView, filePath);
    }

    /**
     * 打开文件；文件不存在或类型不支持时显示提示页。
     */
    boolean openFile(TbsReaderView reader, String filePath) {
        // Each check short-circuits: an empty path, a path that is not a regular file, or an
        // extension that preOpen refuses shows the no-data page and returns false.
        if (TextUtils.isEmpty(filePath) || !new File(filePath).isFile()
                || !reader.preOpen(fileType(filePath), false)) {
            showNoData();
            return false;
        }
        Bundle bundle = new Bundle();
        bundle.putString("filePath", filePath);
        bundle.putString("tempPath", FileUtil.getExternalCacheDir().getAbsolutePath());
        reader.openFile(bundle);
        return true;
    }

    /**
     * Returns the lower-cased text after the last dot, or an empty string when there is no dot or
     * the dot ends the path; e.g. report.DOCX gives docx, and "archive." gives "".
     */
    static String fileType(String path) {
        int dot = path.lastIndexOf('.');
        if (dot < 0 || dot == path.length() - 1) {
            return "";
        }
        return path.substring(dot + 1).toLowerCase(Locale.US);
    }

    public void onViewClicked() {
        finish();
    }

    @Override
    public void callDestroy() {
        // The reader is stopped and then released; the null check makes a repeated destroy do
        // nothing here.
        if (readerView != null) {
            readerView.onStop();
            readerView = null;
        }
        super.callDestroy();
    }
}
