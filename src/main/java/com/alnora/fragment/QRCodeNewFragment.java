/*
 * Builds a request for a server-generated QR code from one of six input tabs, then opens a result
 * screen with the returned image. setShowRight records the chosen tab in newType and shows only
 * that tab's input panel. The two bottom popups write the size and the error level into the shared
 * parmasMode. sendQRCode reads newType, fills parmasMode's contents or picture from the matching
 * inputs, and posts it through CommentData while a loading dialog is shown. The image tab gets its
 * picture from the system gallery through onActivityResult. initView must run before any click,
 * because it creates parmasMode and both popups.
 */
package com.alnora.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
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
import com.alnora.R;
import com.alnora.activity.QRCodeGeneratedComplete;
import com.alnora.bases.BaseFragment;
import com.alnora.data.CommentData;
import com.alnora.dialog.BottomSelectPopup;
import com.alnora.dialog.LoadingDialogUtils;
import com.alnora.model.QRCodeParmasMode;
import com.alnora.model.ResponseMode;
import com.alnora.util.FileUtils;
import com.alnora.util.LogUtil;
import com.alnora.view.FixedEditText;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Fragment for the QR-code creation screen; the bound views must be in place before initView,
 * which uses them at once.
 */
public class QRCodeNewFragment extends BaseFragment {
    /**
     * Starts sendQRCode by way of widgetClick.
     */
    @BindView(R.id.qr_code_generate) Button qrCodeGenerate;
    /**
     * Anchor view passed to both BottomSelectPopup instances.
     */
    @BindView(R.id.qr_code_layout) LinearLayout qrCodeLayout;
    /**
     * Left-hand tab labels. setShowRight paints the selected one with theme_bg and theme_color,
     * and the other five white with login_text_color.
     */
    @BindView(R.id.qr_code_left_content) TextView qrCodeLeftContent;
    @BindView(R.id.qr_code_left_phone) TextView qrCodeLeftPhone;
    @BindView(R.id.qr_code_left_img) TextView qrCodeLeftImg;
    @BindView(R.id.qr_code_left_card) TextView qrCodeLeftCard;
    @BindView(R.id.qr_code_left_url) TextView qrCodeLeftUrl;
    @BindView(R.id.qr_code_left_email) TextView qrCodeLeftEmail;

    /**
     * Input panels, one per tab; setShowRight keeps exactly one of them VISIBLE, and sendQRCode
     * reads a tab's fields only while that tab is current.
     */
    @BindView(R.id.qr_new_content_layout)
    RelativeLayout qrNewContentLayout;
    @BindView(R.id.qr_new_content_edit)
    EditText qrNewContentEdit;
    @BindView(R.id.qr_new_phone_layout)
    RelativeLayout qrNewPhoneLayout;
    @BindView(R.id.qr_new_phone_edit)
    EditText qrNewPhoneEdit;
    @BindView(R.id.qr_new_img_layout)
    RelativeLayout qrNewImgLayout;
    /**
     * Preview of the picked picture; it is hidden each time the image tab is entered and shown
     * again after a successful pick.
     */
    @BindView(R.id.qr_new_img_view)
    ImageView qrNewImgView;
    /**
     * Tap target that opens the gallery; it swaps visibility with qrNewImgView.
     */
    @BindView(R.id.qr_new_prompt_img)
    RelativeLayout qrNewPromptImg;
    @BindView(R.id.qr_new_card_layout)
    LinearLayout qrNewCardLayout;
    /**
     * Card fields. sendQRCode inserts each one, exactly as typed, under its own vCard property
     * line.
     */
    @BindView(R.id.qr_new_card_name)
    EditText qrNewCardName;
    @BindView(R.id.qr_new_card_post)
    EditText qrNewCardPost;
    @BindView(R.id.qr_new_card_tissue)
    EditText qrNewCardTissue;
    @BindView(R.id.qr_new_card_location)
    EditText qrNewCardLocation;
    @BindView(R.id.qr_new_card_phone)
    EditText qrNewCardPhone;
    @BindView(R.id.qr_new_card_email)
    EditText qrNewCardEmail;
    @BindView(R.id.qr_new_card_page)
    EditText qrNewCardPage;
    @BindView(R.id.qr_new_card_remark)
    EditText qrNewCardRemark;
    @BindView(R.id.qr_new_url_layout)
    RelativeLayout qrNewUrlLayout;
    @BindView(R.id.qr_new_url_edit)
    FixedEditText qrNewUrlEdit;
    @BindView(R.id.qr_new_email_layout)
    RelativeLayout qrNewEmailLayout;
    @BindView(R.id.qr_new_email_edit)
    EditText qrNewEmailEdit;
    /**
     * Rows that open the size and error-level popups; their TextViews show the last choice.
     */
    @BindView(R.id.qr_code_select_size)
    RelativeLayout qrCodeSelectSize;
    @BindView(R.id.qr_code_select_size_tv)
    TextView qrCodeSelectSizeTv;
    @BindView(R.id.qr_code_select_err)
    RelativeLayout qrCodeSelectErr;
    @BindView(R.id.qr_code_select_err_tv)
    TextView qrCodeSelectErrTv;


