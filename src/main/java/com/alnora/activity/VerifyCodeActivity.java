/*
 * Handles the last step of registration: it reads the details passed under the bundle key
 * registerInfo, checks the typed code against the one passed in, then registers and logs in.
 * widgetClick compares the codes locally and only on a match calls sendRegister. That method posts
 * the user data and picture as a multipart request; a result code of 0 chains into sendLogin with
 * the same phone and password. sendLogin stores the returned UserInfo and closes the screen. Both
 * requests show a SendNetDialog, which their result and error handlers dismiss.
 */
package com.alnora.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alnora.R;
import com.alnora.bases.BaseActivity;
import com.alnora.bases.MyApplication;
import com.alnora.data.LocalShareInfo;
import com.alnora.dialog.SendNetDialog;
import com.alnora.model.ResponseMode;
import com.alnora.model.User;
import com.alnora.model.UserInfo;
import com.alnora.net.CommRetrofit;
import com.alnora.net.RetrofitClient;
import com.alnora.net.RxJavaObserver;
import com.alnora.util.LogUtil;
import com.alnora.util.ToolUtil;
import com.alnora.view.DetailTopNavTitleView;
import com.alnora.view.VerificationCodeView;
import com.alnora.widgets.TimeCount;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 注册的验证码页面
 */
public class VerifyCodeActivity extends BaseActivity {
    @BindView(R.id.verify_code_title)
    DetailTopNavTitleView verifyCodeTitle;
    @BindView(R.id.verify_code_edt)
    VerificationCodeView verifyCodeEdt;
    @BindView(R.id.register_into_btn)
    Button registerUserBtn;
    @BindView(R.id.register_explain)
    LinearLayout registerExplain;

    private TimeCount time;
    /**
     * Not read or written in the code shown.
     */
    private boolean flag=false;
    /**
     * Filled from the bundle in initView; code is the verification code that the typed input must
     * equal.
     */
    String userName,password,phone,image,code;
    EditText editText;

    public static final MediaType MEDIA_TYPE_MARKDOWN = MediaType.parse("text/x-markdown; charset=utf-8");
    private static final MediaType MEDIA_TYPE_JPG = MediaType.parse("application/octet-stream");
    @Override
    protected int getLayoutId() {
        return R.layout.register_verify_code;
    }

    @Override
    protected void initData() { }

    @SuppressLint("NewApi")
    @Override
    protected void initView() {
        time = new TimeCount(60000,1000);
        // The extra must be present, since the bundle is used at once without a null check.
        Bundle bundle = getIntent().getBundleExtra("registerInfo");
        LogUtil.e("data=="+bundle.toString());
        userName = bundle.getString("userName");
        password = bundle.getString("password");
        phone = bundle.getString("phone");
        image = bundle.getString("image");
        code = bundle.getString("verifyCode");
        setTopTiltle();
        // The inner EditText gets focus so the user can start typing the code at once.
        editText = verifyCodeEdt.getEditText();
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
    }

    @Override
    protected void setListener() {
    }

    /**设置头部标签信息*/
    public void setTopTiltle(){
        verifyCodeTitle.setOnItemClickListener(new DetailTopNavTitleView.OnItemClickListener() {

            @Override
            public void onRightClick() {
                // Opens login without finishing this screen, so back returns here.
                toLogin();
            }

            @Override
            public void onLeftClick() {
                toRegister();
            }
        });
    }
    void toRegister(){
        Intent intent = new Intent(this, RegisterActivity.class);
        startActivity(intent);
    }
    void toMain(){
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
    }

    @OnClick({R.id.register_into_btn})
    @Override
    protected void widgetClick(View v) {
        switch (v.getId()){
            case R.id.register_into_btn://点击注册
                // Any mismatch with the passed-in code shows a toast and sends nothing.
                if(verifyCodeEdt.getInputContent().equals(code)){
                    sendRegister();
                }else {
                    showShortToast("验证码输入错误");
                }
                break;

        }
    }

