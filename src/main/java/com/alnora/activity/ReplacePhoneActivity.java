/*
 * Lets a logged-in user change the account's phone number in two steps: request a verification
 * code, then confirm. The text listener on the phone field enables the code button only while the
 * password passes ToolUtil.isPassword. A click requests a code only for a valid mobile number that
 * differs from the current one. A successful request stores the returned code with the phone and
 * password used, and confirm goes ahead only while the fields still match all three. Confirming
 * sends the old and new numbers, saves the returned user object locally and closes the screen.
 */
package com.alnora.activity;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alnora.R;
import com.alnora.bases.BaseActivity;
import com.alnora.data.LocalShareInfo;
import com.alnora.dialog.SendNetDialog;
import com.alnora.listener.EditTexChangedListener;
import com.alnora.model.ResponseMode;
import com.alnora.model.UserInfo;
import com.alnora.net.CommRetrofit;
import com.alnora.net.RetrofitClient;
import com.alnora.net.RxJavaObserver;
import com.alnora.util.LogUtil;
import com.alnora.util.MD5Utils;
import com.alnora.util.ToolUtil;
import com.alnora.view.DetailTopNavTitleView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

public class ReplacePhoneActivity extends BaseActivity {
    @BindView(R.id.replace_phone_title)
    DetailTopNavTitleView replacePhoneTitle;
    @BindView(R.id.replace_phone_pwd_txt)
    TextView replacePhonePwdTxt;
    @BindView(R.id.replace_phone_pwd)
    EditText replacePhonePwd;
    @BindView(R.id.replace_phone_pwd_layout)
    RelativeLayout replacePhonePwdLayout;
    @BindView(R.id.replace_phone_txt)
    TextView replacePhoneTxt;
    @BindView(R.id.replace_phone)
    EditText replacePhone;
    @BindView(R.id.replace_phone_layout)
    RelativeLayout replacePhoneLayout;
    @BindView(R.id.replace_phone_verify_code_txt)
    TextView replacePhoneVerifyCodeTxt;
    @BindView(R.id.replace_phone_verify_code)
    EditText replacePhoneVerifyCode;
    @BindView(R.id.replace_phone_code_btn)
    Button replacePhoneCodeBtn;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.replace_phone_confirm_btn)
    Button replacePhoneConfirmBtn;
    /**
     * Logged-in user read in initView; its phone is sent as oldPhone and compared with the newly
     * entered number.
     */
    UserInfo userInfo;
    /**
     * Set only by a successful response in getChangeCode; checkValue compares the form against
     * these values.
     */
    String code;
    String phone;
    String pwd;

    /**
     * normal() greys out and disables the code button. complete() enables it only if the password
     * field passes ToolUtil.isPassword at that moment; otherwise the button stays as it was.
     */
    EditTexChangedListener.InputSettingFun fun = new EditTexChangedListener.InputSettingFun() {

        @Override
        public void normal() {
            replacePhoneCodeBtn.setEnabled(false);
            replacePhoneCodeBtn.setTextColor(ContextCompat.getColor(ReplacePhoneActivity.this, R.color.other_txt_color));
            replacePhoneCodeBtn.setBackgroundDrawable(ContextCompat.getDrawable(ReplacePhoneActivity.this, R.drawable.btn_radius2_w_bg));

        }


        @Override
        public void complete() {
            if (ToolUtil.isPassword(replacePhonePwd.getText().toString().trim())) {
                replacePhoneCodeBtn.setEnabled(true);
                replacePhoneCodeBtn.setTextColor(ContextCompat.getColor(ReplacePhoneActivity.this, R.color.white));
                replacePhoneCodeBtn.setBackgroundDrawable(ContextCompat.getDrawable(ReplacePhoneActivity.this, R.drawable.btn_radius2_bg));

            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.phone_replace;
    }

    @Override
    protected void initView() {
        userInfo = LocalShareInfo.isUserLogin(ReplacePhoneActivity.this);
        setTopTitle();
        // The listener watches the phone field with the value 11 and drives fun. The password
        // field gets no listener, so editing only the password does not change the button.
        EditTexChangedListener listener = new EditTexChangedListener(replacePhone, 11);
        listener.setFun(fun);
        replacePhone.addTextChangedListener(listener);

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setListener() {

    }

    @OnClick({R.id.replace_phone_code_btn, R.id.replace_phone_confirm_btn})
    @Override
    protected void widgetClick(View v) {

        switch (v.getId()) {
            case R.id.replace_phone_confirm_btn:
                if (checkValue()){
                    sendChangePhone();
                }
                break;
            case R.id.replace_phone_code_btn:
                // A code is requested only if the trimmed password passes isPassword and the
                // untrimmed phone text passes isMobile.
                if (ToolUtil.isPassword(replacePhonePwd.getText().toString().trim())
                        && ToolUtil.isMobile(replacePhone.getText().toString())) {
                    // Entering the number already on the account ends the click silently, with no
                    // request and no message.
                    if(userInfo.getUser().getPhone().equals(replacePhone
                            .getText().toString().trim())){
                        return;
                    }
                    getChangeCode();
                }
                break;
        }
    }

    /**
     * Runs all four checks without stopping at the first failure, so several toasts can appear,
     * and flag ends false if any check failed. Example: a code requested for number A, with the
     * field then changed to B, fails only the phone check.
     */
    public boolean checkValue() {
        boolean flag = true;
        LogUtil.e("222phone=" + phone);
        if (!ToolUtil.isPassword(replacePhonePwd.getText().toString().trim())) {
            flag = false;
            showShortToast("密码长度不匹配");
        }
        // code, phone and pwd stay null until a verification code was requested
        if (!replacePhoneVerifyCode.getText().toString().trim().equals(code)) {
            flag = false;
            showShortToast("验证码不匹配");
        }
        if (!replacePhone.getText().toString().trim().equals(phone)) {
            flag = false;
            showShortToast("手机与获取验证码手机不匹配");
        }
        if (!replacePhonePwd.getText().toString().trim().equals(pwd)) {
            flag = false;
            showShortToast("密码与获取验证码密码不匹配");
        }
        return flag;
    }

    private void setTopTitle() {
        replacePhoneTitle.setOnItemClickListener(new DetailTopNavTitleView.OnItemClickListener() {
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
     * Shows SendNetDialog, then sends the trimmed new phone and the stored old phone; the request
     * runs on the io scheduler and the result is handled on the main thread.
     */
    private void sendChangePhone() {
        SendNetDialog.showDialog(this, "修改手机号");
        Map<String, RequestBody> map = new HashMap();
        map.put("newPhone", CommRetrofit.toRequestBody(replacePhone.getText().toString().trim()));
        map.put("oldPhone", CommRetrofit.toRequestBody(userInfo.getUser().getPhone()));
        RetrofitClient.getInstance().setInitial().getApi().changePhone(map).subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxJavaObserver() {
                    @Override
                    public void onSuss(ResponseMode responseMode) {
                        // Code 0 counts as success. The data is cast to UserInfo and saved under
                        // "UserInfo"/"user", replacing the local user, before the dialog closes
                        // and the screen finishes.
                        if (responseMode.getCode() == 0) {

                            try {
                                LocalShareInfo.saveObject(ReplacePhoneActivity.this, "UserInfo",
                                        "user", (UserInfo) responseMode.getData());
                                SendNetDialog.dismissDialog();
                                finish();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            // Any other code closes the dialog and shows a fixed failure toast
                            // instead of the server message.
                            SendNetDialog.dismissDialog();
                            showShortToast("手机号更换失败");
                        }
                    }

                    @Override
                    public void onErr(Throwable e) {
                        SendNetDialog.dismissDialog();
                        showShortToast("手机号更换失败");
                    }
                });
    }

    /**
     * Sends the new phone, the old phone and the password run through MD5Utils.passToMD5.
     */
    private void getChangeCode() {
        Map<String, RequestBody> map = new HashMap();
        map.put("newPhone", CommRetrofit.toRequestBody(replacePhone.getText()
                .toString().trim()));
        map.put("oldPhone", CommRetrofit.toRequestBody(userInfo.getUser()
                .getPhone()));
        map.put("password", CommRetrofit.toRequestBody(MD5Utils
                .passToMD5(replacePhonePwd.getText().toString().trim())));
        RetrofitClient.getInstance().setInitial().getApi().getChangeCode(map).subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxJavaObserver() {
                    @Override
                    public void onSuss(ResponseMode responseMode) {
                        if (responseMode.getCode() == 0) {
                            // The data is taken as the code string. phone and pwd are read from
                            // the fields now, so checkValue compares against what the fields held
                            // when the response arrived, not when the request was sent.
                            code = (String) responseMode.getData();
                            phone = replacePhone.getText().toString().trim();
                            pwd = replacePhonePwd.getText().toString().trim();
                            LogUtil.e("111phone=" + phone);
                        } else {
                            // On a nonzero code only the server message is shown, and any values
                            // stored by an earlier success stay.
                            showShortToast(responseMode.getMsg());
                        }
                    }

                    @Override
                    public void onErr(Throwable e) {

                    }
                });
    }

    private void toAccoutPhone() {
        Intent intent = new Intent(this, AccountPhoneActivity.class);
        startActivity(intent);
    }
}
