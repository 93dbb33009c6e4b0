/*
 * Shows a permissions settings screen whose title bar either closes it or hands off to
 * ToolUtil.openSettings. The layout comes from getLayoutId, views are bound in onCreate after the
 * base class setup, and initView attaches the title bar handler while the other hooks stay empty.
 */
package com.alnora.activity;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alnora.R;
import com.alnora.bases.BaseActivity;
import com.alnora.util.ToolUtil;
import com.alnora.view.DetailTopNavTitleView;

public class PermissionsSettings extends BaseActivity {


    @BindView(R.id.permiss_settings_title)
    DetailTopNavTitleView permissSettingsTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills permissSettingsTitle from this activity's window through the matching binding
        // class, so a missing view fails here with the field named.
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.permissions_settings;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void initView() {
        // The left action closes this screen, and the right action passes this activity to
        // ToolUtil.openSettings.
        permissSettingsTitle.setOnItemClickListener(new DetailTopNavTitleView.OnItemClickListener() {
            @Override
            public void onRightClick() {
                ToolUtil.openSettings(PermissionsSettings.this);
            }

            @Override
            public void onLeftClick() {
                finish();
            }

        });

    }

    @Override
    protected void widgetClick(View v) {

    }
}
