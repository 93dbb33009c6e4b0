/*
 * Lists four permission rows (location, notifications, microphone, mail) under a title bar whose
 * left action closes the screen. Each row is a RelativeLayout that the binding class wires to
 * widgetClick, and every row opens the same PermissionsSettings screen through toPermissions.
 * initView only installs the title bar handler, and initData and setListener do nothing.
 */
package com.alnora.activity;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alnora.R;
import com.alnora.bases.BaseActivity;
import com.alnora.view.DetailTopNavTitleView;

public class PhonePermissionsActivity extends BaseActivity {


    @BindView(R.id.phone_permiss_title)
    DetailTopNavTitleView phonePermissTitle;
    @BindView(R.id.phone_location_layout)
    RelativeLayout phoneLocationLayout;
    @BindView(R.id.phone_permiss_notice_layout)
    RelativeLayout phonePermissNoticeLayout;
    @BindView(R.id.phone_permiss_microphone_layout)
    RelativeLayout phonePermissMicrophoneLayout;
    @BindView(R.id.phone_permiss_mail_layout)
    RelativeLayout phonePermissMailLayout;


    @Override
    protected int getLayoutId() {
        return R.layout.phone_permissions;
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
    }

    private void setTopTitle() {
        // Only the left action is handled; the right callback is empty, so tapping it has no
        // effect.
        phonePermissTitle.setOnItemClickListener(new DetailTopNavTitleView.OnItemClickListener() {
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
    @OnClick({R.id.phone_permiss_notice_layout, R.id.phone_permiss_microphone_layout,
            R.id.phone_permiss_mail_layout, R.id.phone_location_layout})
    protected void widgetClick(View v) {

        // The cases differ only by id, so any of the four rows leads to toPermissions, and an id
        // not listed falls through without effect.
        switch (v.getId()) {
            case R.id.phone_location_layout:
                toPermissions();
                break;
            case R.id.phone_permiss_notice_layout://通知
                toPermissions();
                break;
            case R.id.phone_permiss_microphone_layout://麦克风
                toPermissions();
                break;
            case R.id.phone_permiss_mail_layout://邮件
                toPermissions();
                break;
        }
    }

    private void toPermissions() {
        startActivity(new Intent(PhonePermissionsActivity.this, PermissionsSettings.class));
    }


}
