/*
 * Shows one certificate for a class tool box and lets the user save its image. initViewData reads
 * the module name, the box and the class from the intent, then loadCertificate posts request code
 * 0 with this activity as the callback. onNetSuccess hands the body to showCertificate, which
 * fills the text views and stores the certificate field that the save button checks later.
 * onNetError shows the base error state, and initRetrievingData repeats the same request.
 * downloadCertificateImage and copyFile do blocking I/O, and copyFile reports back to the main
 * thread through a Handler.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.callerix.ccr_sipo.R;
import com.callerix.cloudclassroom_gxygwypx.bean.ClazzBean;
import com.callerix.cloudclassroom_gxygwypx.bean.JBoxBean;
import com.callerix.cloudclassroom_gxygwypx.bean.JCertificateBean;
import com.callerix.cloudclassroom_gxygwypx.util.GsonHolder;
import com.callerix.cloudclassroom_gxygwypx.util.ImageUtil;
import com.callerix.cloudclassroom_gxygwypx.util.ToastUtil;
import com.callerix.cloudclassroom_gxygwypx.util.request.NetResponse;
import com.callerix.cloudclassroom_gxygwypx.util.request.RequestFactory;
import com.callerix.cloudclassroom_gxygwypx.util.request.RequestManager;
import com.callerix.cloudclassroom_gxygwypx.util.request.ResultError;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.concurrent.ExecutionException;

/**
 * 证书
 */

public class CertificateActivity extends BaseActivity {

    @BindView(R.id.iv_right)
    ImageView ivRight;
    //证书内容
    @BindView(R.id.tv_bianhao)
    TextView tvBianhao;
    @BindView(R.id.tv_subject_name)
    TextView tvSubjectName;
    @BindView(R.id.tv_branch_name)
    TextView tvBranchName;
    @BindView(R.id.tv_certificate_time)
    TextView tvCertificateTime;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    //底部图片
    @BindView(R.id.iv_zhengshu)
    ImageView iv_zhengshu;

    @BindView(R.id.tv_title_bar)
    TextView tvTitleBar;

    /**
     * Null until the first successful response is parsed; onViewClicked ignores save taps while it
     * is still null.
     */
    JCertificateBean.CertificateBean certificate;
    /**
     * Request code for the certificate request; only one request is sent here, so onNetSuccess and
     * onNetError never check it.
     */
    private final int defaultCode = 0;  //请求证书的code
    private JBoxBean.BoxBean box;
    private ClazzBean clazz;

    @Override
    public int getLayoutId() {
        return R.layout.activity_certificate;
    }

    @Override
    public void initViewData() {

        tvTitleBar.setText(getIntent().getStringExtra("moduleName"));
        // Both the "box" and the "classbean" extras must be present, since loadCertificate reads
        // fields from both without a null check.
        box = (JBoxBean.BoxBean) getIntent().getSerializableExtra("box");
        clazz = (ClazzBean) getIntent().getSerializableExtra("classbean");

        ivRight.setVisibility(View.VISIBLE);
        ivRight.setImageResource(R.mipmap.zhengshu_down);
        tvRightWord.setText(R.string.word_save);

        loadCertificate();

    }

    void loadCertificate() {
        // The last argument is the cache file name built from the box id, e.g. box id "12" gives
        // "12_discuss.json".
        RequestManager.getInstance().post(defaultCode,RequestFactory.createClassToolAliasParams(box.tool_url,clazz.id,box.id,box.id+"_discuss.json"),this);
    }

    @Override
    public void initRetrievingData() {
        loadCertificate();
    }

    @Override
    public void onNetSuccess(NetResponse response) {
        super.onNetSuccess(response);
        // Hides the loading or error state before the views are filled.
        dismissDataOrNet();
        showCertificate(response.body);
    }

    @Override
    public void onNetError(ResultError error) {
        super.onNetError(error);
        showDataOrNet(error.errorCode);
    }

    void showCertificate(String json) {
        // The body must parse to a JCertificateBean whose certificate is non-null, or the setText
        // calls below fail.
        certificate = GsonHolder.getGson().fromJson(json, JCertificateBean.class).certificate;

        tvBianhao.setText(certificate.certificate_no);
        tvSubjectName.setText(certificate.class_name);
        tvBranchName.setText(certificate.site_name);
        tvCertificateTime.setText(certificate.certificate_time);
        tvStartTime.setText(certificate.class_start_time);
        tvEndTime.setText(certificate.class_end_time);
        // R.mipmap.zhengshu is passed for both of the two extra image arguments.
        ImageUtil.ImageLoaderUtil.loadSizedImage(certificate.certificate_url,iv_zhengshu,R.mipmap.zhengshu,R.mipmap.zhengshu);
    }

    @OnClick({R.id.iv_back, R.id.iv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_right:
                // A certificate with is_completed 0 is not saved; the server's message is shown
                // instead.
                if(certificate !=null && certificate.is_completed == 0){
                    ToastUtil.showToast(certificate.message);
                }else if(certificate !=null){
                    // The target file sits in the external storage root, named by the current
                    // millisecond count plus ".png".
                    String filePath = Environment.getExternalStorageDirectory().getAbsolutePath()+"/"+System.currentTimeMillis()+".png";
                    // The save work runs on a new thread so that blocking download and copy calls
                    // stay off the main thread.
                    new Thread(new CertificateSaveRunnable(this, filePath)).start();
                }
                break;
        }
    }

    //下载原尺寸图片，返回缓存文件路径
    final String downloadCertificateImage(String url){
        // Returns the absolute path of the file Glide downloaded for the url, or null when the
        // wait is interrupted or the download fails.
        String filePath = null;
        // Integer.MIN_VALUE for both sizes asks Glide for the image at its original size.
        com.bumptech.glide.request.FutureTarget<File> target = Glide.with(this)
                .load(url)
                .downloadOnly(Integer.MIN_VALUE, Integer.MIN_VALUE);
        try {
            // get() blocks until Glide has the file, so this method is only usable off the main
            // thread.
            File cacheFile = target.get();
            filePath = cacheFile.getAbsolutePath();
        } catch (InterruptedException | ExecutionException e) {
            e.printStackTrace();
        }

        return filePath;
    }

    //文件的复制
    public void copyFile(String oldPath, String newPath) {
        // Copies oldPath to newPath, then posts a toast runnable to the main thread; any exception
        // is printed and no toast is posted.
        try {
            File oldFile = new File(oldPath);
            // When the source file is missing nothing is copied, but the toast runnable is still
            // posted.
            if (oldFile.exists()) { //文件存在时
                InputStream inStream = new FileInputStream(oldPath); //读入原文件
                FileOutputStream fs = new FileOutputStream(newPath);
                byte[] buffer = new byte[1444];
                int length;
                int byteSum = 0;
                // read returns -1 at end of file; each chunk is written with its real length, so
                // the last partial buffer is not padded.
                while ((length = inStream.read(buffer)) != -1) {
                    byteSum += length; //字节数 文件大小
                    System.out.println(byteSum);
                    fs.write(buffer, 0, length);
                }
                inStream.close();
                fs.close();
            }

            // A Handler on the main Looper is needed because this method runs on a background
            // thread, and UI calls must come from the main thread.
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new CertificateSaveToastRunnable(this, newPath));
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

}
