/*
 * A small stand-in for Tencent TBS/X5 (com.tencent.smtt.sdk), written for this project; not the
 * maker's code. The real view is a document renderer (pdf, office files, ...) run by the TBS engine;
 * this stand-in has no renderer. It shows the content of text-like files (txt, html, xml, json, ...)
 * as plain text, and a plain label (file name and size) for any other file.
 */
package com.tencent.smtt.sdk;

import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class TbsReaderView extends FrameLayout {

    /** Action this stand-in reports after openFile: args = the file path, result = Boolean shown as text. */
    public static final int READER_OPEN_RESULT = 1;

    private static final int MAX_TEXT_BYTES = 512 * 1024;
    private static final List<String> TEXT_TYPES = Arrays.asList(
            "txt", "text", "log", "md", "csv", "json", "xml", "html", "htm", "js", "css", "ini", "srt");

    public interface ReaderCallback {
        void onCallBackAction(Integer actionType, Object args, Object result);
    }

    private final ReaderCallback callback;
    private String preparedType;

    public TbsReaderView(Context context, ReaderCallback callback) {
        super(context);
        this.callback = callback;
    }

    /** Tells whether a file of this type can be opened; here any typed file is shown (text or label). */
    public boolean preOpen(String fileType, boolean downloadPlugin) {
        preparedType = fileType == null ? null : fileType.toLowerCase(Locale.US);
        return preparedType != null && preparedType.length() > 0;
    }

    /** Opens the file named by the "filePath" extra ("tempPath", the engine's cache folder, is not needed). */
    public void openFile(Bundle params) {
        String path = params == null ? null : params.getString("filePath");
        File file = path == null ? null : new File(path);
        String type = preparedType != null ? preparedType : extensionOf(path);

        removeAllViews();
        TextView content = new TextView(getContext());
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        content.setPadding(pad, pad, pad, pad);
        content.setTextIsSelectable(true);

        boolean asText = false;
        if (file == null || !file.isFile()) {
            content.setText("File not found: " + path);
        } else if (TEXT_TYPES.contains(type)) {
            try {
                content.setText(readText(file));
                asText = true;
            } catch (IOException e) {
                content.setText(file.getName() + "\n" + e.getMessage());
            }
        } else {
            content.setText(file.getName() + "\n" + sizeLabel(file.length()));
        }

        ScrollView scroll = new ScrollView(getContext());
        scroll.addView(content, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(scroll, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        if (callback != null) {
            callback.onCallBackAction(READER_OPEN_RESULT, path, asText);
        }
    }

    /** Closes the open file and drops what it showed. */
    public void onStop() {
        removeAllViews();
        preparedType = null;
    }

    private static String extensionOf(String path) {
        if (path == null) return null;
        int dot = path.lastIndexOf('.');
        return dot < 0 ? null : path.substring(dot + 1).toLowerCase(Locale.US);
    }

    private static String readText(File file) throws IOException {
        InputStream in = new FileInputStream(file);
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            while (out.size() < MAX_TEXT_BYTES && (n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
            String text = new String(out.toByteArray(), "UTF-8");
            return file.length() > out.size() ? text + "\n…" : text;
        } finally {
            in.close();
        }
    }

    private static String sizeLabel(long bytes) {
        if (bytes < 1024) return bytes + " B";
        if (bytes < 1024 * 1024) return String.format(Locale.US, "%.1f KB", bytes / 1024f);
        return String.format(Locale.US, "%.1f MB", bytes / (1024f * 1024f));
    }
}
