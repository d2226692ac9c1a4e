/*
 * Shows one notice passed in as a serializable "message" extra, putting its type in the title bar
 * and its title and content in the body. Only for the ccr_jlyjgl flavor it also posts the notice's
 * id to interfacesBean.notice_detail, with request id 1, while the text is being shown.
 */
package com.callerix.cloudclassroom_gxygwypx.ui;

import com.callerix.cloudclassroom_gxygwypx.bean.JMessageBean;
import android.content.Intent;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.callerix.ccr_sipo.R;
import com.callerix.cloudclassroom_gxygwypx.bean.JMessageBean.NoticeBean;
import com.callerix.cloudclassroom_gxygwypx.util.AppFlavorUtil;
import com.callerix.cloudclassroom_gxygwypx.util.request.RequestFactory;
import com.callerix.cloudclassroom_gxygwypx.util.request.RequestManager;

import org.xutils.http.HttpMethod;

public class MessageDetailActivity extends BaseActivity {

    @BindView(R.id.tv_title_bar)
    TextView tvTitleBar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_content)
    TextView tvContent;

    @Override
    public int getLayoutId() {
        return R.layout.activity_message_detail;
    }

    @Override
    public void initViewData() {

        Intent intent = getIntent();
        // The extra key must match the one the caller used, and the value must be a
        // JMessageBean.NoticeBean or the cast fails.
        JMessageBean.NoticeBean noticeBean = (JMessageBean.NoticeBean) intent.getSerializableExtra("message");

        // The request is fired and its reply is not read here; the fields below are filled from
        // the intent right away.
        if (AppFlavorUtil.getFlavor().equals("ccr_jlyjgl")){
            RequestManager.getInstance().request(HttpMethod.POST, 1,
                    RequestFactory.createNoticeRemoveSignatureParams(interfacesBean.notice_detail, noticeBean.id), this);
        }

        // The notice type, not a fixed string, becomes the title bar text.
        tvTitleBar.setText(noticeBean.type);
        tvTitle.setText(noticeBean.title);
        tvContent.setText(noticeBean.content);
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
