/*
 * Shows one scan result, choosing a panel by the "resultType" extra and filling it from the
 * "content" extra. text, card and email show the text panel with a copy button, tel shows the
 * phone panel with call and copy, url shows the image panel when the content contains an image
 * extension and otherwise the text panel, and img shows the image panel. Any other type leaves
 * every panel as the layout sets it. The five buttons all reach widgetClick, which copies,
 * downloads, shares or dials using resultContent.
 */
package com.alnora.activity;

import android.annotation.SuppressLint;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.PhoneUtils;
import com.bumptech.glide.Glide;
import com.alnora.R;
import com.alnora.bases.BaseActivity;
import com.alnora.data.ImageDownloadFile;
import com.alnora.data.ToolShareDialog;
import com.alnora.util.LogUtil;
import com.alnora.view.CalcTopTitleView;

/**
 * 扫描结果界面
 */
public class QRScanResult extends BaseActivity {

    @BindView(R.id.scan_result_title_layout)
    CalcTopTitleView scanResultTitleLayout;
    @BindView(R.id.call_result_img)
    ImageView callResultImg;
    @BindView(R.id.call_result_content)
    RelativeLayout callResultContent;
    @BindView(R.id.call_result_content_tv)
    TextView callResultContentTv;
    @BindView(R.id.phone_call_btn)
    Button phoneCallBtn;
    @BindView(R.id.copy_phone_btn)
    Button copyPhoneBtn;
    @BindView(R.id.scan_phone_result_layout)
    RelativeLayout scanPhoneResultLayout;
    @BindView(R.id.image_layout)
    RelativeLayout imageLayout;
    @BindView(R.id.image_result_img)
    ImageView imageResultImg;
    @BindView(R.id.image_result_download)
    ImageView imageResultDownload;
    @BindView(R.id.image_result_share)
    ImageView imageResultShare;
    @BindView(R.id.image_result_layout)
    RelativeLayout imageResultLayout;
    @BindView(R.id.content_layout)
    RelativeLayout contentLayout;
    @BindView(R.id.copy_content_btn)
    Button copyContentBtn;
    @BindView(R.id.content_result_tv)
    TextView contentResultTv;
    @BindView(R.id.content_result_layout)
    RelativeLayout contentResultLayout;
    /**
     * Defaults stand when the intent has no extras, giving the text panel with empty content.
     */
    String scanResultType = "text";
    String resultContent = "";
    @BindView(R.id.code_result_layout)
    LinearLayout resultLayout;
    ToolShareDialog toolShareDialog;
    int type = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.qr_code_scan_result;
    }

    @Override
    protected void initView() {
        // With a bundle present, both fields take whatever the keys hold, including null for a
        // missing key.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            scanResultType = bundle.getString("resultType");
            resultContent = bundle.getString("content");
        }
        // text and card share the same plain text panel.
        if (scanResultType.equals("text") || scanResultType.equals("card")) {
            type = 0;
            contentResultLayout.setVisibility(View.VISIBLE);
            contentResultTv.setText(resultContent);

        } else if (scanResultType.equals("tel")) {
            scanPhoneResultLayout.setVisibility(View.VISIBLE);
            callResultContentTv.setText(resultContent);
        } else if (scanResultType.equals("url")) {
            if (resultContent.contains(".jpg") || resultContent.contains(".jpeg")
                    || resultContent.contains(".gif") || resultContent.contains(".png")
                    || resultContent.contains(".bmp")) {
                imageResultLayout.setVisibility(View.VISIBLE);
                //显示图片
                Glide.with(QRScanResult.this).load(resultContent).into(imageResultImg);
            } else {
                contentResultLayout.setVisibility(View.VISIBLE);
                contentResultTv.setText(resultContent);
                // Same text panel as plain text, with the copy button relabelled for a web
                // address.
                copyContentBtn.setText("复制网页地址");
            }
        } else if (scanResultType.equals("email")) {
            type = 0;
            contentResultLayout.setVisibility(View.VISIBLE);
            contentResultTv.setText(resultContent);
            copyContentBtn.setText("复制邮箱");
        } else if (scanResultType.equals("img")) {
            imageResultLayout.setVisibility(View.VISIBLE);
            Glide.with(QRScanResult.this).load(resultContent).into(imageResultImg);
        }

        // Built after the panels; the share button later reconfigures it for the image.
        toolShareDialog = new ToolShareDialog(this, resultLayout, 0);
        scanResultTitleLayout.isShowReturnLayout(View.GONE);
        // Return and close both just finish; more opens the share dialog.
        scanResultTitleLayout.setOnTitleClickListener(v -> {
            switch (v.getId()) {
                case R.id.calc_return_layout:
                    finish();
                    break;
                case R.id.calc_close_layout:
                    finish();
                    break;
                case R.id.calc_more_layout:
                    toolShareDialog.showDialog();
                    break;
            }
        });

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setListener() {


    }

    /**
     * The binding class routes clicks on these five ids here through its listeners.
     */
    @Override
    @SuppressLint("MissingPermission")
    @OnClick({R.id.copy_content_btn, R.id.image_result_download, R.id.image_result_share, R.id.phone_call_btn, R.id.copy_phone_btn})
    protected void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.copy_content_btn:
                copyContent(resultContent);
                break;
            case R.id.image_result_download:
                // Saves the image from the scanned address.
                ImageDownloadFile.donwloadImg(QRScanResult.this, resultContent);
                break;
            case R.id.image_result_share:
                // Switches the dialog to share type 1 and gives it the image address before
                // showing it.
                toolShareDialog.setShareType(1);
                toolShareDialog.setImgUrl(resultContent);
                toolShareDialog.showDialog();
                break;
            case R.id.copy_phone_btn:
                copyContent(resultContent);
                break;
            case R.id.phone_call_btn:
                // Dials the scanned text directly, so the content is used as a phone number.
                PhoneUtils.call(resultContent);
                break;
        }
    }

    /**
     * 复制
     */
    public void copyContent(String scanResult) {
        //获取剪贴板管理器：
        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // Replaces the clipboard with plain text, then reads it back for the log line below.
        cm.setText(scanResult);
        LogUtil.e("复制成功==" + cm.getText());
        showShortToast("复制成功");
    }
}
