/*
 * Mapping step for clearing cache on the settings screen. It deletes each given file or folder
 * with FileUtil.deleteRecursively, clears the image loader cache and returns the boxed value 1.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import android.support.annotation.NonNull;

import com.callerix.cloudclassroom_gxygwypx.util.FileUtil;
import com.callerix.cloudclassroom_gxygwypx.util.ImageUtil.ImageLoaderUtil;

import java.io.File;
import java.util.ArrayList;

import io.reactivex.functions.Function;

class SetCacheFileCollector implements Function<ArrayList<File>, Object> {
    final SetActivity activity;

    SetCacheFileCollector(SetActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object apply(@NonNull ArrayList<File> files) {
        // An empty list deletes no files, but the image loader cache is still cleared below.
        for(File f : files) {
            FileUtil.deleteRecursively(f);
        }
        ImageLoaderUtil.clearAllCache();
        return 1;
    }
}
