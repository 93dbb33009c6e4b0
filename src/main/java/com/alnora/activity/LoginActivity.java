/*
 * Login screen offering phone-and-password login plus WeChat and Alipay authorization. Password
 * login MD5-hashes the password and posts it with a loginCode from MyApplication.getUUID through
 * Retrofit. Calls run on an IO thread and their results are delivered on the main thread.
 * Third-party authorization reports back through mHandler: message 2 carries an Alipay result map
 * and message 3 carries a ShareSDK Platform. Both lead to sendOtherLogin, which stores the
 * returned UserInfo and then either opens phone binding or finishes with result -1.
 */
package com.alnora.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;

import com.alnora.R;
import com.alnora.bases.BaseActivity;
import com.alnora.bases.MyApplication;
import com.alnora.data.LocalShareInfo;
import com.alnora.dialog.SendNetDialog;
import com.alnora.model.AuthResult;
import com.alnora.model.ResponseMode;
import com.alnora.model.UserInfo;
import com.alnora.net.CommRetrofit;
import com.alnora.net.RetrofitClient;
import com.alnora.net.RxJavaObserver;
import com.alnora.sharesdk.OtherLoginAuthor;
import com.alnora.util.LogUtil;
import com.alnora.util.MD5Utils;
import com.alnora.util.ToolUtil;
import com.alnora.view.DetailTopNavTitleView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

public class LoginActivity extends BaseActivity {
    @BindView(R.id.login_title)
    DetailTopNavTitleView loginTitle;
    @BindView(R.id.login_head_img)
    ImageView loginHeadImg;
    @BindView(R.id.user_account_txt)
    TextView userAccountTxt;
    @BindView(R.id.user_account)
    EditText userAccount;
    @BindView(R.id.user_pwd_txt)
    TextView userPwdTxt;
    @BindView(R.id.user_pwd)
    EditText userPwd;
    @BindView(R.id.login_back_pwd)
    TextView loginBackPwd;
    @BindView(R.id.login_btn)
    Button loginBtn;
    @BindView(R.id.wechat_login)
    LinearLayout wechatLogin;
    @BindView(R.id.qq_login)
    LinearLayout qqLogin;
    @BindView(R.id.alipay_login)
    LinearLayout alipayLogin;
    File file;
    /**
     * Replaced by the "type" extra when extras exist; within this class it is only logged.
     */
    private String type = "";
    OtherLoginAuthor otherLoginAuthor;

    @Override
    protected int getLayoutId() {
        return R.layout.login_layout;
    }

    @Override
    protected void initView() {
        // mHandler is a field initializer, so it already exists here. OtherLoginAuthor delivers
        // its authorization results to it as messages.
        otherLoginAuthor = new OtherLoginAuthor(LoginActivity.this, mHandler);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // getString returns null when the key is missing, which replaces the "" default.
            type = bundle.getString("type");
            LogUtil.e("type=" + type);
        }

