/*
 * Completion screen that shows the finished QR image whose path QRCodeProcessing passed in and
 * offers sharing it. Share-layout items with id 0 and 1 send the image with a fixed title through
 * ShareManager to the two chat share platforms, the title bar offers close, back and a more menu,
 * and the continue button starts a new QR code.
 */
package com.alnora.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.bumptech.glide.Glide;
import com.alnora.R;
import com.alnora.bases.BaseActivity;
import com.alnora.data.ToolShareDialog;
import com.alnora.sharesdk.ShareManager;
import com.alnora.view.CalcTopTitleView;
import com.alnora.view.ShareLayout;

public class QRCodeProcessingComplete extends BaseActivity {


    @BindView(R.id.pc_code_img)
    ImageView pcCodeImg;
    @BindView(R.id.pc_praise_img)
    ImageView pcPraiseImg;
    @BindView(R.id.pc_praise_layout)
    RelativeLayout pcPraiseLayout;
    @BindView(R.id.pc_continue_img)
    ImageView pcContinueImg;
    @BindView(R.id.pc_continue_layout)
    RelativeLayout pcContinueLayout;
    @BindView(R.id.pc_send_img)
    ImageView pcSendImg;
    @BindView(R.id.pc_send_layout)
    RelativeLayout pcSendLayout;
    @BindView(R.id.bottom_share_layout)
    ShareLayout shareLayout;
    @BindView(R.id.pc_layout)
    LinearLayout pcLayout;
    @BindView(R.id.pc_title_layout)
    CalcTopTitleView pcTitleLayout;
    /**
     * Path read from the "imgQrCodePath" extra; it is assigned only when extras are present.
     */
    private String qrCodeImgUrl;
    ShareManager shareManager;
    @Override
    protected int getLayoutId() {
        return R.layout.qr_code_processing_complete;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
         Bundle bundle=getIntent().getExtras();
        if(bundle!=null){
            qrCodeImgUrl=bundle.getString("imgQrCodePath");
            Glide.with(this).load(qrCodeImgUrl).into(pcCodeImg);
        }
        toolShareDialog = new ToolShareDialog(this, pcLayout, 0x00);
        // The handler field is initialized at construction, so it is already set when initView
        // hands it to ShareManager.
        shareManager = new ShareManager(handler);
        pcTitleLayout.setOnTitleClickListener(v -> {
            switch (v.getId()) {
                case R.id.calc_close_layout:
                    finish();
                    break;
                case R.id.calc_more_layout:
                    toolShareDialog.showDialog();
                    break;
                case R.id.calc_return_layout:
                    finish();
                    break;
            }
        });
        // Item id 0 shares to chat friends and id 1 to the moments feed; any other id is ignored.
        shareLayout.setOnItemListener(model -> {
            switch (model.getId()) {
                case 0x00:
                    shareManager.showShareImage(qrCodeImgUrl, "二维码", Wechat.NAME);
                    break;
                case 0x01:
                    shareManager.showShareImage(qrCodeImgUrl, "二维码", WechatMoments.NAME);
                    break;
            }
        });
    }

    @Override
    protected void setListener() {

    }
    ToolShareDialog toolShareDialog;
    @OnClick({R.id.pc_praise_layout, R.id.pc_continue_layout, R.id.pc_send_layout})
    @Override
    protected void widgetClick(View v) {
        switch (v.getId()){
            case R.id.pc_continue_layout:
                toNewQrCode();
                break;
        }
    }

    /**
     * This screen is not finished, so back from QRCodeActivity returns here.
     */
    public void toNewQrCode(){
           Intent intent=new Intent(this,QRCodeActivity.class);

           startActivity(intent);
    }

    /**
     * Passes every message to the default Handler handling and adds no behavior of its own.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };
}
