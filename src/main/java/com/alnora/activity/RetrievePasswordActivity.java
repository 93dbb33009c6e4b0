/*
 * Lets a user reset a password by phone: one button requests a verification code for the typed
 * number, and another validates the form and submits the new password. The code button's enabled
 * state follows the phone field through a text-change listener set up in initView. A successful
 * code request stores the returned code and the number it was sent to in the code and phone
 * fields. chckeValue compares the form against these, and sendRetrievePwd submits that stored
 * phone with the hashed password. On result code 0 the screen opens LoginActivity and closes.
 */
package com.alnora.activity;

import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alnora.R;
import com.alnora.bases.BaseActivity;
import com.alnora.dialog.SendNetDialog;
import com.alnora.listener.EditTexChangedListener;
import com.alnora.model.ResponseMode;
import com.alnora.net.CommRetrofit;
import com.alnora.net.RetrofitClient;
import com.alnora.net.RxJavaObserver;
import com.alnora.util.MD5Utils;
import com.alnora.util.ToolUtil;
import com.alnora.view.DetailTopNavTitleView;
import com.alnora.widgets.TimeCount;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

public class RetrievePasswordActivity extends BaseActivity {


    @BindView(R.id.reset_pwd_title)
    DetailTopNavTitleView resetPwdTitle;
    @BindView(R.id.reset_pwd_phone_txt)
    TextView resetPwdPhoneTxt;
    @BindView(R.id.reset_pwd_phone)
    EditText resetPwdPhone;
    @BindView(R.id.reset_pwd_phone_layout)
    RelativeLayout resetPwdPhoneLayout;
    @BindView(R.id.reset_pwd_verify_code_txt)
    TextView resetPwdVerifyCodeTxt;
    @BindView(R.id.reset_pwd_verify_code)
    EditText resetPwdVerifyCode;
    @BindView(R.id.reset_pwd_phone_code_btn)
    Button resetPwdPhoneCodeBtn;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.reset_pwd_retrieve_txt)
    TextView resetPwdRetrieveTxt;
    @BindView(R.id.reset_pwd_retrieve)
    EditText resetPwdRetrieve;
    @BindView(R.id.user_info_birthday_layout)
    RelativeLayout userInfoBirthdayLayout;
    @BindView(R.id.reset_pwd_confirm_txt)
    TextView resetPwdConfirmTxt;
    @BindView(R.id.reset_pwd_confirm)
    EditText resetPwdConfirm;
    @BindView(R.id.browse_history_layout)
    LinearLayout browseHistoryLayout;
    @BindView(R.id.reset_pwd_confirm_btn)
    Button resetPwdConfirmBtn;

    /**
     * Created in initView and started only when a verification code request returns code 0.
     */
    private TimeCount time;
    /**
     * Overwritten together on each successful code request, so a second request for another number
     * replaces the pair.
     */
    String code;
    String phone;

    @Override
    protected int getLayoutId() {
        return R.layout.retrieve_password;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setListener() {

    }

    @OnClick({R.id.reset_pwd_phone_code_btn,R.id.reset_pwd_confirm_btn})
    @Override
    protected void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.reset_pwd_phone_code_btn:
                // Both buttons act only when ToolUtil.isRepeatClick() returns true. The code
                // request also requires the untrimmed phone text to pass ToolUtil.isMobile, so
                // nothing is sent for a number it rejects.
                if (ToolUtil.isRepeatClick() && ToolUtil.isMobile(resetPwdPhone.getText().toString())) {
                    getVerifyCode();
                }
                break;
            case R.id.reset_pwd_confirm_btn:
                // chckeValue runs first and may show toasts; the reset request is sent only when
                // every check passes.
                if (ToolUtil.isRepeatClick() && chckeValue()) {
                    sendRetrievePwd();
                }
                break;
        }
    }

    @Override
    protected void initView() {
        // The timer must exist before the first code request succeeds, because getVerifyCode's
        // callback calls time.start() on it.
        time = new TimeCount(60000, 1000, resetPwdPhoneCodeBtn,this);
        // The listener watches the phone field with a limit of 11. It calls fun's normal or
        // complete, which disable or enable the code button.
        EditTexChangedListener textChangedListener = new EditTexChangedListener(resetPwdPhone, 11);
        textChangedListener.setFun(fun);
        resetPwdPhone.addTextChangedListener(textChangedListener);
    }

    /**
     * normal() disables the code button with btn_radius2_g_bg and complete() enables it with
     * btn_radius2_bg; both keep white text.
     */
    EditTexChangedListener.InputSettingFun fun = new EditTexChangedListener.InputSettingFun() {
        @Override
        public void normal() {
            resetPwdPhoneCodeBtn.setEnabled(false);
            resetPwdPhoneCodeBtn.setTextColor(ContextCompat.getColor(RetrievePasswordActivity.this, R.color.white));
            resetPwdPhoneCodeBtn.setBackgroundDrawable(ContextCompat.getDrawable(RetrievePasswordActivity.this, R.drawable.btn_radius2_g_bg));
        }

        @Override
        public void complete() {
            resetPwdPhoneCodeBtn.setEnabled(true);
            resetPwdPhoneCodeBtn.setTextColor(ContextCompat.getColor(RetrievePasswordActivity.this, R.color.white));
            resetPwdPhoneCodeBtn.setBackgroundDrawable(ContextCompat.getDrawable(RetrievePasswordActivity.this, R.drawable.btn_radius2_bg));
        }
    };

    /**
     * Every check runs even after one fails, so a single tap can show several toasts. A password
     * that fails ToolUtil.isPassword clears the result without a toast of its own.
     */
    private boolean chckeValue() {
        boolean status = true;

        String password = resetPwdRetrieve.getText().toString().trim();
        String passwordConfirm = resetPwdConfirm.getText().toString().trim();
        if (!ToolUtil.isPassword(password)) {
            status = false;
        }
        if (!ToolUtil.isPassword(passwordConfirm)) {
            status = false;
        }
        // Both values are trimmed, so spaces at either end don't cause a mismatch.
        if (!password.equals(passwordConfirm)) {
            showShortToast("两次密码不一样");
            status = false;
        }
        // phone and code stay null until a verification code has been fetched
        if (phone == null || !phone.equals(resetPwdPhone.getText().toString().trim())) {
            // The field must equal the number the code was requested for. Example: a code fetched
            // for one number, with the field then edited to another, fails here even if the code
            // itself matches.
            showShortToast("手机号与获取手机号不同");
            status = false;
        }
        if (code == null || !code.equals(resetPwdVerifyCode.getText().toString().trim())) {
            showShortToast("验证码错误");
            status = false;
        }
        return status;
    }

    /**
     * Sends the stored phone, not the current field text, with the confirm field's password hashed
     * through MD5Utils.passToMD5; chckeValue has already required both password fields to match.
     */
    private void sendRetrievePwd() {
        SendNetDialog.showDialog(this, "重置密码");
        Map<String, RequestBody> map = new HashMap<>();
        map.put("phone", CommRetrofit.toRequestBody(phone));
        map.put("password", CommRetrofit.toRequestBody(MD5Utils.passToMD5(resetPwdConfirm.getText().toString().trim())));
        // The request runs on the io scheduler and results come back on the main thread, where the
        // dialog and views can be touched.
        RetrofitClient.getInstance().setInitial().getApi().sendRetrievePassword(map)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxJavaObserver() {
                    @Override
                    public void onSuss(ResponseMode t) {
                        SendNetDialog.dismissDialog();
                        // The response data is shown as the toast message whatever the result
                        // code; only code 0 leads back to login.
                        showShortToast((String) t.getData());
                        if (t.getCode() == 0) {
                            $startActivity(LoginActivity.class);
                            // Finishing removes this screen, so Back from the login page does not
                            // return to the reset form.
                            finish();
                        }
                    }

                    @Override
                    public void onErr(Throwable e) {
                        SendNetDialog.dismissDialog();
                        // Both callbacks dismiss the dialog shown at the start of sendRetrievePwd.
                        showShortToast("找回密码失败");
                    }
                });
    }


    /**
     * No loading dialog is shown here, and the typed number is trimmed before sending, unlike the
     * isMobile check in widgetClick.
     */
    private void getVerifyCode() {
        RetrofitClient.getInstance().setInitial().getApi().getRetievePwdCode(resetPwdPhone.getText().toString().trim())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxJavaObserver() {
                    @Override
                    public void onSuss(ResponseMode t) {
                        if (t.getCode() == 0) {
                            // Storing the code with the trimmed number lets chckeValue later
                            // require both to match the form.
                            code = (String) t.getData();
                            phone = resetPwdPhone.getText().toString().trim();
                            time.start();
                        } else {
                            // A non-zero result only shows the server message; code, phone and the
                            // timer stay as they were.
                            showShortToast(t.getMsg());
                        }
                    }

                    @Override
                    public void onErr(Throwable e) {

                    }
                });
    }
}