    /** 发起注册请求*/
    public  boolean sendRegister(){
        LogUtil.e("唯一Id"+MyApplication.getUUID());
        SendNetDialog.showDialog(this,"注册中");
        Map<String, RequestBody> params = new HashMap<>();
        MultipartBody.Part multipart = null;
        // A local path is uploaded as a file part named "file", and a URL is sent as the
        // headportrait text field. If the path is empty, neither is sent and multipart stays null.
        if(!TextUtils.isEmpty(image)){
            if(!ToolUtil.isUrl(image)){
                File file = new File(image);
                RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                multipart = MultipartBody.Part.createFormData("file",file.getName(),requestFile);//第一个file为服务器对应的参数名，第二个为文件名
            }else {
                params.put("headportrait",CommRetrofit.toRequestBody(image));
            }
        }
        params.put("userName",CommRetrofit.toRequestBody(userName));
        params.put("phone",CommRetrofit.toRequestBody(phone));
        params.put("password",CommRetrofit.toRequestBody(password));
        // The device id from MyApplication goes with both register and login as loginCode.
        params.put("loginCode",CommRetrofit.toRequestBody(MyApplication.getUUID()));

        Observable<ResponseMode<User>> stringObservable = RetrofitClient.getInstance().setInitial().getApi().sendRegister(params,multipart);
        stringObservable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseMode>(){
                    @Override
                    public void onSubscribe(Disposable d) { }
                    @Override
                    public void onNext(@NonNull ResponseMode responseMode) {
                        SendNetDialog.dismissDialog();
                        // Only code 0 leads on to login; any other code shows the server's message
                        // and stays on this screen.
                        if(responseMode.getCode()==0) {
                            try {
                                sendLogin();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }else {//注册失败
                            showShortToast(responseMode.getMsg());
                        }
                    }
                    @Override
                    public void onError(@NonNull Throwable e) {
                        SendNetDialog.dismissDialog();
                        showShortToast("网络错误");
                    }
                    @Override
                    public void onComplete() {
                        // Logs only; the dialog is already dismissed in onNext.
                        LogUtil.e("请求成功");
                    }
                });
        return true;
    }

    void toLogin(){
        Intent intent = new Intent(VerifyCodeActivity.this, LoginActivity.class);
        startActivity(intent);
    }

    /**登录*/
    public void sendLogin(){
        SendNetDialog.showDialog(this,"登录中");
        // This local variable hides the field code, so here it holds the device id, not the
        // verification code.
        String code = MyApplication.getUUID();
        Map<String, RequestBody> params = new HashMap<>();
        params.put("phone", CommRetrofit.toRequestBody(phone));
        params.put("password",CommRetrofit.toRequestBody(password));
        params.put("loginCode",CommRetrofit.toRequestBody(code));

        Observable<ResponseMode<UserInfo>> stringObservable = RetrofitClient.getInstance().setInitial().getApi().loginUser(params);
        stringObservable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxJavaObserver() {

                    @Override
                    public void onSuss(@NonNull ResponseMode responseMode) {
                        SendNetDialog.dismissDialog();
                        if(responseMode.getCode()==0) {
                            try {
                                // The profile is saved locally before it is set on MyApplication.
                                // If either step throws, the error is printed and the screen still
                                // finishes.
                                LocalShareInfo.saveObject(VerifyCodeActivity.this,"UserInfo","user",responseMode.getData());
                                MyApplication.setUserInfo((UserInfo) responseMode.getData());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            finish();
                        }else {
                            showShortToast(responseMode.getMsg());
                            // A refused login sends the user to the login screen after the
                            // message, while this screen stays open.
                            toLogin();
                        }
                        LogUtil.e("请求完成="+responseMode.toString());
                    }
                    @Override
                    public void onErr(Throwable e) {
                        SendNetDialog.dismissDialog();
                        showShortToast("网络错误");
                    }
                });

    }
}
