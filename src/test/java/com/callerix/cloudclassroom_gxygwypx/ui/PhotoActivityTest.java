/*
 * Drives a class album (tool 5) and its photo viewer against the stub server set up for class
 * screens. The gallery and camera apps are answered by handing the screen a result for its
 * started-for-result intent through the shadow. Action sheets are read and tapped by item text.
 * The server's photos of class "1" are read back through photos(key) to check ids, owners, titles
 * and likes. back() passes the viewer's result to the album, which is how likes and deletions
 * reach the list. The last test opens the viewer from the profile's avatar row and checks the
 * uploaded bytes and the cached user bean.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import static com.callerix.cloudclassroom_gxygwypx.AppTestSupport.signIn;
import static com.callerix.cloudclassroom_gxygwypx.AppTestSupport.tap;
import static com.callerix.cloudclassroom_gxygwypx.AppTestSupport.waitFor;
import static com.callerix.cloudclassroom_gxygwypx.ui.ClassDetailActivityTest.setUpClassScreens;
import static com.callerix.cloudclassroom_gxygwypx.ui.ClassDetailActivityTest.shown;
import static com.callerix.cloudclassroom_gxygwypx.ui.LecturerListActivityTest.pullUp;
import static com.callerix.cloudclassroom_gxygwypx.ui.ResourceAActivityTest.served;
import static com.callerix.cloudclassroom_gxygwypx.ui.ResourceAActivityTest.toolIntent;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.callerix.ccr_sipo.R;
import com.callerix.cloudclassroom_gxygwypx.MyApplication;
import com.callerix.cloudclassroom_gxygwypx.view.ActionSheetDialog;
import com.callerix.stubserver.StubServer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Tool 5 of a class's toolbox: the class album, its uploads, likes, saving and deleting; the avatar mode. */
@RunWith(RobolectricTestRunner.class)
public class PhotoActivityTest {

    /**
     * Returned by setUpClassScreens. Used to read the album's photos and the signed-in user's
     * record.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = setUpClassScreens();
        signIn("zhangsan", "123456");
    }

    /**
     * Texts of the latest dialog's items in screen order, cancel included.
     */
    static List<String> sheet() {
        return shown(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    static void choose(String text) {
        // Walks the sheet's items from index 0 and taps the first whose text matches. The text has
        // to be on the sheet for the loop to return.
        ActionSheetDialog sheet = (ActionSheetDialog) ShadowDialog.getLatestDialog();
        for (int i = 0; ; i++) {
            if (text.equals(sheet.getItem(i).getView().getText().toString())) {
                tap(sheet.getItem(i).getView());
                return;
            }
        }
    }

    /** The text of the latest toast, also of a custom one. */
    static String toastText() {
        Toast t = ShadowToast.getLatestToast();
        // A toast without a custom view is read through getTextOfLatestToast. One with a view is
        // read from the message TextView inside that view.
        if (t == null || t.getView() == null) return ShadowToast.getTextOfLatestToast();
        return ((TextView) t.getView().findViewById(R.id.message)).getText().toString();
    }

    /**
     * A blank ARGB_8888 bitmap of w by h pixels compressed to PNG at quality 100. For example,
     * 40x30 is used for gallery files and 60x40 or 60x60 for camera photos.
     */
    static byte[] pictureBytes(int w, int h) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    /** The gallery app answers the screen's pick with these new picture files. */
    static void galleryGives(Activity screen, String... names) throws Exception {
        // Consumes the screen's next for-result intent, which must be a GET_CONTENT pick.
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        Intent picked = new Intent();
        for (String name : names) {
            File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name + ".png");
            Files.write(file.toPath(), pictureBytes(40, 30));
            // The first file creates the ClipData, with the file's name as its label. Later files
            // are added as items, so nine names give one clip holding nine file uris.
            if (picked.getClipData() == null) picked.setClipData(ClipData.newRawUri(name, Uri.fromFile(file)));
            else picked.getClipData().addItem(new ClipData.Item(Uri.fromFile(file)));
        }
        // The original request intent is handed back with RESULT_OK, so the screen gets the result
        // for the request it made.
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, picked);
    }

