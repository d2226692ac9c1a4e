/*
 * Gets images from the camera or gallery through TakePhoto and copies them on an io thread before
 * subclasses see them. onCreate gives TakePhoto the saved state before the base setup, then prunes
 * the picture directory in the background. A result comes back through takeSuccess, which starts a
 * background subscriber and adds the gallery directory path for camera shots. savePhoto copies the
 * files and posts onTakeSuccess or onTakeFail to the main thread, and the fromCamera flag set by
 * pickPhotos and takePhoto links a request to its result.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.callerix.ccr_sipo.R;
import com.callerix.cloudclassroom_gxygwypx.view.ActionSheetDialog;

import org.devio.takephoto.app.TakePhoto;
import org.devio.takephoto.app.TakePhotoImpl;
import org.devio.takephoto.model.TImage;
import org.devio.takephoto.model.TResult;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * 取图界面基类（相册、头像）：拍照或从图库选图（TakePhoto），底部操作菜单（ActionSheetDialog）。
 * 取到的图片在后台复制到本界面的图片目录（拍照的同时存进系统相册目录），再交给 onTakeSuccess。
 * 子类可直接重写 takeSuccess/takeFail 自行处理原始结果。
 */
public abstract class BasePhotoActivity extends BaseActivity implements TakePhoto.TakeResultListener {

    /** 压缩图的长边（像素） */
    static final int COMPRESS_MAX_SIDE = 1280;

