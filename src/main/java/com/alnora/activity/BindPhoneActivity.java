/*
 * Binds a phone number to the account held in LocalShareInfo's user info, and for a number that is
 * not yet bound it also sends a user name, password and avatar. The phone field's TextWatcher
 * enables the code button; getOtherVerifyCode then stores the server's UserBind, and
 * setIsBindPhone uses its isBind flag to show or hide the name and password fields. On submit,
 * checkValue compares the typed phone and code against that UserBind before sendOtherPhone posts a
 * multipart request. The avatar comes from a random preset, the camera, the album or an icon
 * chooser, with camera and album images cropped by UCrop; every path ends in imagePath, which
 * sendOtherPhone reads.
 */
package com.alnora.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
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
import com.alnora.bases.BaseActivity;
import com.alnora.bases.MyApplication;
import com.alnora.data.CommentData;
import com.alnora.data.LocalShareInfo;
import com.alnora.dialog.BottomHeadDialog;
import com.alnora.dialog.SendNetDialog;
import com.alnora.model.ResponseMode;
import com.alnora.model.UserBind;
import com.alnora.model.UserInfo;
import com.alnora.net.CommRetrofit;
import com.alnora.net.RetrofitClient;
import com.alnora.net.RxJavaObserver;
import com.alnora.util.LogUtil;
import com.alnora.util.MD5Utils;
import com.alnora.util.SDCardUtil;
import com.alnora.util.SendCameraPermission;
import com.alnora.util.ToolUtil;
import com.alnora.view.DetailTopNavTitleView;
import com.yalantis.ucrop.UCrop;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

@SuppressLint("ResourceAsColor")
public class BindPhoneActivity extends BaseActivity {
    @BindView(R.id.bind_phone_title)
    DetailTopNavTitleView bindPhoneTitle;
    @BindView(R.id.bind_phone_txt)
    TextView bindPhoneTxt;
    @BindView(R.id.bind_phone)
    EditText bindPhone;
    @BindView(R.id.bind_phone_code_btn)
    Button bindPhoneCodeBtn;
    @BindView(R.id.bind_verify_code_txt)
    TextView bindVerifyCodeTxt;
    @BindView(R.id.bind_verify_code)
    EditText bindVerifyCode;
    @BindView(R.id.bind_user_head)
    ImageView bindUserHead;
    @BindView(R.id.bind_image_layout)
    RelativeLayout bindImageLayout;
    @BindView(R.id.bind_user_name_txt)
    TextView bindUserNameTxt;
    @BindView(R.id.bind_user_name)
    EditText bindUserName;
    @BindView(R.id.bind_user_pass_txt)
    TextView bindUserPassTxt;
    @BindView(R.id.bind_user_pass)
    EditText bindUserPass;
    @BindView(R.id.bind_password_layout)
    RelativeLayout bindPasswordLayout;
    @BindView(R.id.bind_nike_name_layout)
    LinearLayout bindNikeNameLayout;
    @BindView(R.id.bind_in_btn)
    Button bindInBtn;
    @BindView(R.id.view)
    View view;

    /**
     * Set to true only by the phone watcher once it sees a number that passes ToolUtil.isMobile,
     * and reset to false when the text drops below 11 characters; widgetClick requests a code only
     * while it is true.
     */
    private boolean verifyCodeIsClick = false;
    /**
     * Built in setDialog from initView and cleared in onDestroy, so the avatar tap in widgetClick
     * relies on initView having run first.
     */
    BottomHeadDialog dialog;
    /**
     * Request codes that onActivityResult switches on; startCamera passes the literal 1, so CAMERA
     * must stay 1.
     */
    public static final int CAMERA = 1;
    public static final int ALBUM = 2;
    public static final int REQUEST_CODE_CHOOSE = 3;
    SendCameraPermission cameraPermission;
    UserInfo userInfo;
    /**
     * Starts as a new UserBind, so checkValue and setIsBindPhone have an object to read before any
     * code request; a successful getOtherVerifyCode replaces it with the server's data.
     */
    UserBind userBind = new UserBind();
    /**
     * Holds either a local file path or a URL; sendOtherPhone uploads a local file as a part and
     * sends a URL as a plain field.
     */
    private String imagePath = null;
    /**
     * Album picks from Matisse; setCropFile(1) crops the entry at index 0.
     */
    List<Uri> mSelected;
    /**
     * before_length is the text length before an edit and cursor is where the edit starts;
     * afterTextChanged uses both to cut characters beyond 11.
     */
    int before_length;
    int cursor = 0;


