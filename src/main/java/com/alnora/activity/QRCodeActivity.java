/*
 * Builds QR codes from one of six input kinds (plain text, phone, picked image, contact card, web
 * address, email), and opens a scanner screen for reading or scanning codes. Tapping a left tab
 * calls setShowRight, which clears every panel through setResetView, then shows one panel and
 * records its kind in newType. The generate button runs sendQRCode. It branches on newType, checks
 * that panel's fields and writes contents or picture into the shared parmasMode, where the size
 * and error-level popups have also written. It then sends the request through CommentData, and a
 * success opens the result screen with the returned path and contents. The scanner buttons go
 * through the camera permission helper before the scanner screen starts.
 */
package com.alnora.activity;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.alnora.R;
import com.alnora.bases.BaseActivity;
import com.alnora.data.CommentData;
import com.alnora.data.ToolShareDialog;
import com.alnora.dialog.BottomSelectPopup;
import com.alnora.dialog.CustomDialog;
import com.alnora.dialog.LoadingDialogUtils;
import com.alnora.model.QRCodeParmasMode;
import com.alnora.model.ResponseMode;
import com.alnora.util.FileUtils;
import com.alnora.util.LogUtil;
import com.alnora.util.SendCameraPermission;
import com.alnora.view.CalcTopTitleView;
import com.alnora.view.FixedEditText;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Implements the CustomDialog center-item callback, which only dismisses the dialog.
 */
public class QRCodeActivity extends BaseActivity implements CustomDialog.OnCenterItemClickListener {

    @BindView(R.id.qr_code_title_layout)
    CalcTopTitleView qrCodeTitleLayout;
    @BindView(R.id.qr_code_new)
    RelativeLayout qrCodeNew;
    @BindView(R.id.qr_code_select_size_tv)
    TextView qrCodeSelectSizeTv;
    @BindView(R.id.qr_code_select_size)
    RelativeLayout qrCodeSelectSize;
    @BindView(R.id.qr_code_select_err_tv)
    TextView qrCodeSelectErrTv;
    @BindView(R.id.qr_code_select_err)
    RelativeLayout qrCodeSelectErr;

    BottomSelectPopup errSelectPopup;
    BottomSelectPopup sizeSelectPopup;

    @BindView(R.id.qr_code_left_content)
    TextView qrCodeLeftContent;
    @BindView(R.id.qr_code_left_phone)
    TextView qrCodeLeftPhone;
    @BindView(R.id.qr_code_left_img)
    TextView qrCodeLeftImg;
    @BindView(R.id.qr_code_left_card)
    TextView qrCodeLeftCard;
    @BindView(R.id.qr_code_left_url)
    TextView qrCodeLeftUrl;
    @BindView(R.id.qr_code_left_email)
    TextView qrCodeLeftEmail;
    @BindView(R.id.qr_new_content_edit)
    EditText qrNewContentEdit;
    @BindView(R.id.qr_new_content_layout)
    RelativeLayout qrNewContentLayout;
    @BindView(R.id.qr_new_img_view)
    ImageView qrNewImgView;
    @BindView(R.id.qr_new_prompt_img)
    RelativeLayout qrNewPromptImg;
    @BindView(R.id.qr_new_img_layout)
    RelativeLayout qrNewImgLayout;
    @BindView(R.id.qr_new_url_edit)
    FixedEditText qrNewUrlEdit;
    @BindView(R.id.qr_new_url_layout)
    RelativeLayout qrNewUrlLayout;
    @BindView(R.id.qr_new_phone_edit)
    EditText qrNewPhoneEdit;
    @BindView(R.id.qr_new_phone_layout)
    RelativeLayout qrNewPhoneLayout;
    @BindView(R.id.qr_new_card_name)
    EditText qrNewCardName;
    @BindView(R.id.qr_new_card_phone)
    EditText qrNewCardPhone;
    @BindView(R.id.qr_new_card_email)
    EditText qrNewCardEmail;
    @BindView(R.id.qr_new_card_location)
    EditText qrNewCardLocation;
    @BindView(R.id.qr_new_card_tissue)
    EditText qrNewCardTissue;
    @BindView(R.id.qr_new_card_page)
    EditText qrNewCardPage;
    @BindView(R.id.qr_new_card_post)
    EditText qrNewCardPost;
    @BindView(R.id.qr_new_card_remark)
    EditText qrNewCardRemark;
    @BindView(R.id.qr_new_card_layout)
    LinearLayout qrNewCardLayout;
    @BindView(R.id.qr_new_email_edit)
    EditText qrNewEmailEdit;
    @BindView(R.id.qr_new_email_layout)
    RelativeLayout qrNewEmailLayout;
    @BindView(R.id.qr_code_generate)
    Button qrCodeGenerate;
    @BindView(R.id.qr_code_layout)
    LinearLayout qrCodeLayout;
    @BindView(R.id.qr_code_scanner)
    TextView qrCodeScanner;
    @BindView(R.id.qr_code_read)
    TextView qrCodeRead;