    /**
     * Created lazily by getTakePhoto because onCreate needs it before super.onCreate.
     */
    private TakePhoto takePhoto;
    private ActionSheetDialog actionSheet;
    private ActionSheetDialog menuDialog;
    /** 最近一次是否拍照（拍照的图片另存进系统相册目录） */
    private boolean fromCamera;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Runs before super.onCreate so TakePhoto has its saved state back before initViewData and
        // initData run.
        getTakePhoto().onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
        initData();
        // Directory setup and pruning run on an io thread so onCreate does not wait on the disk.
        rx.Observable.create(new PhotoInitOnSubscribe(this))
                .subscribeOn(rx.schedulers.Schedulers.io())
                .subscribe();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        getTakePhoto().onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        getTakePhoto().onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    /** 界面建好后的数据准备，子类按需重写。 */
    public void initData() {
    }

    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            takePhoto = new TakePhotoImpl(this, this);
            takePhoto.onEnableCompress(COMPRESS_MAX_SIDE);
        }
        return takePhoto;
    }

    /** 本界面存放取到的图片的目录 */
    File getPhotoDir() {
        File dir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // getExternalFilesDir returns null when shared storage is unavailable; the internal files
        // directory is used instead.
        if (dir == null) {
            dir = new File(getFilesDir(), "pictures");
        }
        return dir;
    }

    /** 系统相册中本应用的目录 */
    File getGalleryDir() {
        return new File(Environment.getExternalStorageDirectory(), "DCIM/" + getString(R.string.app_name));
    }

    /** 后台：建好图片目录，清掉一天前留下的图片。 */
    void initPhoto() {
        File dir = getPhotoDir();
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File[] old = dir.listFiles();
        if (old != null) {
            // For example, at current time T every plain file last modified before T minus
            // 86,400,000 ms is deleted, and subdirectories are left alone.
            long dayAgo = System.currentTimeMillis() - 24L * 3600 * 1000;
            for (File file : old) {
                if (file.isFile() && file.lastModified() < dayAgo) {
                    file.delete();
                }
            }
        }
    }

    /** 后台：把取到的图片存进图片目录后交给 onTakeSuccess。 */
    void savePhoto(TResult pendingRequest) {
        savePhoto(pendingRequest, getPhotoDir().getAbsolutePath());
    }

    /** 后台：把取到的图片（原图，有压缩图时也存压缩图）复制到目录 path，再在主线程交给 onTakeSuccess（复制不了的图片按原位置交出）。 */
    void savePhoto(TResult pendingRequest, String path) {
        File dir = new File(path);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // Holds one entry per input image, in input order, whether or not its copy succeeded.
        ArrayList<TImage> saved = new ArrayList<>();
        String failure = null;
        ArrayList<TImage> images = pendingRequest.getImages();
        if (images != null) {
            for (TImage image : images) {
                try {
                    // a() and b() are used as file paths. b() is copied only when it is non-empty,
                    // and the copy's compress path then points into dir.
                    TImage copy = new TImage(copyInto(image.a(), dir).getAbsolutePath());
                    if (!TextUtils.isEmpty(image.b())) {
                        copy.setCompressPath(copyInto(image.b(), dir).getAbsolutePath());
                    }
                    saved.add(copy);
                } catch (IOException e) {
                    // the copy could not be written: hand on the image where it is
                    failure = e.getMessage();
                    saved.add(image);
                }
            }
        }
        final TResult result = new TResult(saved);
        final String message = failure;
        // This runs on an io thread, so the callbacks are posted to the main thread, where views
        // may be touched.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The list is empty only when the TResult held no images, since a failed copy
                // still adds the original.
                if (result.getImages().isEmpty()) {
                    onTakeFail(result, message);
                } else {
                    onTakeSuccess(result);
                }
            }
        });
    }

    static File copyInto(String source, File dir) throws IOException {
        File from = new File(source);
        // The copy keeps the source's file name, so a file of that name already in dir is
        // overwritten.
        File to = new File(dir, from.getName());
        // A source already inside dir would otherwise be opened for writing, and so truncated,
        // while it is being read.
        if (to.getCanonicalPath().equals(from.getCanonicalPath())) {
            return from;
        }
        InputStream in = new FileInputStream(from);
        OutputStream out = new FileOutputStream(to);
        try {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } finally {
            in.close();
            out.close();
        }
        return to;
    }

    /** 从图库选图，最多 limit 张。 */
    public void pickPhotos(int limit) {
        // takeSuccess reads this when the result arrives, so the most recent pick or capture call
        // decides where the result is saved.
        fromCamera = false;
        getTakePhoto().onPickMultiple(limit);
    }

    /** 拍照。 */
    public void takePhoto() {
        fromCamera = true;
        File dir = getPhotoDir();
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // The capture is written straight into the picture directory under a name built from the
        // current time in milliseconds.
        getTakePhoto().onPickFromCapture(Uri.fromFile(new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg")));
    }

    @Override
    public void takeSuccess(TResult result) {
        if (fromCamera) {
            rx.Observable.create(new PhotoSaveWithPathOnSubscribe(this, result, getGalleryDir().getAbsolutePath()))
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .subscribe();
        } else {
            rx.Observable.create(new PhotoSaveOnSubscribe(this, result))
                    .subscribeOn(rx.schedulers.Schedulers.io())
                    .subscribe();
        }
    }

    @Override
    public void takeFail(TResult result, String msg) {
        // Failures skip the copy step and reach onTakeFail directly.
        onTakeFail(result, msg);
    }

    @Override
    public void takeCancel() {
        onTakeCancel();
    }

    /** 取图成功（图片已存好），子类处理。 */
    public void onTakeSuccess(TResult result) {
    }

    public void onTakeFail(TResult result, String msg) {
    }

    public void onTakeCancel() {
    }

    /** 各取图界面都有的操作（保存当前图片），子类提供 savePhoto()。 */
    public void runCommonOption() {
        // Calls the no-argument savePhoto, the subclass hook, not the TResult overloads.
        savePhoto();
    }

    /** 与界面模式有关的操作（相册：1 点赞，2 删除），子类提供 sendPhotoAction(int)。 */
    public void runModeOption(int option) {
        sendPhotoAction(option);
    }

    /** 保存当前显示的图片；有这项操作的子类重写。 */
    void savePhoto() {
    }

    /** 对当前图片的操作；有这项操作的子类重写。 */
    void sendPhotoAction(int type) {
    }

    /** 底部操作菜单，子类提供；没有菜单的界面返回 null。 */
    public ActionSheetDialog createActionSheet() {
        return null;
    }

    /** 右上角菜单，默认与操作菜单相同。 */
    public ActionSheetDialog createMenuDialog() {
        // Both menus come from one factory by default, yet getActionSheet and showMenuDialog each
        // build and keep their own instance.
        return createActionSheet();
    }

    public ActionSheetDialog getActionSheet() {
        if (actionSheet == null) {
            // A null from createActionSheet is not kept, so the factory is asked again on each
            // call.
            actionSheet = createActionSheet();
        }
        return actionSheet;
    }

    public void showActionSheet() {
        ActionSheetDialog dialog = getActionSheet();
        if (dialog != null && !isFinishing()) {
            dialog.show();
        }
    }

    public void showMenuDialog() {
        if (menuDialog == null) {
            menuDialog = createMenuDialog();
        }
        if (menuDialog != null && !isFinishing()) {
            menuDialog.show();
        }
    }

    public void dismissActionSheet() {
        if (actionSheet != null && actionSheet.isShowing()) {
            actionSheet.dismiss();
        }
        if (menuDialog != null && menuDialog.isShowing()) {
            menuDialog.dismiss();
        }
    }

    @Override
    public void callDestroy() {
        // Menus are dismissed before the base teardown dismisses the loading dialogs and unbinds
        // the views.
        dismissActionSheet();
        super.callDestroy();
    }
}