        loginTitle.setOnItemClickListener(new DetailTopNavTitleView.OnItemClickListener() {

            @Override
            public void onRightClick() {
                toRegister();

            }

            @Override
            public void onLeftClick() {
                // -1 is Activity.RESULT_OK, so the caller receives an OK result even when the user
                // backs out.
                setResult(-1);
                finish();

            }
        });
    }

    @Override
    @OnClick({R.id.login_back_pwd, R.id.login_btn, R.id.wechat_login, R.id.alipay_login})
    protected void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.wechat_login:
                // The progress dialog stays up until mHandler receives a result message, which
                // dismisses it.
                SendNetDialog.showDialog(LoginActivity.this, "第三方登录中");
                otherLoginAuthor.loginByWeixin();
                break;
            case R.id.login_btn:
                // The request is made only if ToolUtil.isMobile accepts the account text;
                // otherwise the tap does nothing.
                if (ToolUtil.isMobile(userAccount.getText().toString())) {
                    sendLogin();
                }
                break;
            case R.id.login_back_pwd:
                toRetrievePwd();
                break;
            case R.id.alipay_login:
                getAliAuthorization();
                break;
        }
    }

    /**
     * Exchanges a third-party identity for an app login. A response code of 0 saves the user
     * locally and then routes by getToPage; any other code shows the server message.
     */
    public void sendOtherLogin(String otherAccountCode, String otherAccountUserName) {
        String loginCode = MyApplication.getUUID();
        Map<String, RequestBody> map = new HashMap<>();
        map.put("otherAccountCode", CommRetrofit.toRequestBody(otherAccountCode));
        map.put("otherAccountUserName", CommRetrofit.toRequestBody(otherAccountUserName));
        map.put("loginCode", CommRetrofit.toRequestBody(loginCode));
        // subscribeOn(io) keeps the network off the UI thread, and observeOn(mainThread) lets the
        // callbacks touch views and call finish.
        RetrofitClient.getInstance().setInitial().getApi()
                .sendOtherLogin(map)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxJavaObserver() {
                    @Override
                    public void onSuss(ResponseMode mode) {
                        LogUtil.e("请求=======");
                        if (mode.getCode() == 0) {

                            try {
                                UserInfo userInfo = (UserInfo) mode.getData();
                                LocalShareInfo.saveObject(LoginActivity.this, "UserInfo", "user", userInfo);
                                // "bind" opens phone binding, and "join" also stores the user in
                                // MyApplication and finishes OK. Any other value only saves
                                // locally. A null toPage throws inside the try and is only
                                // printed.
                                if (userInfo.getToPage().equals("bind")) {
                                    toBindPhone();
                                    LogUtil.e("需要绑定手机号");
                                } else if (userInfo.getToPage().equals("join")) {
                                    MyApplication.setUserInfo(userInfo);
                                    setResult(-1);
                                    finish();
                                    LogUtil.e("不需要绑定手机号");
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            showShortToast(mode.getMsg());
                        }
                    }

                    @Override
                    public void onErr(Throwable e) {

                    }
                });
    }

    /**
     * Finishes login so that Back from the binding screen does not return here.
     */
    private void toBindPhone() {
        Intent intent = new Intent(this, BindPhoneActivity.class);
        startActivity(intent);
        finish();
    }

    public void sendLogin() {
        String phone = userAccount.getText().toString();
        String pwd = userPwd.getText().toString();
        // The hash is computed before validation. Only the hash is sent, never the plain password.
        String pwdMd5 = MD5Utils.passToMD5(pwd);
        // Accepts 5 to 11 characters. For example, "12345" passes, while a 12-digit string returns
        // without any request or message.
        if (TextUtils.isEmpty(phone) || phone.length() < 5 || phone.length() > 11) {
            return;
        }
        // Blank checking uses the trimmed text, but the hash above was taken from the untrimmed
        // input, so " abc " is hashed with its spaces.
        if (userPwd.getText().toString().trim().equals("")) {
            return;
        }
        SendNetDialog.showDialog(LoginActivity.this, "登录中");
        String loginCode = MyApplication.getUUID();

        LogUtil.e("phone=" + phone);
        LogUtil.e("uuid=" + loginCode);
        Map<String, RequestBody> map = new HashMap<>();
        map.put("phone", CommRetrofit.toRequestBody(phone));
        map.put("password", CommRetrofit.toRequestBody(pwdMd5));
        map.put("loginCode", CommRetrofit.toRequestBody(loginCode));
        RetrofitClient.getInstance().setInitial().getApi()
                .loginUser(map)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxJavaObserver() {
                    @Override
                    public void onSuss(ResponseMode mode) {
                        // The dialog is dismissed first in both callbacks, so it never outlives
                        // the request.
                        SendNetDialog.dismissDialog();
                        if (mode.getCode() == 0) {
                            try {
                                // A failed local save is only printed; the user is still set in
                                // MyApplication and the screen still finishes.
                                LocalShareInfo.saveObject(LoginActivity.this, "UserInfo", "user", (UserInfo) mode.getData());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            LogUtil.e("登录");
                            MyApplication.setUserInfo((UserInfo) mode.getData());
                            setResult(-1);
                            finish();
                        } else {
                            showShortToast(mode.getMsg());
                        }
                    }

                    @Override
                    public void onErr(Throwable e) {
                        SendNetDialog.dismissDialog();
                        showLongToast("服务器连接超时");
                    }
                });
    }

    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, which is
     * the main thread, so handleMessage can update UI. The anonymous class holds the activity,
     * which is the lint warning being suppressed.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // Dismissed for every message, including any what value not handled below.
            SendNetDialog.dismissDialog();
            switch (msg.what) {
                case 2:
                    AuthResult payResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为”9000”且result_code
                    // 为”200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(payResult.getResultCode(), "200")) {
                        LogUtil.e("支付宝授权成功=" + payResult.toString());
                        // The Alipay auth code is used as both the account code and the user name.
                        sendOtherLogin(payResult.getAuthCode(), payResult.getAuthCode());
                    } else {
                        // 其他状态值则为授权失败
                        Toast.makeText(LoginActivity.this,
                                "授权失败" + String.format("authCode:%s", payResult.getAuthCode()), Toast.LENGTH_SHORT).show();

                    }
                    break;
                case 3:
                    // The ShareSDK Platform's db holds the authorized account. Only the user id
                    // and name are sent; icon and gender are only logged.
                    Platform platform = (Platform) msg.obj;
                    String userID = platform.getDb().getUserId();//获取用户账号
                    String userName = platform.getDb().getUserName();//获取用户名字
                    String userIcon = platform.getDb().getUserIcon();//获取用户头像
                    String userGender = platform.getDb().getUserGender();//获取用户性别
                    LogUtil.e("用户名：" + userName + "  性别：" + userGender + "图片：" + userIcon);
                    sendOtherLogin(userID, userName);
                    break;
            }
        }

        ;
    };

    /**
     * Asks the server for the Alipay authorization info string, then hands it to OtherLoginAuthor.
     * The result arrives later as message 2, so the dialog is left open on success and closed here
     * only on failure.
     */
    public void getAliAuthorization() {
        SendNetDialog.showDialog(LoginActivity.this, "支付宝授权中");
        RetrofitClient.getInstance().setInitial().getApi()
                .getAliAuthorization()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxJavaObserver() {
                    @Override
                    public void onSuss(ResponseMode mode) {
                        if (mode.getCode() == 0) {
                            String datas = (String) mode.getData();

                            otherLoginAuthor.setAliPayAuth(datas);
                            LogUtil.e("请求成功=" + datas);
                        } else {
                            SendNetDialog.dismissDialog();
                            showShortToast(mode.getMsg());
                        }
                    }

                    @Override
                    public void onErr(Throwable e) {
                        SendNetDialog.dismissDialog();
                        LogUtil.e("请求失败");
                    }
                });

    }


    /**
     * Finishes login, so returning from registration does not land back here.
     */
    void toRegister() {
        startActivity(new Intent(LoginActivity.this, RegisterActivity.class));
        finish();
    }

    /**
     * Passes the target tab index to MainActivity under "page" in the extras, then closes login.
     */
    void toMain(int page) {
        Intent intent = new Intent(this, MainActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("page", page);
        intent.putExtras(bundle);
        startActivity(intent);
        finish();
    }

    /**
     * Opens password recovery and closes login, as the register path does.
     */
    void toRetrievePwd() {
        startActivity(new Intent(this, RetrievePasswordActivity.class));
        finish();
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void initData() {

    }


}
