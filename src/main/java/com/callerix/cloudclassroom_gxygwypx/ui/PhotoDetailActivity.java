/*
 * Shows the photos passed in the launching intent in a swipeable pager, with a "more" button that
 * opens an action sheet chosen by the "type" extra: camera, gallery, save and cancel for type 0,
 * or like, download, delete and cancel for type 1. Each network request is posted with a code (0
 * avatar upload, 1 like, 2 delete), and onNetSuccess switches on that same code to handle the
 * reply. pendingPhotoId ties a like or delete reply back to the photo it was sent for. In album
 * mode finish hands the possibly changed list back to the caller with result code 256.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.callerix.ccr_sipo.R;
import com.callerix.cloudclassroom_gxygwypx.MyApplication;
import com.callerix.cloudclassroom_gxygwypx.adapter.PhotoPagerAdapter;
import com.callerix.cloudclassroom_gxygwypx.bean.BaseBean;
import com.callerix.cloudclassroom_gxygwypx.bean.JPhotosBean;
import com.callerix.cloudclassroom_gxygwypx.bean.JphotoZanBean;
import com.callerix.cloudclassroom_gxygwypx.bean.UserBean;
import com.callerix.cloudclassroom_gxygwypx.util.GsonHolder;
import com.callerix.cloudclassroom_gxygwypx.util.ImageUtil;
import com.callerix.cloudclassroom_gxygwypx.util.ToastUtil;
import com.callerix.cloudclassroom_gxygwypx.util.request.NetResponse;
import com.callerix.cloudclassroom_gxygwypx.util.request.RequestFactory;
import com.callerix.cloudclassroom_gxygwypx.util.request.RequestManager;
import com.callerix.cloudclassroom_gxygwypx.util.request.ResultError;
import com.callerix.cloudclassroom_gxygwypx.view.ActionSheetDialog;
import com.callerix.cloudclassroom_gxygwypx.view.ActionSheetItem;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import org.devio.takephoto.model.TImage;
import org.devio.takephoto.model.TResult;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.util.LogUtil;

/**
 * 照片详情页
 */