    /** The camera app writes this photo where the screen asked it to. */
    static void cameraGives(Activity screen, byte[] photo) {
        Intent capture = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // The screen chose the output uri in EXTRA_OUTPUT. Registering the bytes for that uri lets
        // the screen read the photo through the content resolver. The result intent is null
        // because the photo travels by uri.
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStream(
                (Uri) capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT), new ByteArrayInputStream(photo));
        shadowOf(screen).receiveResult(capture, Activity.RESULT_OK, null);
    }

    static PhotoActivity album() throws Exception {
        PhotoActivity album = Robolectric.buildActivity(PhotoActivity.class, toolIntent(5)).setup().get();
        // The item count is zero until the first page of photos arrives.
        waitFor(() -> album.recyclerView.getAdapter().getItemCount() > 0);
        return album;
    }

    static PhotoDetailActivity view(PhotoActivity album, int position) {
        shown(album.recyclerView);
        album.recyclerView.getChildAt(position).performClick();
        // The viewer is started for a result, which back() later passes to the album.
        Intent intent = shadowOf(album).getNextStartedActivityForResult().intent;
        return Robolectric.buildActivity(PhotoDetailActivity.class, intent).setup().get();
    }

    /** The viewer is closed (unless it closed itself); the album takes what it hands back. */
    static void back(PhotoActivity album, PhotoDetailActivity viewer) {
        // Closing through iv_back is skipped for a viewer that already finished itself, such as
        // after a delete.
        if (!viewer.isFinishing()) tap(viewer.findViewById(R.id.iv_back));
        // The viewer's own intent is passed as the request, together with whatever result code and
        // data it set.
        shadowOf(album).receiveResult(viewer.getIntent(), shadowOf(viewer).getResultCode(), shadowOf(viewer).getResultIntent());
    }

    private List<Object> photos(String key) {
        List<Object> out = new ArrayList<>();
        // Photos of class "1" in the server's order, so after one upload index 3 is the new photo.
        for (Map<String, Object> p : server.getPhotos("1")) out.add(p.get(key));
        return out;
    }

    @Test
    public void anUploadedPictureAppearsInTheAlbumAndALikeCounts() throws Exception {
        PhotoActivity album = album();
        assertEquals("班级相册", album.tvTitleBar.getText().toString());
        assertEquals(Arrays.asList("2", "0", "1"), shown(album.recyclerView)); // likes of photos 3, 2, 1

        tap(album.ivRight);
        assertEquals(Arrays.asList("拍照", "从相册选择", "取消"), sheet());
        choose("从相册选择");
        galleryGives(album, "lake");
        waitFor(() -> album.recyclerView.getAdapter().getItemCount() == 4);
        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
        // The upload got the next id, 4.
        assertEquals(Arrays.asList(1, 2, 3, 4), photos("id"));
        // 7 is the signed-in user's id, and the title is the picked file's name without ".png".
        assertEquals(Arrays.asList(7, "lake"), Arrays.asList(photos("user_id").get(3), photos("title").get(3)));
        // The new photo comes first with 0 likes, and the three older ones keep their counts.
        assertEquals(Arrays.asList("0", "2", "0", "1"), shown(album.recyclerView));

        // Position 0 is the new photo 4. Liking it shows 1 and records user 7 in its liked_by only
        // once the album takes the viewer's result.
        PhotoDetailActivity viewer = view(album, 0);
        tap(viewer.ivRight);
        choose("点赞");
        waitFor(() -> "点赞成功".equals(toastText()));
        back(album, viewer);
        assertEquals(Arrays.asList("1", "2", "0", "1"), shown(album.recyclerView));
        assertEquals(Arrays.asList(7), photos("liked_by").get(3));
    }

    @Test
    public void aPhotoTakenWithTheCameraIsKeptInTheGalleryFolderAndUploaded() throws Exception {
        PhotoActivity album = album();
        tap(album.ivRight);
        choose("拍照");
        byte[] photo = pictureBytes(60, 40);
        cameraGives(album, photo);
        waitFor(() -> album.recyclerView.getAdapter().getItemCount() == 4);
        // The kept file is named after the upload's server title plus ".jpg", under DCIM/云课堂 in
        // external storage. Its bytes must equal the camera's exactly.
        File kept = new File(Environment.getExternalStorageDirectory(), "DCIM/云课堂/" + photos("title").get(3) + ".jpg");
        assertArrayEquals(photo, Files.readAllBytes(kept.toPath()));
    }

    @Test
    public void manyPicturesUploadAtOnceAndTheAlbumPagesByPhotoId() throws Exception {
        PhotoActivity album = album();
        tap(album.ivRight);
        choose("从相册选择");
        galleryGives(album, "p1", "p2", "p3", "p4", "p5", "p6", "p7", "p8", "p9");
        // 3 seeded photos plus 9 uploads make 12, all held by the screen that uploaded them.
        waitFor(() -> album.recyclerView.getAdapter().getItemCount() == 12);

        // opened again, the album shows the newest five, then five older ones at each pull
        PhotoActivity again = album();
        // A newly opened album loads in pages: 12 photos arrive as 5, then 10, then 12.
        assertEquals(5, again.recyclerView.getAdapter().getItemCount());
        pullUp(again.findViewById(R.id.eas_refresh));
        waitFor(() -> again.recyclerView.getAdapter().getItemCount() == 10);
        pullUp(again.findViewById(R.id.eas_refresh));
        waitFor(() -> again.recyclerView.getAdapter().getItemCount() == 12);
    }

    @Test
    public void deletingOnesOwnPhotoRemovesItFromTheAlbum() throws Exception {
        PhotoActivity album = album();
        // photo 3 is lisi's and zhangsan liked it: neither like nor delete is offered
        PhotoDetailActivity others = view(album, 0);
        tap(others.ivRight);
        assertEquals(Arrays.asList("下载到本地", "取消"), sheet());
        back(album, others);

        PhotoDetailActivity own = view(album, 2); // photo 1, zhangsan's
        tap(own.ivRight);
        // On the user's own photo, delete is offered alongside like and download.
        assertEquals(Arrays.asList("点赞", "下载到本地", "删除", "取消"), sheet());
        choose("删除");
        // The viewer closes itself after the delete, so back() does not tap its back button.
        waitFor(own::isFinishing);
        back(album, own);
        // Photo 1 is gone from both the screen and the server. The remaining counts belong to
        // photos 3 and 2.
        assertEquals(Arrays.asList("2", "0"), shown(album.recyclerView));
        assertEquals(Arrays.asList(2, 3), photos("id"));
    }

    @Test
    public void aShownPhotoIsSavedToTheGalleryFolder() throws Exception {
        PhotoDetailActivity viewer = view(album(), 1);
        ImageView photo = viewer.getImageViewAt(1);
        // the loaded photo is fitted to the view (the placeholder keeps its own size)
        waitFor(() -> photo.getDrawable() != null && photo.getDrawable().getIntrinsicWidth() == photo.getWidth());
        tap(viewer.ivRight);
        choose("下载到本地");
        String toast = ShadowToast.getTextOfLatestToast();
        // The toast gives the saved file's full path after its prefix. That path must lie inside
        // the gallery folder.
        assertTrue(toast, toast.startsWith("图片已保存到：" + new File(Environment.getExternalStorageDirectory(), "DCIM/云课堂")));
        Bitmap saved = BitmapFactory.decodeFile(toast.substring("图片已保存到：".length()));
        // The saved picture has the same width and height as the image view that showed it.
        assertEquals(Arrays.asList(photo.getWidth(), photo.getHeight()), Arrays.asList(saved.getWidth(), saved.getHeight()));
    }

    @Test
    public void aPhotoTakenWithTheCameraBecomesTheAvatar() throws Exception {
        // the profile's avatar row opens the viewer in its avatar mode
        PersonalInfoActivity profile = Robolectric.buildActivity(PersonalInfoActivity.class).setup().get();
        // Same readiness probe as in the profile tests: tv_1 fills once the user detail answers.
        waitFor(() -> ((TextView) profile.findViewById(R.id.tv_1)).getText().length() > 0);
        tap(profile.findViewById(R.id.rl_info0));
        PhotoDetailActivity viewer = Robolectric.buildActivity(PhotoDetailActivity.class,
                shadowOf(profile).getNextStartedActivity()).setup().get();
        tap(viewer.ivRight);
        // In avatar mode the sheet offers camera, gallery and save, unlike the album viewer's
        // sheet.
        assertEquals(Arrays.asList("拍照", "从相册选择", "保存图片", "取消"), sheet());
        choose("拍照");
        byte[] photo = pictureBytes(60, 60);
        cameraGives(viewer, photo);
        waitFor(() -> "头像上传成功".equals(ShadowToast.getTextOfLatestToast()));
        // The server keeps the avatar as a path. Prefixed with baseUrl, it gives the url whose
        // served bytes must equal the photo.
        String avatar = (String) server.getUser(7).get("avatar");
        assertArrayEquals(photo, served(server.baseUrl() + avatar));
        // kept for the profile, which shows it when it comes back
        assertEquals(server.baseUrl() + avatar, MyApplication.getUserBean().avatar);
    }
}
