/*
 * Runs the first step of sign-up: it collects a user name, phone number and password, lets the
 * user pick an avatar, asks the server for a verification code, and on success hands everything to
 * VerifyCodeActivity. initData picks a random avatar path from MyApplication's icon list, fetching
 * the list through CommentData when it is empty. The avatar menu leads to the camera, the Matisse
 * album picker or ChooseIconActivity. Camera and album results go through setCropFile into UCrop,
 * and onActivityResult stores the final path in imagePath. Photo and crop URIs are shared through
 * static fields on SDCardUtil, which onDestroy clears.
 */
package com.alnora.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.alnora.R;
import com.alnora.bases.BaseActivity;
import com.alnora.bases.MyApplication;
import com.alnora.data.CommentData;
import com.alnora.dialog.BottomHeadDialog;
import com.alnora.dialog.CustomDialog;
import com.alnora.model.ResponseMode;
import com.alnora.net.RetrofitClient;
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

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * 注册页面
 */
public class RegisterActivity extends BaseActivity {
    @BindView(R.id.register_title)
    DetailTopNavTitleView registerTitle;
    @BindView(R.id.register_user_name_txt)
    TextView registerUserNameTxt;
    @BindView(R.id.register_user_name)
    EditText registerUserName;
    @BindView(R.id.register_user_head)
    ImageView registerUserHead;
    @BindView(R.id.register_user_account_txt)
    TextView registerUserAccountTxt;
    @BindView(R.id.register_user_account)
    EditText registerUserAccount;
    @BindView(R.id.register_user_pass_txt)
    TextView registerUserPassTxt;
    @BindView(R.id.register_user_pass)
    EditText registerUserPass;
    @BindView(R.id.register_user_btn)
    Button registerUserBtn;
    @BindView(R.id.register_explain)
    LinearLayout registerExplain;

    /**
     * Built in initView as a subclass whose startCamera override calls this activity's
     * startCamera, so permission handling can end in the capture intent.
     */
    SendCameraPermission cameraPermission;
    BottomHeadDialog dialog;

    /**
     * Filled from the server's reply in toVerifyCode and passed on under "verifyCode"; a null
     * reply payload leaves it as an empty string.
     */
    String code = "";//验证码
    /**
     * REQUEST_CODE_CHOOSE (3), CAMERA (1) and ALBUM (2) are the request codes onActivityResult
     * switches on, so they must stay distinct from each other and from UCrop.REQUEST_CROP.
     */
    public static final int REQUEST_CODE_CHOOSE = 3;//请求码
    /**
     * Set from the Matisse result; setCropFile(1) reads element 0, so it is only used after
     * onActivityResult has checked that exactly one image came back.
     */
    List<Uri> mSelected;
    public CustomDialog customDialog;
    public static final int CAMERA = 1;
    public static final int ALBUM = 2;
    /**
     * Stays null until initData, the crop result or the icon chooser sets it, and is sent as
     * "image" in toRegister.
     */
    private String imagePath= null;//头像路径

    @Override
    protected void initView() {
        setTopTitleBtn();
        setDialog();

        // setDialog runs first, but no menu choice can reach cameraPermission until the user taps
        // the avatar, by which time this assignment has run.
        cameraPermission = new SendCameraPermission(this) {
            @Override
            public void startCamera() {
                RegisterActivity.this.startCamera();
            }
        };
    }

    void setTopTitleBtn(){
        //设置顶部标题栏按钮
        registerTitle.setOnItemClickListener(new DetailTopNavTitleView.OnItemClickListener() {
            @Override
            public void onRightClick() {
                //登录
                toLogin();
            }

            @Override
            public void onLeftClick() {
                //返回
                finish();
            }
        });

    }

    @Override
    protected void initData() {
        //随机图片列表
        final Random random = new Random();
        if (MyApplication.getIconImageList() != null && MyApplication.getIconImageList().size() > 0){
            // nextInt(size) gives an index from 0 to size - 1, so a list of 5 icons yields 0 to 4.
            int count = random.nextInt(MyApplication.getIconImageList().size());//随机种子
            imagePath = (String) MyApplication.getIconImageList().get(count);
        }
        else {
            // No cached icons: getImageIcon fetches them, and netComplete reads MyApplication's
            // list again on the assumption that the fetch has filled it; netErr leaves imagePath
            // as it was.
            new CommentData(){
                @Override
                public <T> void netComplete(T object) {
                    ResponseMode mode = (ResponseMode)object;
                    int count = random.nextInt(MyApplication.getIconImageList().size());//随机种子
                    imagePath = (String) MyApplication.getIconImageList().get(count);
                }
                @Override
                public void netErr() {

                }
            }.getImageIcon();
        }
    }