    /**
     * Layout inflated for this fragment, holding every view bound above.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.qr_code_new_layout;
    }

    /**
     * Order matters here: parmasMode is created before setShowRight and setViewOption, because the
     * popup handlers and sendQRCode write into it. setShowRight(1) opens the plain content tab, so
     * newType is not left at 0 once the view is set up.
     */
    @Override
    protected void initView(View view) {
        qrNewUrlEdit.setFixedText("http://");
        parmasMode=new QRCodeParmasMode();
        setShowRight(1);
        setViewOption();
    }
    /**
     * Built once in setViewOption and reused on every click of the size and error rows.
     */
    BottomSelectPopup sizeSelectPopup;
    BottomSelectPopup errSelectPopup;
    /**
     * Fills both popups' option lists and sets the starting labels. Each ItemClick closes its own
     * popup through the field that holds it; that field is assigned before the popup can be shown.
     */
    public void setViewOption(){
        List<String> sizeList=new ArrayList<>();
        sizeList.add("900×900");
        sizeList.add("1200×1200");
        sizeList.add("1800×1800");
        sizeList.add("3600×3600");
        // Only the label is set here. parmasMode keeps the width and height that QRCodeParmasMode
        // starts with until an item is picked.
        qrCodeSelectSizeTv.setText("尺寸 600");
        sizeSelectPopup=new BottomSelectPopup(getHoldingActivity(),qrCodeLayout,sizeList){

            @Override
            protected void ItemClick(View view, int position) {
                sizeSelectPopup.dialogDimiss();
                // The number before "×" is both shown and sent. For example, "1800×1800" splits to
                // "1800", so the label reads "尺寸 1800" and setWidthHeight receives 1800.
                qrCodeSelectSizeTv.setText("尺寸 "+sizeList.get(position).split("×")[0]);
                parmasMode.setWidthHeight(Integer.parseInt(sizeList.get(position).split("×")[0]));
            }
        };
        sizeSelectPopup.setTitleView("选择尺寸");

        List<String> errList=new ArrayList<>();
        errList.add("7%");
        errList.add("15%");
        errList.add("25%");
        errList.add("30%");
        // As with size, only the label changes here; the error level in parmasMode changes only
        // when an item is picked.
        qrCodeSelectErrTv.setText("容错率 30%");
        errSelectPopup=new BottomSelectPopup(getHoldingActivity(),qrCodeLayout,errList){

            @Override
            protected void ItemClick(View view, int position) {
                errSelectPopup.dialogDimiss();
                qrCodeSelectErrTv.setText("容错率 "+errList.get(position));
                // Position maps to the QR error-correction levels L, M, Q and H, as errList is.
                parmasMode.setErrorLevel(position == 0 ? "L" : position == 1 ? "M" : position == 2 ? "Q" : "H");
            }
        };
        errSelectPopup.setTitleView("选择容错率");
    }

