/*
 * Account settings screen: it shows the stored user's masked phone or a not-logged-in prompt, plus
 * the number of blacklisted entries. It also links to the login, account, blacklist, permission,
 * privacy and policy screens. setUserValue reads the logged-in user from LocalShareInfo into
 * userInfo, and several actions branch on whether it is null. The login and blacklist pages are
 * opened for a result, and onActivityResult refreshes the user or the count when they return
 * RESULT_OK. Logging out calls the server, removes the stored user and finishes with RESULT_OK.
 */
package com.alnora.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alnora.R;
import com.alnora.bases.BaseActivity;
import com.alnora.bases.MyApplication;
import com.alnora.data.CommentData;
import com.alnora.data.LocalShareInfo;
import com.alnora.dialog.SendNetDialog;
import com.alnora.model.ResponseMode;
import com.alnora.model.UserInfo;
import com.alnora.net.RetrofitClient;
import com.alnora.net.RxJavaObserver;
import com.alnora.util.ToolUtil;
import com.alnora.view.DetailTopNavTitleView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class SettingAccountActivity extends BaseActivity {
    /**
     * Request codes passed to the login and blacklist pages; onActivityResult tells the returns
     * apart by them.
     */
    private static final int REQUEST_LOGIN = 1;
    private static final int REQUEST_SETTING = 2;

    @BindView(R.id.setting_top_title)
    DetailTopNavTitleView settingTopTitle;
    @BindView(R.id.account_img)
    ImageView accountImg;
    @BindView(R.id.prompt_not_login)
    TextView promptNotLogin;
    @BindView(R.id.setting_account_layout)
    RelativeLayout settingAccountLayout;
    @BindView(R.id.black_list_img)
    ImageView blackListImg;
    @BindView(R.id.black_list_size)
    TextView blackListSize;
    @BindView(R.id.blacklist_layout)
    RelativeLayout blacklistLayout;
    @BindView(R.id.phone_permissions_layout)
    RelativeLayout phonePermissionsLayout;
    @BindView(R.id.privacy_protection_layout)
    RelativeLayout privacyProtectionLayout;
    @BindView(R.id.setting_exit_btn)
    RelativeLayout settingExitBtn;
    /**
     * Last count fetched by getBlackCount; the blacklist row opens its page only while this is
     * above zero.
     */
    private int blackCount = 0;
    /**
     * Null when no user is stored; assigned only by setUserValue.
     */
    UserInfo userInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.main_info_settings;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void initView() {
        setUserValue();
        setTopTitile();
        // Shows zero until a getBlackCount response, which arrives later, replaces it.
        blackListSize.setText("0");
    }


    public void setUserValue() {
        userInfo = LocalShareInfo.isUserLogin(this);
        if (userInfo == null) {
            promptNotLogin.setText(getResources().getString(R.string.not_login_account));
        } else {
            // Only a logged-in user has a user code to query, so the count is fetched only in this
            // branch.
            getBlackCount();
            // Keeps the first three characters and everything from index 7, so 13812345678 becomes
            // 138****5678. The phone must have at least 7 characters for substring to succeed.
            String phone = userInfo.getUser().getPhone().substring(0, 3) + "****" + userInfo.getUser().getPhone().substring(7, userInfo.getUser().getPhone().length());
            promptNotLogin.setText(phone);
        }
    }

    private void setTopTitile() {
        settingTopTitle.setOnItemClickListener(new DetailTopNavTitleView.OnItemClickListener() {
            @Override
            public void onLeftClick() {
                // The title's left button finishes with RESULT_OK, the same result the logout path
                // returns.
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onRightClick() {

            }
        });
    }


    public void toLoginPage() {
        startActivityForResult(new Intent(this, LoginActivity.class),REQUEST_LOGIN);
    }


    @OnClick({R.id.setting_account_layout,R.id.blacklist_layout,R.id.phone_permissions_layout,R.id.privacy_protection_layout,R.id.setting_exit_btn,R.id.user_service_privacy_layout})
    @Override
    protected void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.setting_account_layout://点击用户登录
                // Logged-in users open the account page; others go to login for a result, which
                // onActivityResult uses to reload the user.
                if (userInfo != null) {
                    if (ToolUtil.isRepeatClick()) {
                        $startActivity(AccountPhoneActivity.class);
                    }
                } else {
                    toLoginPage();
                }
                break;
            case R.id.blacklist_layout://点击移除黑名单
                if (blackCount > 0 && ToolUtil.isRepeatClick()) {
                    $startActivityForResult(BlackListActivity.class, REQUEST_SETTING);
                }
                break;
            case R.id.phone_permissions_layout://点击手机权限
                if (ToolUtil.isRepeatClick()) {
                    $startActivity(PhonePermissionsActivity.class);
                }
                break;
            case R.id.privacy_protection_layout://隐私保护
                // Privacy protection needs a non-empty user code from MyApplication rather than a
                // non-null userInfo.
                if (!TextUtils.isEmpty(MyApplication.getUserCode()) && ToolUtil.isRepeatClick()) {
                    $startActivity(UserPrivacyActivity.class);
                }
                break;
            case R.id.setting_exit_btn://点击退出登录
                if (userInfo != null && ToolUtil.isRepeatClick()) {
                    exitUserLogin();
                }
                break;
            case R.id.user_service_privacy_layout://使用协议和隐私政策
                // Unlike the other rows, this one opens without the ToolUtil.isRepeatClick()
                // check.
                $startActivity(JiangServicePrivacy.class);
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored, so cancelling the login or blacklist page
        // leaves this screen as it was.
        if (resultCode == RESULT_OK) {
            // A login return reloads the user only when MyApplication now has a user code.
            if (requestCode == REQUEST_LOGIN && !TextUtils.isEmpty(MyApplication.getUserCode())) {
                setUserValue();
            }
            switch (requestCode) {
                // Case 2 is REQUEST_SETTING. The blacklist page signals changes with the boolean
                // extra isOption, and only then is the count fetched again.
                case 2://黑名单页面返回
                    boolean isOption = data.getBooleanExtra("isOption", false);
                    if (isOption) {
                        getBlackCount();
                    }
                    break;
            }
        }
    }

    /*
    获取黑名单数量
     */
    private void getBlackCount() {
        // Requires userInfo to be set, since the request uses its user code. Only a response with
        // code 0 updates both the stored count and the label; the data is cast to int, so it must
        // arrive as an Integer.
        new CommentData() {
            @Override
            public <T> void netComplete(T t) {
                ResponseMode data = (ResponseMode) t;
                if (data.getCode() == 0) {
                    blackCount = (int) data.getData();
                    blackListSize.setText(data.getData() + "");
                }
            }

            @Override
            public void netErr() {

            }
        }.getBlackCounts(userInfo.getUser().getUserCode());
    }

    /*
    退出用户登录
     */
    private void exitUserLogin() {
        // The dialog stays up until the response arrives; both callbacks dismiss it.
        SendNetDialog.showDialog(this, "退出中");
        RetrofitClient.getInstance().setInitial().getApi().userExitLogin(userInfo.getUser().getUserCode())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxJavaObserver() {
                    @Override
                    public void onSuss(ResponseMode t) {
                        SendNetDialog.dismissDialog();
                        // With a non-zero code nothing is shown or cleared, and the screen stays
                        // open.
                        if (t.getCode() == 0) {
                            showShortToast((String) t.getData());
                            try {
                                // The stored user is removed before the in-memory one is cleared,
                                // and then the screen finishes with RESULT_OK. An exception from
                                // these steps is printed and leaves the screen open.
                                LocalShareInfo.removeObject(SettingAccountActivity.this, "UserInfo", "user");
                                MyApplication.setUserInfo(null);
                                Intent intent = new Intent();
                                setResult(RESULT_OK, intent);
                                finish();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onErr(Throwable e) {
                        SendNetDialog.dismissDialog();
                    }
                });
    }

}