    @OnClick({R.id.register_user_btn,R.id.register_user_head,R.id.register_explain})
    @Override
    protected void widgetClick(View v) {
        // One handler serves the three views bound by @OnClick, told apart by view id.
        switch (v.getId()){
            case R.id.register_user_btn:
                //注册按钮
                if (setEditTextValue()){
                    // Only reached after setEditTextValue, so the number sent has already passed
                    // ToolUtil.isMobile.
                    toVerifyCode(registerUserAccount.getText().toString());
                }
                break;

            case R.id.register_user_head:
                //头像
                dialog.showBottomheadDialog();
                break;

            case R.id.register_explain:
                $startActivity(JiangServicePrivacy.class);
                break;
        }

    }

    public void setDialog(){
        // Menu choices are matched by their label text in the listener below, so renaming an entry
        // here means changing the matching equals check too.
        final List<String> mList = new ArrayList<>();
        mList.add("相机");
        mList.add("相册");
        mList.add("头像库");
        dialog = new BottomHeadDialog(this, mList);
        dialog.setMenuItem((view, item, position) -> {
            String s = mList.get(position);//菜单文字(相册/相机/头像)
            if (s.equals("相机")){
                //动态请求照相权限
                cameraPermission.checkPermission();
            }else if (s.equals(("相册"))){
                //相册
                setCrop();
            }else if (s.equals("头像库")){
                //默认头像
                toChooseIcon();
            }
        });
    }


    void setCrop(){
        // Single-image album picker; its result arrives in onActivityResult under request code
        // ALBUM.
        Matisse.from(this)
                .choose(MimeType.ofImage())
                .countable(true)
                .maxSelectable(1)
                .gridExpectedSize(getResources()
                        .getDimensionPixelSize(R.dimen.grid_expected_size))
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .thumbnailScale(0.85f)
                .imageEngine(new GlideEngine())
                .theme(R.style.Matisse_Dracula)
                .forResult(ALBUM);
    }

    void startCamera(){
        //做单次拍摄
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The capture URI is kept in a static field, and setCropFile rebuilds the same file path
        // from getFilePhoto to read the photo back.
        SDCardUtil.photoUri = Uri.fromFile(new File(SDCardUtil.getFilePhoto()));
        intent.putExtra(MediaStore.EXTRA_OUTPUT,SDCardUtil.photoUri);
        startActivityForResult(intent,CAMERA);
    }

    //设置注册账号的值
    boolean setEditTextValue(){
        //验证用户名
        if (registerUserName.getText().toString().equals("")){
            // The method returns true only when the name is non-empty, the account is non-empty
            // and accepted by ToolUtil.isMobile, and the password is non-empty.
            return false;
        }
        else if(registerUserAccount.getText().toString().equals("") || !ToolUtil.isMobile(registerUserAccount.getText().toString())){
            //判断手机
            return false;
        }
        else{
            //判断密码
            return !registerUserPass.getText().toString().equals("");
        }
    }

    //跳转到登陆页
    void toLogin(){
        //跳转到登录
        startActivity(new Intent(this,LoginActivity.class));
        // Finishing here means Back from the login screen does not return to registration.
        finish();
    }

    //获取验证码
    void toVerifyCode(String phone) {
        LogUtil.e("唯一id="+ MyApplication.getUUID());
        // The request runs on the IO scheduler and its callbacks run on the main thread, so onNext
        // can touch views and start activities. The phone number and the app's UUID are both sent.
        RetrofitClient.getInstance().setInitial().getApi().getRegisterVerifyCode(phone,MyApplication.getUUID())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseMode>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        LogUtil.e("请求=="+d.toString());
                    }