    /**
     * Selected input kind: 1 text, 2 phone, 3 image, 4 card, 5 URL, 6 email. It starts at 0, but
     * initView selects 1 through setShowRight, and sendQRCode branches on it.
     */
    private int newType = 0;
    /**
     * One request object for the whole activity, written by the size and error popups, the image
     * picker and sendQRCode. Values set by the popups therefore carry over from one generation to
     * the next.
     */
    QRCodeParmasMode parmasMode;
    /**
     * Holds "read" or "scanner" from the last scanner-button tap. It is set before checkPermission
     * is called so that startCamera forwards the right mode.
     */
    private String scannType;
    SendCameraPermission cameraPermission;
    /**
     * Kept in a field so that both network callbacks in sendQRCode can close the same loading
     * dialog.
     */
    Dialog requstDialog;

    ToolShareDialog toolShareDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.qr_code_layout;
    }

    @Override
    protected void initView() {
        toolShareDialog=new ToolShareDialog(QRCodeActivity.this,qrCodeLayout,0);
        qrNewUrlEdit.setFixedText("http://");
        // Must exist before setShowRight and setViewOption run, because generation and the popup
        // clicks write into it.
        parmasMode = new QRCodeParmasMode();
        // Opens with the text panel selected, so newType is already 1 before any tab is tapped.
        setShowRight(1);
        setViewOption();
        qrCodeTitleLayout.isShowReturnLayout(View.GONE);
        qrCodeTitleLayout.setOnTitleClickListener(v -> {
            switch (v.getId()) {
                case R.id.calc_more_layout://分享
                    toolShareDialog.showDialog();
                    break;
                case R.id.calc_close_layout://关闭
                    finish();
                    break;
            }
        });
        // When the helper calls startCamera, the scanner opens in whichever mode the last button
        // tap stored in scannType.
        cameraPermission=new SendCameraPermission(this){
            @Override
            public void startCamera() {
                toScanner(scannType);
            }
        };
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setListener() {

    }

    @Override
    @OnClick({R.id.qr_code_left_content, R.id.qr_code_left_phone, R.id.qr_code_left_img,
            R.id.qr_code_left_card, R.id.qr_code_left_url, R.id.qr_code_left_email, R.id.qr_code_select_err,
            R.id.qr_code_select_size, R.id.qr_new_prompt_img, R.id.qr_new_img_view, R.id.qr_code_generate
            , R.id.qr_code_read, R.id.qr_code_scanner
    })
    protected void widgetClick(View v) {
        // Each tab case skips setShowRight when that tab is already active. For the image tab this
        // keeps the pick prompt from reappearing over a picture that has already been chosen,
        // since case 3 makes the prompt visible again.
        switch (v.getId()) {
            case R.id.qr_code_left_content://内容
                if (newType != 1)
                    setShowRight(1);
                break;
            case R.id.qr_code_left_phone://电话
                if (newType != 2)
                    setShowRight(2);
                break;
            case R.id.qr_code_left_img://图片
                if (newType != 3)
                    setShowRight(3);
                break;
            case R.id.qr_code_left_card://名片
                if (newType != 4)
                    setShowRight(4);
                break;
            case R.id.qr_code_left_url://网址
                if (newType != 5)
                    setShowRight(5);
                break;
            case R.id.qr_code_left_email://邮箱
                if (newType != 6)
                    setShowRight(6);
                break;
            case R.id.qr_code_select_err://选择容错率
                errSelectPopup.showPopupWind();
                break;
            case R.id.qr_code_select_size://选择尺寸
                sizeSelectPopup.showPopupWind();
                break;
            // Both the preview and the prompt launch the gallery picker, so a chosen picture can
            // be replaced by tapping it. The result comes back to onActivityResult under
            // REQUEST_ALBUM.
            case R.id.qr_new_img_view:
            case R.id.qr_new_prompt_img://导入图片
                Intent it = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(it, REQUEST_ALBUM);
                break;
            case R.id.qr_code_generate://生成二维码
                sendQRCode();
                break;
            case R.id.qr_code_read://读取二维码
                // The mode is stored before the permission check so that the startCamera override
                // can read it.
                scannType="read";
                cameraPermission.checkPermission();
                break;
            case R.id.qr_code_scanner://扫描二维码
                scannType="scanner";
                cameraPermission.checkPermission();
                break;
        }
    }


    /**
     * Starts the scanner screen, passing the mode under the extra key "scanType".
     */
    public void toScanner(String scannType){
        Intent it=new Intent(QRCodeActivity.this,QRCodeScanner.class);
        Bundle bds=new Bundle();
        bds.putString("scanType",scannType);
        it.putExtras(bds);
        startActivity(it);
    }

    public void sendQRCode() {
        // Only the image type keeps the picture path stored by onActivityResult before generate is
        // tapped. The size and error level chosen in the popups stay for every type.
        if (newType!=3) {
            parmasMode.setPicture(null);
        }
        if (newType==3&&TextUtils.isEmpty(parmasMode.getPicture())){
            showShortToast("请选择图片");
            return;

        }
        // Text, phone, URL and email each copy their field into contents after an empty check. Any
        // failed check shows a toast and returns before the loading dialog or the request is
        // created.
        if (newType == 1) {
            if (TextUtils.isEmpty(qrNewContentEdit.getText().toString())) {
                showShortToast("请输入文本");
                return;
            }
            parmasMode.setContents(qrNewContentEdit.getText().toString());
        } else if (newType == 2) {
            if (TextUtils.isEmpty(qrNewPhoneEdit.getText().toString())) {
                showShortToast("请输入电话");
                return;
            }
            parmasMode.setContents(qrNewPhoneEdit.getText().toString());
        } else if (newType == 5) {
            if (TextUtils.isEmpty(qrNewUrlEdit.getText().toString())) {
                showShortToast("请输入网址");
                return;
            }
            parmasMode.setContents(qrNewUrlEdit.getText().toString());
            parmasMode.setContents(qrNewUrlEdit.getText().toString());
        } else if (newType == 6) {
            if (TextUtils.isEmpty(qrNewEmailEdit.getText().toString())) {
                showShortToast("请输入邮箱");
                return;
            }
            parmasMode.setContents(qrNewEmailEdit.getText().toString());
        } else if (newType == 4) {
            if (TextUtils.isEmpty(qrNewCardName.getText().toString())) {
                showShortToast("请输入姓名");
                return;
            }
            if (TextUtils.isEmpty(qrNewCardPhone.getText().toString())) {
                showShortToast("请输入电话");
                return;
            }
            // Assembles vCard 3.0 text. Optional fields are concatenated even when empty, so every
            // property line is present. For example, name "A", phone "1" and nothing else gives
            // "BEGIN:VCARD\nVERSION:3.0\nN:A\nEMAIL:\nTEL:1\nADR:\nORG:\nTITLE:\nURL:\nNOTE:\nEND:VCARD".
            String macs = "BEGIN:VCARD\nVERSION:3.0\nN:" + qrNewCardName.getText().toString() +
                    "\nEMAIL:" + qrNewCardEmail.getText().toString() +
                    "\nTEL:" + qrNewCardPhone.getText().toString() +
                    "\nADR:" + qrNewCardLocation.getText().toString() +
                    "\nORG:" + qrNewCardTissue.getText().toString() +
                    "\nTITLE:" + qrNewCardPost.getText().toString() +
                    "\nURL:" + qrNewCardPage.getText().toString() +
                    "\nNOTE:" + qrNewCardRemark.getText().toString() +
                    "\nEND:VCARD";

            parmasMode.setContents(macs);
        }
        // Reached only after validation has passed. Both callbacks below close this dialog.
        requstDialog = LoadingDialogUtils.createLoadingDialog(QRCodeActivity.this, "生成中");
        new CommentData() {
            @Override
            public <T> void netComplete(T t) {
                LoadingDialogUtils.closeDialog(requstDialog);
                ResponseMode mode=(ResponseMode)t;
                if (mode.getCode()==0){
                    // The data payload is read as a map holding the generated image path under
                    // "qrCodePath" and the encoded text under "contents". Both are handed to the
                    // result screen.
                    Map<String, String> data = (Map) mode.getData();
                    LogUtil.e("qrCodePath="+data.get("qrCodePath"));
                    toGeneratedComplete(data.get("qrCodePath"),data.get("contents"));
                }else{
                    showShortToast(mode.getMsg());
                }
            }

            @Override
            public void netErr() {
                LoadingDialogUtils.closeDialog(requstDialog);
                showShortToast("网络错误");
            }
        }.generateORProcessingQRCode(parmasMode);
    }

    /**
     * Opens the result screen, passing the image path as "QRCodeImg" and the text as "contents".
     */
    public void toGeneratedComplete(String path,String text){
        Intent it=new Intent(this,QRCodeGeneratedComplete.class);
        Bundle bds=new Bundle();
        bds.putString("QRCodeImg",path);
        bds.putString("contents",text);
        it.putExtras(bds);
        startActivity(it);
    }

    /**
     * Hides all six input panels and returns every left tab to a white background with the default
     * text color. setShowRight calls it first, so exactly one panel and one highlighted tab remain
     * afterwards.
     */
    public void setResetView() {
        qrNewContentLayout.setVisibility(View.GONE);
        qrNewPhoneLayout.setVisibility(View.GONE);
        qrNewImgLayout.setVisibility(View.GONE);
        qrNewCardLayout.setVisibility(View.GONE);
        qrNewUrlLayout.setVisibility(View.GONE);
        qrNewEmailLayout.setVisibility(View.GONE);

        qrCodeLeftContent.setBackgroundResource(R.color.white);
        qrCodeLeftContent.setTextColor(getResources().getColor(R.color.login_text_color));
        qrCodeLeftPhone.setBackgroundResource(R.color.white);
        qrCodeLeftPhone.setTextColor(getResources().getColor(R.color.login_text_color));
        qrCodeLeftImg.setBackgroundResource(R.color.white);
        qrCodeLeftImg.setTextColor(getResources().getColor(R.color.login_text_color));
        qrCodeLeftCard.setBackgroundResource(R.color.white);
        qrCodeLeftCard.setTextColor(getResources().getColor(R.color.login_text_color));
        qrCodeLeftUrl.setBackgroundResource(R.color.white);
        qrCodeLeftUrl.setTextColor(getResources().getColor(R.color.login_text_color));
        qrCodeLeftEmail.setBackgroundResource(R.color.white);
        qrCodeLeftEmail.setTextColor(getResources().getColor(R.color.login_text_color));
    }

    /**
     * Resets the views, then shows the panel for i, highlights its tab and stores i in newType. A
     * value outside 1 to 6 would leave every panel hidden and newType unchanged.
     */
    public void setShowRight(int i) {
        setResetView();
        switch (i) {
            case 1://内容
                newType = 1;
                qrNewContentLayout.setVisibility(View.VISIBLE);
                qrCodeLeftContent.setBackgroundResource(R.color.theme_bg);
                qrCodeLeftContent.setTextColor(getResources().getColor(R.color.theme_color));
                break;
            case 2://电话
                newType = 2;
                qrNewPhoneLayout.setVisibility(View.VISIBLE);
                qrCodeLeftPhone.setBackgroundResource(R.color.theme_bg);
                qrCodeLeftPhone.setTextColor(getResources().getColor(R.color.theme_color));
                break;
            case 3://图片
                newType = 3;
                qrNewImgLayout.setVisibility(View.VISIBLE);
                // Re-showing the prompt here is why widgetClick skips re-selecting the image tab
                // when it is already active.
                qrNewPromptImg.setVisibility(View.VISIBLE);
                qrCodeLeftImg.setBackgroundResource(R.color.theme_bg);
                qrCodeLeftImg.setTextColor(getResources().getColor(R.color.theme_color));
                break;
            case 4://名片
                newType = 4;
                qrNewCardLayout.setVisibility(View.VISIBLE);
                qrCodeLeftCard.setBackgroundResource(R.color.theme_bg);
                qrCodeLeftCard.setTextColor(getResources().getColor(R.color.theme_color));
                break;
            case 5://网址
                newType = 5;
                qrNewUrlLayout.setVisibility(View.VISIBLE);
                qrCodeLeftUrl.setBackgroundResource(R.color.theme_bg);
                qrCodeLeftUrl.setTextColor(getResources().getColor(R.color.theme_color));
                break;
            case 6://邮箱
                newType = 6;
                qrNewEmailLayout.setVisibility(View.VISIBLE);
                qrCodeLeftEmail.setBackgroundResource(R.color.theme_bg);
                qrCodeLeftEmail.setTextColor(getResources().getColor(R.color.theme_color));
                break;
        }
    }

    /**
     * Request code for the gallery pick. It is matched in onActivityResult so that other results
     * are ignored.
     */
    private final int REQUEST_ALBUM = 0;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case (REQUEST_ALBUM):
                // A cancelled pick or a null URI leaves the prompt and the stored picture
                // untouched.
                if (resultCode == RESULT_OK) {
                    Uri img_uri = data.getData();
                    if (img_uri != null) {
                        qrNewPromptImg.setVisibility(View.GONE);
                        // FileUtils turns the content URI into a file path, which becomes the
                        // picture sent with the request. Glide loads the URI itself only for the
                        // on-screen preview.
                        File f=new File(FileUtils.getPath(QRCodeActivity.this, img_uri));
                        parmasMode.setPicture(f.getPath());
                        qrNewImgView.setVisibility(View.VISIBLE);
                        LogUtil.e("file="+f.getPath());
                        Glide.with(this).load(img_uri).diskCacheStrategy(DiskCacheStrategy.ALL).into(qrNewImgView);
                    }
                }
                break;
        }
    }

    /**
     * Builds the two bottom popups. Their item clicks update the label and write the matching
     * value into parmasMode.
     */
    public void setViewOption() {
        final List<String> sizeList = new ArrayList<>();
        sizeList.add("900×900");
        sizeList.add("1800×1800");
        sizeList.add("2700×2700");
        sizeList.add("3600×3600");
        // The labels start at 900 and 30%, but parmasMode receives a size or error level only when
        // an item is picked.
        qrCodeSelectSizeTv.setText("尺寸 " + "900");
        sizeSelectPopup = new BottomSelectPopup(QRCodeActivity.this, qrCodeLayout, sizeList) {
            @Override
            protected void ItemClick(View v, int position) {
                sizeSelectPopup.dialogDimiss();
                // Takes the text before "×" as the pixel size. For example, "1800×1800" splits
                // into "1800" and "1800", so the label reads "尺寸 1800" and setWidthHeight gets
                // 1800.
                qrCodeSelectSizeTv.setText("尺寸 " + sizeList.get(position).split("×")[0]);
                parmasMode.setWidthHeight(Integer.parseInt(sizeList.get(position).split("×")[0]));
            }
        };
        sizeSelectPopup.setTitleView("选择尺寸");

        final List<String> errList = new ArrayList<>();
        errList.add("7%");
        errList.add("15%");
        errList.add("25%");
        errList.add("30%");
        qrCodeSelectErrTv.setText("容错率 " + "30%");
        errSelectPopup = new BottomSelectPopup(QRCodeActivity.this, qrCodeLayout, errList) {
            @Override
            protected void ItemClick(View v, int position) {
                errSelectPopup.dialogDimiss();
                qrCodeSelectErrTv.setText("容错率 " + errList.get(position));
                // Positions follow errList order and map to the standard QR error-correction
                // levels L, M, Q and H, about 7, 15, 25 and 30 percent recovery. Position 3, or
                // any higher position, gives H.
                parmasMode.setErrorLevel(position == 0 ? "L" : position == 1 ? "M" : position == 2 ? "Q" : "H");
            }
        };
        errSelectPopup.setTitleView("选择容错率");
    }


    @Override
    public void OnCenterItemClick(CustomDialog dialog, View view) {
        dialog.dismiss();
    }
}