public class PhotoDetailActivity extends BasePhotoActivity {

    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_title_bar)
    TextView tvTitleBar;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    /**
     * Replaced in initPhotoPager by the list from the intent, so this empty list only matters for
     * calls made before the pager is set up.
     */
    ArrayList<JPhotosBean.Photo> photos = new ArrayList<>();

    private PhotoPagerAdapter photoAdapter;

    /**
     * Set to the photo at the starting index in initPhotoPager. onViewClicked reads its user_id
     * and like fields to decide which album actions to show.
     */
    JPhotosBean.Photo currentPhoto;
    /**
     * Read from the "type" extra in initTitleBar and defaults to 0. It selects the action sheet,
     * whether picked images are uploaded, and whether finish returns a result.
     */
    private int photoType; // 0: avatar; 1: album (like and delete)
    /**
     * Id of the photo targeted by the last like or delete request. Replies are applied to this id
     * rather than to the page now on screen, so swiping while a request is in flight still updates
     * the right photo. Only one id is kept, so a second request sent before the first reply
     * overwrites it.
     */
    private int pendingPhotoId = 0;

    @Override
    public void onNetSuccess(NetResponse response) {
        super.onNetSuccess(response);
        LogUtil.e(response.body);
        // response.type is the code given to RequestManager.post: 0 comes from uploadPickedAvatar,
        // and 1 and 2 come from sendPhotoAction.
        switch (response.type) {
            case 0:
                handleAvatarResponse(response.body);
                break;

            case 1:
                JphotoZanBean jphotoZanBean = GsonHolder.getGson().fromJson(response.body, JphotoZanBean.class);
                int likesCount = jphotoZanBean.likes;
                ToastUtil.showCustomToast(jphotoZanBean.message);

                // Every photo with a matching id gets the new count, so duplicate ids are all
                // updated. If no photo matches, the list is left unchanged.
                for (int i = 0; i < photos.size(); i++) {
                    if (photos.get(i).id == pendingPhotoId) {
                        photos.get(i).likes = likesCount;
                    }
                }
                break;

            case 2:
                BaseBean baseBean = GsonHolder.getGson().fromJson(response.body, BaseBean.class);
                ToastUtil.showCustomToast(baseBean.message);

                // findPhotoById returns null when no photo has the id, and remove(null) then
                // leaves the list unchanged. finish below sends the shortened list back to the
                // caller.
                JPhotosBean.Photo deletedPhoto = findPhotoById(pendingPhotoId);
                photos.remove(deletedPhoto);

                finish();
                break;
        }
    }

    @Override
    public void onNetError(ResultError error) {
        super.onNetError(error);
        ToastUtil.showToast(error.message);
    }

    /**
     * Linear search that returns the first photo with the given id, or null.
     */
    JPhotosBean.Photo findPhotoById(int id) {
        for (JPhotosBean.Photo photo : photos) {
            if (photo.id == id) {
                return photo;
            }
        }
        return null;
    }

    /**
     * Parses the avatar upload reply with org.json, where status 1 means success. On success the
     * new avatar URL is stored in the shared UserBean, saved again as JSON under the "userbean"
     * key, and loaded into the current page. Any other status only shows the message. Malformed
     * JSON is only printed, with no toast.
     */
    private void handleAvatarResponse(String body) {
        try {
            JSONObject obj = new JSONObject(body);
            String message = obj.optString("message");

            if (obj.optInt("status") == 1) {
                String avatar = obj.optString("avatar");

                // update avatar
                UserBean userBean = MyApplication.getUserBean();
                userBean.avatar = avatar;
                String userBeanJson = GsonHolder.getGson().toJson(userBean);
                sharedPreUtil.putString("userbean", userBeanJson);

                // reload view
                ImageView imageView = getImageViewAt(viewPager.getCurrentItem());
                if (imageView != null) {
                    ImageUtil.ImageLoaderUtil.loadAvatar(avatar, imageView);
                }
                ToastUtil.showToast(message);
            } else {
                ToastUtil.showToast(message);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initData() {
        // nothing to do
    }

    @Override
    public void initViewData() {
        initTitleBar();
        initPhotoPager();
    }

    void initTitleBar() {
        ivRight.setImageResource(R.mipmap.iv_main_more);
        tvRightWord.setText(R.string.word_more);
        ivRight.setVisibility(View.VISIBLE);

        // Used only as the title text.
        String moduleName = getIntent().getStringExtra("moduleName");
        tvTitleBar.setText(moduleName);

        // initViewData calls this before initPhotoPager so that the adapter is built with the
        // correct photoType.
        photoType = getIntent().getIntExtra("type", 0);
    }

    @Override
    public ActionSheetDialog createActionSheet() {
        // Any photoType other than 0 or 1 leaves this null. In actions1, index 0 is like and index
        // 2 is delete, and onViewClicked relies on those positions to show or hide them.
        ActionSheetDialog dialog = null;
        switch (photoType) {
            case 0:
                ActionSheetItem[] actions0 = {
                        ActionSheetItem.create(this).setText(
                                MyApplication.getStringRes(R.string.pop_item_camera)),
                        ActionSheetItem.create(this).setText(
                                MyApplication.getStringRes(R.string.pop_item_photo)),

                        ActionSheetItem.create(this).setText(
                                MyApplication.getStringRes(R.string.pop_item_save_photo)),

                        ActionSheetItem.create(this).setText(
                                MyApplication.getStringRes(R.string.btn_cancel)).setMarginTop(10)};
                dialog = ActionSheetDialog.create(this, mContentView).setItems(actions0,
                        new PhotoDetailActionSheetListener(this));
                break;
            case 1:
                ActionSheetItem[] actions1 = {
                        ActionSheetItem.create(this).setText(
                                MyApplication.getStringRes(R.string.pop_item_likes)),
                        ActionSheetItem.create(this).setText(
                                MyApplication.getStringRes(R.string.pop_item_download_local)),

                        ActionSheetItem.create(this).setText(
                                MyApplication.getStringRes(R.string.tv_delete)),

                        ActionSheetItem.create(this).setText(
                                MyApplication.getStringRes(R.string.btn_cancel)).setMarginTop(10)};
                dialog = ActionSheetDialog.create(this, mContentView).setItems(actions1,
                        new PhotoDetailAlbumActionSheetListener(this));
                break;
        }
        return dialog;
    }

    @OnClick({R.id.iv_back, R.id.iv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_right:
                // In album mode, delete is shown only when the login user id equals the photo's
                // user_id as a string (user_id 42 matches "42"). Like is hidden once
                // currentPhoto.like is non-zero. Avatar mode shows the sheet unchanged.
                if (photoType == 1) {
                    ActionSheetDialog dialog = getActionSheet();

                    if (MyApplication.getLoginUserId().equals(currentPhoto.user_id + "")) {
                        dialog.getItem(2).getView().setVisibility(View.VISIBLE);
                    } else {
                        dialog.getItem(2).getView().setVisibility(View.GONE);
                    }

                    if (currentPhoto.like == 0) {
                        dialog.getItem(0).getView().setVisibility(View.VISIBLE);
                    } else {
                        dialog.getItem(0).getView().setVisibility(View.GONE);
                    }
                }
                showActionSheet();
                break;
        }
    }

    private void uploadPickedAvatar(TResult result) {
        ArrayList<TImage> images = result.getImages();
        if (images != null && images.size() > 0) {
            TImage taken = images.get(0);
            // Uses the value of b() unless it is empty, in which case it falls back to a(). Only
            // the first image in the result is sent.
            String compressPath = taken.b();
            String originalPath = taken.a();

            // upload
            String portraitPath = TextUtils.isEmpty(compressPath) ? originalPath : compressPath;
            // Request code 0 routes the reply to handleAvatarResponse.
            RequestManager.getInstance().post(0, RequestFactory.uploadAvatarParams(interfacesBean.user, portraitPath), this);
        }
    }

    @Override
    public void takeSuccess(TResult result) {
        // Images picked in album mode are ignored.
        if (photoType == 0) {
            uploadPickedAvatar(result);
        }
    }

    @Override
    public void takeFail(TResult result, String msg) {
        ToastUtil.showToast(getString(R.string.hint_select_photo_error));
    }

    /**
     * The current pager position indexes photos directly, so the list and the pager must stay
     * aligned. Any type other than 2 posts to the like URL. The type is also the request code that
     * onNetSuccess switches on.
     */
    final void sendPhotoAction(int type) {
        // type : 1:点赞 2 删除
        JPhotosBean.Photo photo = photos.get(viewPager.getCurrentItem());
        pendingPhotoId = photo.id;

        String url = type == 2 ? interfacesBean.toolbox_album_delete : interfacesBean.toolbox_album_zan;
        RequestManager.getInstance().post(type, RequestFactory.createAlbumParams(url, photo.id), this);
    }

    /**
     * Shows a progress toast first, then saves the bitmap of the current page. If there is no page
     * view, or anything throws (for example a drawable that is not a BitmapDrawable, or is null),
     * the error toast is shown. After a successful save, the return skips that toast.
     */
    void savePhoto() {
        ToastUtil.showToast(getString(R.string.hint_save_photo_in));
        ImageView imageView = getImageViewAt(viewPager.getCurrentItem());
        if (imageView != null) {
            BitmapDrawable drawable = (BitmapDrawable) imageView.getDrawable();
            Bitmap bitmap = drawable.getBitmap();
            try {
                saveBitmap(bitmap);
                return;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        ToastUtil.showToast(getString(R.string.hint_save_photo_error));
    }

    void saveBitmap(Bitmap bm) throws IOException {
        // The name is the current time in milliseconds, so two saves in the same millisecond would
        // share a file name.
        String bmpName = System.currentTimeMillis() + ".jpg";
        File appDir = new File(Environment.getExternalStorageDirectory(), "DCIM/" + getString(R.string.app_name));
        // The result of mkdirs is not checked. If the folder cannot be created, FileOutputStream
        // throws and savePhoto reports the error.
        if (!appDir.exists()) {
            appDir.mkdirs();
        }
        File file = new File(appDir, bmpName);

        FileOutputStream fos = new FileOutputStream(file);
        // Quality 100 is the highest JPEG quality setting.
        bm.compress(Bitmap.CompressFormat.JPEG, 100, fos);
        fos.flush();
        fos.close();

        // Asks the media scanner to index the new file so it appears in gallery apps.
        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));

        ToastUtil.showToast(getString(R.string.hint_save_photo_success) + file);
    }

    /**
     * Finds the pager child whose tag equals the boxed Integer position, then its R.id.img_touch
     * view. Returns null if no child carries that tag.
     */
    ImageView getImageViewAt(int index) {
        View view = viewPager.findViewWithTag(index);
        if (view != null) {
            return (ImageView) view.findViewById(R.id.img_touch);
        }
        return null;
    }

    private void initPhotoPager() {
        // position must be a valid index into this list, or photos.get below throws.
        photos = (ArrayList<JPhotosBean.Photo>) getIntent().getSerializableExtra("images");
        int position = getIntent().getIntExtra("index", 0); // init position
        photoAdapter = new PhotoPagerAdapter(photos, photoType);
        viewPager.setAdapter(photoAdapter);
        viewPager.addOnPageChangeListener(new PhotoPageChangeListener(this));

        viewPager.setCurrentItem(position);
        currentPhoto = photos.get(position);
    }

    @Override
    public void finish() {
        // The back button and a successful delete both pass through here, so the caller receives
        // the list with any like counts updated and any deleted photo removed.
        if (photoType == 1) {
            Intent it = new Intent();
            it.putExtra("images", photos);
            PhotoDetailActivity.this.setResult(256, it);
        }
        super.finish();
    }

    /**
     * Packs the four extras that initTitleBar and initPhotoPager read.
     */
    public static Intent newIntent(Context context, String moduleName, ArrayList<JPhotosBean.Photo> photos, int index, int type) {
        Intent intent = new Intent(context, PhotoDetailActivity.class);
        intent.putExtra("images", photos);
        intent.putExtra("index", index);
        intent.putExtra("type", type);
        intent.putExtra("moduleName", moduleName);
        return intent;
    }

    /**
     * Wraps each URL in a Photo with only its photo field set, and starts at index 0. The list
     * must therefore be non-empty, because initPhotoPager reads element 0.
     */
    public static Intent newIntentFromUrls(Context context, String moduleName, ArrayList<String> urls, int type) {
        ArrayList<JPhotosBean.Photo> photos = new ArrayList<>();
        for (String url : urls) {
            JPhotosBean.Photo p = new JPhotosBean.Photo();
            p.photo = url;
            photos.add(p);
        }

        return newIntent(context, moduleName, photos, 0, type);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_photo_detail;
    }
}