    @Override
    protected int getLayoutId() {
        return R.layout.other_account_bind;
    }

    /**
     * Each action also needs ToolUtil.isRepeatClick to return true. The code button asks for a
     * correct number while verifyCodeIsClick is false, and submit goes to the server only when
     * checkValue passes.
     */
    @Override
    @OnClick({R.id.bind_phone_code_btn, R.id.bind_image_layout, R.id.bind_in_btn})
    protected void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.bind_phone_code_btn:
                if (verifyCodeIsClick) {
                    if (ToolUtil.isRepeatClick()) {
                        getOtherVerifyCode();
                    }
                } else {
                    showShortToast("请正确输入手机号码");
                }
                break;
            case R.id.bind_image_layout:
                dialog.showBottomheadDialog();
                break;
            case R.id.bind_in_btn:
                if (ToolUtil.isRepeatClick()) {
                    if (checkValue()) {
                        sendOtherPhone();
                    }
                }
                break;
        }
    }

    /**
     * The code button starts grey and disabled, and only the phone watcher enables it.
     * setIsBindPhone runs here with the initial UserBind so the layout matches before any server
     * reply.
     */
    @Override
    protected void initView() {
        userInfo = LocalShareInfo.getUserInfo(this);
        LogUtil.e("User===" + userInfo.getOtherAccount());
        setTopTitle();
        verifyPhone();
        bindPhoneCodeBtn.setTextColor(ContextCompat.getColor(this, R.color.other_txt_color));
        bindPhoneCodeBtn.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.btn_radius2_w_bg));
        verifyCodeIsClick = false;
        bindPhoneCodeBtn.setEnabled(false);
        setIsBindPhone();
        setDialog();

        // Overrides startCamera so the permission helper can open this activity's camera capture.
        cameraPermission = new SendCameraPermission(this) {
            @Override
            public void startCamera() {
                BindPhoneActivity.this.startCamera();
            }
        };
    }

    /**
     * Shows a random preset avatar and stores it in imagePath so a submit without a chosen picture
     * still sends a headportrait value. For example, a list of 5 gives nextInt(5), an index from 0
     * to 4. If the cached list is null or empty, it is loaded through CommentData and the pick
     * happens in netComplete when the code is 0.
     */
    @Override
    protected void initData() {
        Random random = new Random();
        if (MyApplication.getIconImageList() != null && MyApplication.getIconImageList().size() > 0) {
            int index = random.nextInt(MyApplication.getIconImageList().size());
            imagePath = (String) MyApplication.getIconImageList().get(index);
            Glide.with(this).load(imagePath).into(bindUserHead);
        } else {
            CommentData data = new CommentData() {
                @Override
                public <T> void netComplete(T obj) {
                    ResponseMode mode = (ResponseMode) obj;
                    if (mode.getCode() == 0) {
                        int index = random.nextInt(MyApplication.getIconImageList().size());
                        imagePath = (String) MyApplication.getIconImageList().get(index);
                        Glide.with(BindPhoneActivity.this).load(imagePath).into(bindUserHead);
                    } else {
                        showShortToast(mode.getMsg());
                    }
                }

                @Override
                public void netErr() {

                }
            };
            data.getImageIcon();
        }
    }

    @Override
    protected void setListener() {

    }

    /**
     * Trimmed text under 11 characters disables the code button. Exactly 11 characters that pass
     * isMobile enable it, while 11 that fail leave the button as it was.
     */
    private void verifyPhone() {
        bindPhone.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().trim().length() < 11) {
                    bindPhoneCodeBtn.setTextColor(ContextCompat.getColor(BindPhoneActivity.this, R.color.other_txt_color));
                    bindPhoneCodeBtn.setBackgroundDrawable(ContextCompat.getDrawable(BindPhoneActivity.this, R.drawable.btn_radius2_w_bg));
                    verifyCodeIsClick = false;
                    bindPhoneCodeBtn.setEnabled(false);
                } else if (s.toString().trim().length() >= 11) {
                    // Cuts the surplus out of the inserted text. Example: the field had 10
                    // characters (before_length) and 3 are pasted at cursor 10, so selectionEnd is
                    // 13 and temp is 13 - 10 - 2 = 1. Range 11 to 13 is deleted, the first pasted
                    // character is kept and the caret goes to 11. setText calls this watcher again
                    // with 11 characters, and that pass runs the exact-11 isMobile check.
                    if (s.toString().trim().length() > 11) {
                        int selectionEnd = s.length();
                        if (selectionEnd > 11) {
                            int temp = selectionEnd - before_length;
                            temp = temp - (selectionEnd - 11);
                            s = s.delete(cursor + temp, cursor + temp + (selectionEnd - 11));
                            bindPhone.setText(s.toString());
                            bindPhone.setSelection(cursor + temp);
                            showShortToast("已超出最大字数限制");
                        }
                        if (ToolUtil.isMobile(bindPhone.toString().trim())) {
                            LogUtil.e("=======");
                            bindPhoneCodeBtn.setTextColor(ContextCompat.getColor(BindPhoneActivity.this, R.color.white));
                            bindPhoneCodeBtn.setBackgroundDrawable(ContextCompat.getDrawable(BindPhoneActivity.this, R.drawable.btn_radius2_bg));
                            verifyCodeIsClick = true;
                            bindPhoneCodeBtn.setEnabled(true);
                        }
                    } else if (ToolUtil.isMobile(s.toString().trim())) {
                        LogUtil.e("--------");
                        bindPhoneCodeBtn.setTextColor(ContextCompat.getColor(BindPhoneActivity.this, R.color.white));
                        bindPhoneCodeBtn.setBackgroundDrawable(ContextCompat.getDrawable(BindPhoneActivity.this, R.drawable.btn_radius2_bg));
                        verifyCodeIsClick = true;
                        bindPhoneCodeBtn.setEnabled(true);
                    }
                }
                LogUtil.e("输入文字后的状态，是输入字符数" + s.toString());
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                before_length = s.length();
                LogUtil.e("输入文字前的状态，count是输入字符数");
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                cursor = start;
                LogUtil.e("输入文字中的状态，是输入字符数");
            }
        });

    }


    /**
     * Menu taps are matched by label text, so each label and its comparison below must stay
     * identical. The first item checks camera permission, the second opens the album picker and
     * the third opens ChooseIconActivity.
     */
    public void setDialog() {
        List<String> strings = new ArrayList<>();
        strings.add("相机");
        strings.add("相册");
        strings.add("头像库");
        dialog = new BottomHeadDialog(this, strings);
        dialog.setMenuItem((view, item, position) -> {
            String content = strings.get(position);
            if (content.equals("相机")) {
                cameraPermission.checkPermission();
            } else if (content.equals("相册")) {
                setCrop();
            } else if (content.equals("头像库")) {
                toChooseIcon();
            }
        });
    }

    void toChooseIcon() {
        Intent intent = new Intent(this, ChooseIconActivity.class);
        startActivityForResult(intent, REQUEST_CODE_CHOOSE);
    }

    /**
     * Allows a single image and returns under ALBUM, where onActivityResult sends it to
     * setCropFile(1).
     */
    void setCrop() {
        Matisse.from(this)
                .choose(MimeType.ofImage())
                .countable(true)
                .maxSelectable(1)
                .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .thumbnailScale(0.85f)
                .imageEngine(new GlideEngine())
                .theme(R.style.Matisse_Dracula)
                .forResult(ALBUM);
    }

    /**
     * The target file URI goes into the shared static SDCardUtil.photoUri and under the "output"
     * extra, so the camera writes there. setCropFile(0) later reads the same getFilePhoto path.
     */
    void startCamera() {
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        SDCardUtil.photoUri = Uri.fromFile(new File(SDCardUtil.getFilePhoto()));
        intent.putExtra("output", SDCardUtil.photoUri);
        startActivityForResult(intent, 1);
    }

    private void setTopTitle() {
        bindPhoneTitle.setOnItemClickListener(new DetailTopNavTitleView.OnItemClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {

            }
        });
    }

    /**
     * Checks the number again because the field may have changed since the button was enabled. The
     * request runs on an io thread and its result is handled on the main thread, with the progress
     * dialog closed in both branches.
     */
    private void getOtherVerifyCode() {
        if (!ToolUtil.isMobile(bindPhone.getText().toString().trim())) {
            return;
        }
        SendNetDialog.showDialog(this, "获取验证码");
        RetrofitClient.getInstance().setInitial().getApi()
                .getOtherVerifyCode(bindPhone.getText().toString().trim())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxJavaObserver() {
                    @Override
                    public void onSuss(ResponseMode mode) {
                        SendNetDialog.dismissDialog();
                        if (mode.getCode() == 0) {
                            userBind = (UserBind) mode.getData();
                            // Records which number the code was sent to, so checkValue can reject
                            // a submit after the number is edited.
                            userBind.setPhone(bindPhone.getText().toString().trim());
                            setIsBindPhone();
                        } else {
                            showShortToast(mode.getMsg());
                        }
                    }

                    @Override
                    public void onErr(Throwable e) {
                        SendNetDialog.dismissDialog();
                        showShortToast("网络错误");
                    }
                });
    }


    /**
     * An already bound number needs no name or password, and sendOtherPhone leaves those fields
     * out in that case.
     */
    private void setIsBindPhone() {
        if (userBind != null && userBind.isBind()) {
            bindNikeNameLayout.setVisibility(View.GONE);
            bindPasswordLayout.setVisibility(View.GONE);
        } else {
            bindNikeNameLayout.setVisibility(View.VISIBLE);
            bindPasswordLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 发送第三方绑定手机号
     */
    private void sendOtherPhone() {
        // A local imagePath becomes a multipart "file" part and a URL becomes the "headportrait"
        // field. otherAccountCode falls back to an empty string when the user info has no other
        // account.
        SendNetDialog.showDialog(this, "绑定手机号");
        Map<String, RequestBody> bodyMap = new HashMap<>();
        File file = null;
        RequestBody requestBody = null;
        MultipartBody.Part part = null;
        if (!TextUtils.isEmpty(imagePath)) {
            if (!ToolUtil.isUrl(imagePath)) {
                file = new File(imagePath);
                requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                part = MultipartBody.Part.createFormData("file", file.getName(), requestBody);
            } else {
                bodyMap.put("headportrait", CommRetrofit.toRequestBody(imagePath));
            }
        }
        String otCode = "";
        if (userInfo != null && userInfo.getOtherAccount() != null) {
            otCode = userInfo.getOtherAccount().getOtherAccountCode();
        }
        bodyMap.put("phone", CommRetrofit.toRequestBody(bindPhone.getText().toString().trim()));
        bodyMap.put("otherAccountCode", CommRetrofit.toRequestBody(otCode));
        // A bound number drops the file part and sends no userName or password, though a URL
        // avatar stays in bodyMap. Otherwise the password is sent as the hash from
        // MD5Utils.passToMD5.
        if (userBind != null && userBind.isBind()) {
            part = null;
        } else {
            bodyMap.put("userName", CommRetrofit.toRequestBody(bindUserName.getText().toString()));
            bodyMap.put("password", CommRetrofit.toRequestBody(MD5Utils.passToMD5(bindUserPass.getText().toString().trim())));
        }

        bodyMap.put("loginCode", CommRetrofit.toRequestBody(MyApplication.getUUID()));
        // userCode is sent only when the stored user has a non-empty code.
        if (userInfo != null && userInfo.getUser() != null) {
            if (!TextUtils.isEmpty(userInfo.getUser().getUserCode())) {
                bodyMap.put("userCode", CommRetrofit.toRequestBody(userInfo.getUser().getUserCode()));
            }
        }
        RetrofitClient.getInstance().setInitial().getApi()
                .sendOtherPhone(bodyMap, part)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxJavaObserver() {
                    @Override
                    public void onSuss(ResponseMode mode) {
                        SendNetDialog.dismissDialog();
                        // On code 0 the returned user is saved to local storage and to
                        // MyApplication, then RESULT_OK is returned and the screen closes. An
                        // exception while saving is only printed, so the screen stays open.
                        if (mode.getCode() == 0) {
                            try {
                                LocalShareInfo.saveObject(BindPhoneActivity.this, "UserInfo", "user", mode.getData());
                                MyApplication.setUserInfo((UserInfo) mode.getData());
                                Intent intent = new Intent();
                                setResult(RESULT_OK, intent);
                                finish();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        } else {
                            showShortToast(mode.getMsg());
                        }
                    }

                    @Override
                    public void onErr(Throwable e) {
                        SendNetDialog.dismissDialog();
                        showShortToast("网络错误");
                    }
                });
    }

    /**
     * Starts MainActivity without finishing this screen.
     */
    void toMain() {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
    }

    // 1 crops the picture chosen from the album, anything else the camera photo
    void setCropFile(int t) {
        SDCardUtil.cropUri = Uri.fromFile(new File(SDCardUtil.getFilePhotoCropImg()));
        Uri uri = Uri.fromFile(new File(SDCardUtil.getFilePhoto()));
        if (t == 1) {
            uri = mSelected.get(0);
        }
        UCrop.Options options = new UCrop.Options();
        options.setToolbarColor(ContextCompat.getColor(this, R.color.theme_color));
        options.setActiveWidgetColor(ContextCompat.getColor(this, R.color.theme_color));

        UCrop.of(uri, SDCardUtil.cropUri)
                .withOptions(options) // set options for crop
                .withAspectRatio(20, 20)
                .withMaxResultSize(500, 500)
                .start(this);
    }

    /**
     * Each path that sets an avatar updates imagePath and reloads the preview. The chooser returns
     * its pick in the "image" extra, and a finished crop gives its output path. Any result other
     * than RESULT_OK reloads the current imagePath, so the preview keeps the last image.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case CAMERA:
                    setCropFile(0);
                    break;
                case ALBUM:
                    mSelected = Matisse.obtainResult(data);
                    Log.d("Matisse", "mSelected: " + mSelected);
                    // Only a single picked image is cropped. Any other count shows a no-image
                    // toast.
                    if (mSelected != null && mSelected.size() == 1) {
                        setCropFile(1);
                    } else {
                        showShortToast("没有图片地址");
                    }
                    break;
                case REQUEST_CODE_CHOOSE:
                    imagePath = data.getStringExtra("image");
                    Glide.with(this).load(imagePath).into(bindUserHead);
                    break;
                case UCrop.REQUEST_CROP:
                    Uri resultUri1 = UCrop.getOutput(data);
                    imagePath = resultUri1.getPath();
                    Glide.with(this).load(imagePath).into(bindUserHead);
                    break;
                default:
                    break;
            }
        } else {
            Glide.with(this).load(imagePath).into(bindUserHead);
        }
    }

    /**
     * Every check runs even after one fails, so one submit can show several toasts. The phone must
     * equal the number the code was sent to, and the typed code is compared locally with the code
     * in the server's UserBind.
     */
    private boolean checkValue() {
        boolean isSend = ToolUtil.checkValueEmpty(bindVerifyCode);
        if (userBind != null && !TextUtils.equals(userBind.getPhone(), bindPhone.getText().toString().trim())) {
            showShortToast("输入手机号与获取验证码不匹配");
            isSend = false;
        }

        if (userBind != null && !TextUtils.equals(userBind.getValidaCode(), bindVerifyCode.getText().toString().trim())) {
            showShortToast("验证码不匹配");
            isSend = false;
        }

        // For an unbound number the user name must be non-empty and the password must pass
        // ToolUtil.isPassword, whose message gives a length of 6 to 12.
        if (userBind != null && !userBind.isBind()) {
            ToolUtil.checkValueEmpty(bindUserPass);
            isSend &= ToolUtil.checkValueEmpty(bindUserName);
            if (!ToolUtil.isPassword(bindUserPass.getText().toString().trim())) {
                showShortToast("密码长度 6 - 12 位");
                isSend = false;
            }
        }
        return isSend;
    }

    /**
     * Clears the static SDCardUtil URIs so a later crop or capture cannot reuse this screen's
     * files, and empties the album pick list.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        SDCardUtil.cropUri = null;
        SDCardUtil.photoUri = null;
        if (mSelected != null) {
            mSelected.clear();
        }
        userInfo = null;
        dialog = null;
    }
}