                    @Override
                    public void onNext(ResponseMode value) {
                        // A code of 0 is the success case; any other value keeps the user on this
                        // screen.
                        if (value.getCode() == 0){
                            //验证码
                            String s = (String)value.getData();
                            code = s == null ? "" : s;
                            // Navigation happens only after the code is stored, since toRegister
                            // copies the field into the bundle.
                            toRegister();
                        }else {
                            // The server's own message is shown to the user.
                            showShortToast(value.getMsg());
                            MD5Utils.passToMD5(registerUserPass.getText().toString());
                        }

                        LogUtil.e("请求成功=="+value.toString());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network or parsing failures only show a toast; code is left unchanged.
                        showShortToast("验证码发送错误！！！");
                        LogUtil.e("请求错误");

                    }

                    @Override
                    public void onComplete() {
                        LogUtil.e("请求成功");
                    }
                });
    }

    //跳转到下一个注册页
    void toRegister(){
        Intent intent = new Intent(this,VerifyCodeActivity.class);
        Bundle bundle = new Bundle();
        // All values travel in one bundle under "registerInfo"; the password is put through
        // MD5Utils.passToMD5 before it is added, so the plain text is not passed on.
        bundle.putBoolean("flag",true);
        bundle.putString("verifyCode",code);
        bundle.putString("userName",registerUserName.getText().toString());
        bundle.putString("phone",registerUserAccount.getText().toString());
        bundle.putString("password", MD5Utils.passToMD5(registerUserPass.getText().toString()));
        bundle.putString("image",imagePath);
        intent.putExtra("registerInfo", bundle);
        startActivity(intent);
        // Finishing removes this screen from the back stack once the next step has started.
        finish();
    }

    //跳转到设置默认头像
    void toChooseIcon(){
        // ChooseIconActivity is expected to return the chosen path in the "image" extra.
        startActivityForResult(new Intent(this,ChooseIconActivity.class),REQUEST_CODE_CHOOSE);
    }

    //裁剪图片(1: 相册选中的图片, 其他: 拍照的图片)
    void setCropFile(int code) {
        // The crop output location is kept in a static field, and onDestroy resets it.
        SDCardUtil.cropUri = Uri.fromFile(new File(SDCardUtil.getFilePhotoCropImg()));//裁剪后图片地址
        //输入图片路径
        Uri imageUri = Uri.fromFile(new File(SDCardUtil.getFilePhoto()));

        // Code 1 swaps the camera file for the first album Uri; any other value crops the photo
        // that startCamera wrote to.
        if(code == 1){
            imageUri = mSelected.get(0);
        }

        UCrop.Options options = new UCrop.Options();
        options.setToolbarColor(ContextCompat.getColor(this, R.color.theme_color));
        options.setActiveWidgetColor(ContextCompat.getColor(this, R.color.theme_color));
        // A 20:20 ratio is a square crop, capped at 500 by 500 pixels; UCrop reports back with
        // UCrop.REQUEST_CROP.
        UCrop.of(imageUri, SDCardUtil.cropUri)
                .withOptions(options)
                .withAspectRatio(20, 20)//长宽比例
                .withMaxResultSize(500,500)//最大结果尺寸
                .start(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK change nothing except reloading the current imagePath into
        // the avatar view.
        if (resultCode == RESULT_OK) {
            switch (requestCode){
                case CAMERA:
                    //裁剪图片
                    setCropFile(0);
                    break;
                case ALBUM:
                    mSelected = Matisse.obtainResult(data);
                    Log.d("Matisse", "mSelected: " + mSelected);
                    // Cropping starts only when exactly one Uri came back, which setCropFile's
                    // get(0) relies on.
                    if(mSelected != null && mSelected.size() == 1) {
                        //裁剪图片
                        setCropFile(1);
                    }
                    break;
                case UCrop.REQUEST_CROP:
                    // The cropped file's path becomes the avatar path sent on registration.
                    imagePath = UCrop.getOutput(data).getPath();
                    Glide.with(this).load(imagePath).into(registerUserHead);
                    break;
                case REQUEST_CODE_CHOOSE:
                    // A library icon skips cropping and is used as returned.
                    imagePath = data.getStringExtra("image");
                    Glide.with(this).load(imagePath).into(registerUserHead);
                    break;
            }
        }else {
            Glide.with(this).load(imagePath).into(registerUserHead);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the shared URIs keeps a later screen from reading this screen's photo or crop
        // paths.
        SDCardUtil.cropUri = null;
        SDCardUtil.photoUri = null;

    }

    @Override
    protected int getLayoutId() {
        return R.layout.register_layout;
    }

    @Override
    protected void setListener() {

    }
}
