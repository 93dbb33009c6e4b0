/*
 * Shows the signed-in account's phone number in masked form along with its ID, and opens a
 * separate screen for rebinding the phone. initView reads the user from LocalShareInfo, keeps it
 * in the user field and fills the two text views. The bound button goes through widgetClick to the
 * rebind screen, and the title bar's left action closes the activity.
 */
package com.alnora.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alnora.R;
import com.alnora.bases.BaseActivity;
import com.alnora.data.LocalShareInfo;
import com.alnora.model.User;
import com.alnora.model.UserInfo;
import com.alnora.view.DetailTopNavTitleView;

public class AccountPhoneActivity extends BaseActivity {


    @BindView(R.id.account_top_title)
    DetailTopNavTitleView accountTopTitle;
    @BindView(R.id.account_num_set_phone)
    TextView accountNumSetPhone;
    @BindView(R.id.account_num_set_id)
    TextView accountNumSetId;
    @BindView(R.id.account_info_replace_bind_btn)
    Button accountInfoReplaceBindBtn;
    User user;

    @Override
    protected int getLayoutId() {
        return R.layout.account_number_set;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void initView() {
        setTopTitle();
        // isUserLogin yields null when no user info is stored; then user stays null and both text
        // views keep their layout text.
        UserInfo userInfo = LocalShareInfo.isUserLogin(this);
        if (userInfo != null) {
            user = userInfo.getUser();
        }
        if (user != null) {
            String phone = user.getPhone();
            // Keeps the first three characters and everything from index 7, so characters 3 to 6
            // become four asterisks: "12345678901" gives "123****8901".
            String replacePhone = phone.substring(0, 3) + "****" + phone.substring(7, phone.length());
            accountNumSetPhone.setText(replacePhone);
            accountNumSetId.setText("ID: " + user.getId());
        }
    }
    /**
     * The annotation lets the view binding send button taps here; the id check keeps other views
     * from triggering the rebind screen.
     */
    @OnClick({R.id.account_info_replace_bind_btn})
    @Override
    protected void widgetClick(View v){
        if (v.getId() == R.id.account_info_replace_bind_btn) {
            toReplacePhone();
        }
    }

    private void toReplacePhone() {
        Intent intent = new Intent(this, ReplacePhoneActivity.class);
        startActivity(intent);
    }
    private void setTopTitle() {
        accountTopTitle.setOnItemClickListener(new DetailTopNavTitleView.OnItemClickListener() {
            @Override
            public void onLeftClick() {
                finish();
            }

            @Override
            public void onRightClick() {
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the cached user after the superclass has finished its own teardown.
        user = null;
    }
}