    /**
     * Every id listed here reaches this one switch. The six left tabs call setShowRight with 1 to
     * 6; the other ids generate the code, pick a picture or open a popup.
     */
    @OnClick({R.id.qr_code_left_content,R.id.qr_code_left_phone,R.id.qr_code_left_img,
            R.id.qr_code_left_card,R.id.qr_code_left_url,R.id.qr_code_left_email,
            R.id.qr_code_generate,R.id.qr_code_select_size,R.id.qr_code_select_err,
            R.id.qr_new_prompt_img})
    @Override
    protected void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.qr_code_generate://二维码生成
                sendQRCode();
                break;
            case R.id.qr_code_left_content:
                setShowRight(1);
                break;
            case R.id.qr_code_left_phone:
                setShowRight(2);
                break;
            case R.id.qr_code_left_img:
                setShowRight(3);
                break;
            case R.id.qr_code_left_card:
                setShowRight(4);
                break;
            case R.id.qr_code_left_url:
                setShowRight(5);
                break;
            case R.id.qr_code_left_email:
                setShowRight(6);
                break;
            case R.id.qr_new_prompt_img:
                // ACTION_PICK on the external image store returns the chosen picture's content Uri
                // to onActivityResult under REQUEST_ALBUM.
                Intent albumIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(albumIntent, REQUEST_ALBUM);
                break;
            case R.id.qr_code_select_size:
                sizeSelectPopup.showPopupWind();
                break;
            case R.id.qr_code_select_err:
                errSelectPopup.showPopupWind();
                break;
        }
    }

    /**
     * Held in a field so the asynchronous callbacks can close the dialog that sendQRCode opens.
     */
    Dialog requstDialog;
    /**
     * Fills parmasMode from the current tab and sends it. The loading dialog opens before the
     * request, and only the two callbacks close it.
     */
    public void sendQRCode(){
        // The chosen tab's input becomes the code's content; only the image tab sends its picture.
        if (newType != 3) {
            parmasMode.setPicture(null);
        }
        // Card tab: the eight fields are joined into one vCard 3.0 text. For example, name A and
        // phone 123 give the lines N:A and TEL:123. Empty fields are still written as bare
        // properties such as EMAIL:.
        if (newType == 4) {
            parmasMode.setContents("BEGIN:VCARD\nVERSION:3.0\nN:" + qrNewCardName.getText() + "\nEMAIL:" + qrNewCardEmail.getText()
                    + "\nTEL:" + qrNewCardPhone.getText() + "\nADR:" + qrNewCardLocation.getText() + "\nORG:" + qrNewCardTissue.getText()
                    + "\nTITLE:" + qrNewCardPost.getText() + "\nURL:" + qrNewCardPage.getText() + "\nNOTE:" + qrNewCardRemark.getText() + "\nEND:VCARD");
        } else if (newType != 3) {
            // Tabs 1, 2 and 5 map to their own edit, and any other value reaching here (in
            // practice 6) falls through to the email edit. The image tab skips both branches, so
            // contents keeps whatever an earlier send left in parmasMode.
            EditText input = newType == 1 ? qrNewContentEdit : newType == 2 ? qrNewPhoneEdit : newType == 5 ? qrNewUrlEdit : qrNewEmailEdit;
            parmasMode.setContents(input.getText().toString());
        }
        requstDialog= LoadingDialogUtils.createLoadingDialog(getHoldingActivity(), "生成中");
        // generateORProcessingQRCode sends the whole parmasMode and answers through one of the two
        // overrides below.
        new CommentData(){
            @Override
            public <T> void netComplete(T t) {
                LoadingDialogUtils.closeDialog(requstDialog);
                // The unchecked cast relies on CommentData passing a ResponseMode to this
                // callback.
                ResponseMode responseMode= (ResponseMode) t;
                // A code of 0 means success, and data then holds the image URL under "qrCodePath".
                // Any other code shows the server's own message.
                if(responseMode.getCode()==0){
                    String qrCodeUrl=((Map<String, String>)responseMode.getData()).get("qrCodePath");
                    LogUtil.e("qrCodeUrl="+qrCodeUrl);
                    toGeneratedComplete(qrCodeUrl);
                }else{
                    showShortToast(responseMode.getMsg());
                }
            }

            @Override
            public void netErr() {
                // The dialog is closed on this path too, so a failed request leaves the screen
                // usable for another try.
                LoadingDialogUtils.closeDialog(requstDialog);
                showShortToast("网络错误");
            }
        }.generateORProcessingQRCode(parmasMode);
    }
    /**
     * Opens QRCodeGeneratedComplete with the server's image URL in the extras under "QRCodeImg",
     * the key that activity has to read.
     */
    public void toGeneratedComplete(String url){
        Intent activityComplete=new Intent(getHoldingActivity(),QRCodeGeneratedComplete.class);
        Bundle bundle=new Bundle();
        bundle.putString("QRCodeImg",url);
        activityComplete.putExtras(bundle);
        startActivity(activityComplete);
    }
    /**
     * Current tab: 1 to 6 in the order content, phone, image, card, URL, email. It is 0 only until
     * initView calls setShowRight(1), and sendQRCode branches on it.
     */
    private int newType=0;
    /**
     * Each case follows the same pattern: set newType, show one panel and hide the other five,
     * then highlight one left tab and reset the other five. Values outside 1 to 6 change nothing.
     */
    public void setShowRight(int which){
        switch (which){
            case 1:
            {
                newType=1;
                qrNewContentLayout.setVisibility(View.VISIBLE);
                qrNewPhoneLayout.setVisibility(View.GONE);
                qrNewImgLayout.setVisibility(View.GONE);
                qrNewCardLayout.setVisibility(View.GONE);
                qrNewUrlLayout.setVisibility(View.GONE);
                qrNewEmailLayout.setVisibility(View.GONE);
                qrCodeLeftContent.setBackgroundResource(R.color.theme_bg);
                qrCodeLeftContent.setTextColor(getResources().getColor(R.color.theme_color));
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
                break;
            case 2:
            {
                newType=2;
                qrNewContentLayout.setVisibility(View.GONE);
                qrNewPhoneLayout.setVisibility(View.VISIBLE);
                qrNewImgLayout.setVisibility(View.GONE);
                qrNewCardLayout.setVisibility(View.GONE);
                qrNewUrlLayout.setVisibility(View.GONE);
                qrNewEmailLayout.setVisibility(View.GONE);
                qrCodeLeftContent.setBackgroundResource(R.color.white);
                qrCodeLeftContent.setTextColor(getResources().getColor(R.color.login_text_color));
                qrCodeLeftPhone.setBackgroundResource(R.color.theme_bg);
                qrCodeLeftPhone.setTextColor(getResources().getColor(R.color.theme_color));
                qrCodeLeftImg.setBackgroundResource(R.color.white);
                qrCodeLeftImg.setTextColor(getResources().getColor(R.color.login_text_color));
                qrCodeLeftCard.setBackgroundResource(R.color.white);
                qrCodeLeftCard.setTextColor(getResources().getColor(R.color.login_text_color));
                qrCodeLeftUrl.setBackgroundResource(R.color.white);
                qrCodeLeftUrl.setTextColor(getResources().getColor(R.color.login_text_color));
                qrCodeLeftEmail.setBackgroundResource(R.color.white);
                qrCodeLeftEmail.setTextColor(getResources().getColor(R.color.login_text_color));
            }
                break;
            case 3:
            {
                newType=3;
                qrNewContentLayout.setVisibility(View.GONE);
                qrNewPhoneLayout.setVisibility(View.GONE);
                qrNewImgLayout.setVisibility(View.VISIBLE);
                qrNewCardLayout.setVisibility(View.GONE);
                qrNewUrlLayout.setVisibility(View.GONE);
                qrNewEmailLayout.setVisibility(View.GONE);
                // Entering the image tab always shows the pick prompt and hides the preview. A
                // picture picked earlier stays stored in parmasMode until a send from another tab
                // clears it.
                qrNewImgView.setVisibility(View.GONE);
                qrNewPromptImg.setVisibility(View.VISIBLE);
                qrCodeLeftContent.setBackgroundResource(R.color.white);
                qrCodeLeftContent.setTextColor(getResources().getColor(R.color.login_text_color));
                qrCodeLeftPhone.setBackgroundResource(R.color.white);
                qrCodeLeftPhone.setTextColor(getResources().getColor(R.color.login_text_color));
                qrCodeLeftImg.setBackgroundResource(R.color.theme_bg);
                qrCodeLeftImg.setTextColor(getResources().getColor(R.color.theme_color));
                qrCodeLeftCard.setBackgroundResource(R.color.white);
                qrCodeLeftCard.setTextColor(getResources().getColor(R.color.login_text_color));
                qrCodeLeftUrl.setBackgroundResource(R.color.white);
                qrCodeLeftUrl.setTextColor(getResources().getColor(R.color.login_text_color));
                qrCodeLeftEmail.setBackgroundResource(R.color.white);
                qrCodeLeftEmail.setTextColor(getResources().getColor(R.color.login_text_color));
            }
            break;
            case 4:
            {
                newType=4;
                qrNewContentLayout.setVisibility(View.GONE);
                qrNewPhoneLayout.setVisibility(View.GONE);
                qrNewImgLayout.setVisibility(View.GONE);
                qrNewCardLayout.setVisibility(View.VISIBLE);
                qrNewUrlLayout.setVisibility(View.GONE);
                qrNewEmailLayout.setVisibility(View.GONE);
                qrCodeLeftContent.setBackgroundResource(R.color.white);
                qrCodeLeftContent.setTextColor(getResources().getColor(R.color.login_text_color));
                qrCodeLeftPhone.setBackgroundResource(R.color.white);
                qrCodeLeftPhone.setTextColor(getResources().getColor(R.color.login_text_color));
                qrCodeLeftImg.setBackgroundResource(R.color.white);
                qrCodeLeftImg.setTextColor(getResources().getColor(R.color.login_text_color));
                qrCodeLeftCard.setBackgroundResource(R.color.theme_bg);
                qrCodeLeftCard.setTextColor(getResources().getColor(R.color.theme_color));
                qrCodeLeftUrl.setBackgroundResource(R.color.white);
                qrCodeLeftUrl.setTextColor(getResources().getColor(R.color.login_text_color));
                qrCodeLeftEmail.setBackgroundResource(R.color.white);
                qrCodeLeftEmail.setTextColor(getResources().getColor(R.color.login_text_color));
            }
            break;
            case 5:
            {
                newType=5;
                qrNewContentLayout.setVisibility(View.GONE);
                qrNewPhoneLayout.setVisibility(View.GONE);
                qrNewImgLayout.setVisibility(View.GONE);
                qrNewCardLayout.setVisibility(View.GONE);
                qrNewUrlLayout.setVisibility(View.VISIBLE);
                qrNewEmailLayout.setVisibility(View.GONE);
                qrCodeLeftContent.setBackgroundResource(R.color.white);
                qrCodeLeftContent.setTextColor(getResources().getColor(R.color.login_text_color));
                qrCodeLeftPhone.setBackgroundResource(R.color.white);
                qrCodeLeftPhone.setTextColor(getResources().getColor(R.color.login_text_color));
                qrCodeLeftImg.setBackgroundResource(R.color.white);
                qrCodeLeftImg.setTextColor(getResources().getColor(R.color.login_text_color));
                qrCodeLeftCard.setBackgroundResource(R.color.white);
                qrCodeLeftCard.setTextColor(getResources().getColor(R.color.login_text_color));
                qrCodeLeftUrl.setBackgroundResource(R.color.theme_bg);
                qrCodeLeftUrl.setTextColor(getResources().getColor(R.color.theme_color));
                qrCodeLeftEmail.setBackgroundResource(R.color.white);
                qrCodeLeftEmail.setTextColor(getResources().getColor(R.color.login_text_color));
            }
            break;
            case 6:
            {
                newType=6;
                qrNewContentLayout.setVisibility(View.GONE);
                qrNewPhoneLayout.setVisibility(View.GONE);
                qrNewImgLayout.setVisibility(View.GONE);
                qrNewCardLayout.setVisibility(View.GONE);
                qrNewUrlLayout.setVisibility(View.GONE);
                qrNewEmailLayout.setVisibility(View.VISIBLE);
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
                qrCodeLeftEmail.setBackgroundResource(R.color.theme_bg);
                qrCodeLeftEmail.setTextColor(getResources().getColor(R.color.theme_color));
            }
            break;
        }
    }
    /**
     * Request code passed to startActivityForResult for the gallery pick and checked again in
     * onActivityResult.
     */
    private final int REQUEST_ALBUM=0;
    /**
     * Shared request model: created in initView, updated by the popups, the gallery result and
     * sendQRCode, and sent as a whole on each generate.
     */
    QRCodeParmasMode parmasMode;
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or any other request code falls through with no change.
        if(resultCode== Activity.RESULT_OK && requestCode==REQUEST_ALBUM){
            Uri uri=data.getData();
            // A null Uri leaves the prompt showing and the stored picture untouched.
            if(uri!=null){
                qrNewPromptImg.setVisibility(View.GONE);
                // FileUtils.getPath turns the content Uri into a file-system path, and the picture
                // is sent by that path rather than by the Uri.
                String path=FileUtils.getPath(getHoldingActivity(),uri);
                File file=new File(path);
                parmasMode.setPicture(file.getPath());
                qrNewImgView.setVisibility(View.VISIBLE);
                LogUtil.e("file="+file.getPath());
                // Glide loads the file asynchronously into the preview, tied to this fragment's
                // lifecycle.
                Glide.with(this).load(file).into(qrNewImgView);
            }
        }
    }

    @Override
    protected void setListener() {

    }

    /**
     * Nothing is loaded on start; the screen's only network call is the one in sendQRCode.
     */
    @Override
    protected void getData() {

    }
}
