/*
 * Shows a class toolbox's photo album in a four-column grid and uploads new photos to it.
 * initViewData reads the box, class and title from the intent, sets up the refresh layout and
 * adapter, then requests the list. Every list response (request id 0) is merged into the shared
 * photos list, which is sorted and handed to the adapter, and both refresh and load-more take
 * their paging id from that list's ends. The more button opens a camera/album/cancel sheet;
 * onTakeSuccess uploads the chosen images as request id 1, and both success and failure of that
 * upload trigger a refresh.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.callerix.ccr_sipo.R;
import com.callerix.cloudclassroom_gxygwypx.MyApplication;
import com.callerix.cloudclassroom_gxygwypx.adapter.PhotoAdapter;
import com.callerix.cloudclassroom_gxygwypx.bean.ClazzBean;
import com.callerix.cloudclassroom_gxygwypx.bean.JBoxBean;
import com.callerix.cloudclassroom_gxygwypx.bean.JPhotosBean;
import com.callerix.cloudclassroom_gxygwypx.util.ToastUtil;
import com.callerix.cloudclassroom_gxygwypx.util.GsonHolder;
import com.callerix.cloudclassroom_gxygwypx.util.request.NetResponse;
import com.callerix.cloudclassroom_gxygwypx.util.request.RequestFactory;
import com.callerix.cloudclassroom_gxygwypx.util.request.RequestManager;
import com.callerix.cloudclassroom_gxygwypx.util.request.ResultError;
import com.callerix.cloudclassroom_gxygwypx.view.ActionSheetDialog;
import com.callerix.cloudclassroom_gxygwypx.view.ActionSheetItem;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class PhotoActivity extends BasePhotoActivity {

    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_title_bar)
    TextView tvTitleBar;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.eas_refresh)
    com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout;
    /**
     * box and clazz come from the intent and are read by every list and upload request; their ids
     * also form the list file name.
     */
    private JBoxBean.BoxBean box;
    public ClazzBean clazz;

    private PhotoAdapter adapter;
    /**
     * The one list behind the adapter; it is merged, sorted and reused across responses, and
     * onActivityResult can replace it.
     */
    ArrayList<JPhotosBean.Photo> photos = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_photo;
    }


    @Override
    public void initViewData() {
        initIntentData();

        initRecyclerView();
        refresh();
    }

    void initIntentData() {
        box = (JBoxBean.BoxBean) getIntent().getSerializableExtra("box");
        clazz = (ClazzBean) getIntent().getSerializableExtra("classbean");

        ivRight.setVisibility(View.VISIBLE);
        ivRight.setImageResource(R.mipmap.iv_main_more );
        tvRightWord.setText(R.string.word_more);

        tvTitleBar.setText(getIntent().getStringExtra("moduleName"));
    }

    void initRecyclerView() {

        refreshLayout.o(true);
        refreshLayout.n(true);
        refreshLayout.m(true);
        refreshLayout.b(new PhotoRefreshListener(this));
        refreshLayout.b(new PhotoLoadMoreListener(this));

        // Four photos per row.
        GridLayoutManager glm = new GridLayoutManager(this, 4);

        adapter = new PhotoAdapter(photos);
        adapter.setOnItemClickListener(new PhotoItemClickListener(this));

        recyclerView.setLayoutManager(glm);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new PhotoItemDecoration(this, this));
    }

    void refresh() {
        requestPhotoList(2);
    }

    void loadMore() {
        requestPhotoList(1);
    }

    /**
     * refreshMode 1 pages from the last photo and 2 from the first; with an empty list idString
     * stays empty and the list file name is sent instead. For example, with clazz.id 5, box.id 7
     * and no photos, listNaem is "5_7_photolist.json"; once photos with ids 30 and 10 sit first
     * and last, loadMore sends "10", refresh sends "30", and listNaem is empty.
     */
    void requestPhotoList(int refreshMode) {
        String idString = "";

        if (refreshMode == 1) {
            if (photos.size() > 0) {
                idString = photos.get(photos.size() - 1).id + "";
            }
        } else {
            if (photos.size() > 0) {
                idString = photos.get(0).id + "";
            }
        }

        // the list file name is only sent when there is no photo id to page from
        String listNaem = TextUtils.isEmpty(idString) ? clazz.id + "_" + box.id + "_photolist.json" : "";

        RequestManager.getInstance().post(0,
                RequestFactory.createClassToolParams(box.tool_url, clazz.id, box.id, refreshMode, idString, listNaem), this);
    }

    @Override
    public ActionSheetDialog createMenuDialog() {
        // The third item is the cancel entry with style 10; PhotoActionSheetListener handles taps
        // on all three.
        ActionSheetItem[] items = new ActionSheetItem[]{
                ActionSheetItem.newInstance(this)
                        .withText(MyApplication.getResString(R.string.pop_item_camera)),
                ActionSheetItem.newInstance(this)
                        .withText(MyApplication.getResString(R.string.pop_item_photo)),
                ActionSheetItem.newInstance(this)
                        .withText(MyApplication.getResString(R.string.btn_cancel))
                        .withStyle(10)
        };
        // The sheet is attached to mContentView and can be dismissed without a choice.
        return ActionSheetDialog.newInstance(this, mContentView)
                .withCancelable(true)
                .withItems(items, new PhotoActionSheetListener(this));
    }


    @Override
    public void onTakeSuccess(org.devio.takephoto.model.TResult result) {
        ArrayList<org.devio.takephoto.model.TImage> imageItems = result.a();
        for (org.devio.takephoto.model.TImage imageItem : imageItems) {
        }

        // Every batch is uploaded straight away as request id 1.
        uploadImages(result);

    }

    private void uploadImages(org.devio.takephoto.model.TResult result) {
        ArrayList<org.devio.takephoto.model.TImage> temp = result.a();
        Map<String, File> params = new HashMap<>();

        // With temp null the request is still posted, with an empty map.
        if (temp != null) {
            // at most nine images, keyed image1 to image9
            for (int i = 0; i < temp.size() && i < 9; i++) {
                org.devio.takephoto.model.TImage taken = temp.get(i);
                // Uses b() when it is non-empty and otherwise a(). For three images the map holds
                // image1, image2 and image3.
                String path = TextUtils.isEmpty(taken.b()) ? taken.a() : taken.b();

                params.put("image" + (i + 1), new File(path));
            }
        }
        RequestManager.getInstance().post(1,
                RequestFactory.createUploadParams(interfacesBean.toolbox_album_upload, clazz.id, box.id, params), this);

    }

    @Override
    public void onTakeFail(org.devio.takephoto.model.TResult result, String msg) {

    }

    @Override
    public void onTakeCancel() {

    }


    @OnClick({R.id.iv_back, R.id.iv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_right:
                showMenuDialog();
                break;
        }
    }

    @Override
    public void onNetSuccess(NetResponse netResponse) {
        super.onNetSuccess(netResponse);


        switch (netResponse.requestId) {
            case 0:
                refreshLayout.l(true);
                refreshLayout.k(true);

                JPhotosBean photoBeans = GsonHolder.getGson().fromJson(netResponse.body, JPhotosBean.class);
                // Removing first and then appending means a photo already in the list, as judged
                // by Photo.equals, is replaced by its new copy rather than duplicated.
                photos.removeAll(photoBeans.photo);
                photos.addAll(photoBeans.photo);

                // Appended pages land at the end, so sorting restores the order that
                // requestPhotoList relies on when it takes the first and last ids.
                Collections.sort(photos, new PhotoIdDescendingComparator(this));
                adapter.setNewData(photos);

                break;

            case 1:
                ToastUtil.show(getString(R.string.hint_upload_success));
                // Reloads the list so the new uploads appear.
                refresh();
                break;

            default:
                break;
        }


    }

    @Override
    public void onNetError(ResultError resultError) {
        super.onNetError(resultError);
        // The error message is shown for both request ids.
        ToastUtil.show(resultError.message);

        switch (resultError.requestId) {
            case 0:
                refreshLayout.l(false);
                refreshLayout.k(false);

                break;
            case 1:
                // A failed upload still triggers a reload of the list.
                refresh();
                break;

            default:
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a result whose request and result codes are both 256 is taken.
        if (requestCode == 256 && requestCode == resultCode) {
            // This replaces the photos reference, so later merges and the paging ids in
            // requestPhotoList use the returned list instead of the one the adapter was created
            // with.
            photos = (ArrayList<JPhotosBean.Photo>)data.getSerializableExtra("images");
            adapter.setNewData(photos);
        }
    }
}
