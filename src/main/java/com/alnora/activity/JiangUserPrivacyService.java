/*
 * Shows a titled text page whose title and body strings are chosen by the integer "type" extra.
 * Type 0 picks one pair of string resources, and any other value picks the other pair. The top
 * bar's left button closes the screen.
 */
package com.alnora.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alnora.R;
import com.alnora.bases.BaseActivity;
import com.alnora.view.DetailTopNavTitleView;

public class JiangUserPrivacyService extends BaseActivity {
    @BindView(R.id.privacy_service_top_title)
    DetailTopNavTitleView privacyServiceTopTitle;
    @BindView(R.id.privacy_service_content)
    TextView privacyServiceContent;

    @Override
    protected int getLayoutId() {
        return R.layout.jiujiang_privacy_service;
    }

    @Override
    protected void initView() {
        Bundle bundle = getIntent().getExtras();
        // getInt falls back to 0 when the key is absent, so an intent without "type" shows the
        // first pair.
        int type = bundle.getInt("type", 0);
        if (type == 0) {
            privacyServiceTopTitle.setTitleText(getString(R.string.user_privacy1_0));
            privacyServiceContent.setText(getString(R.string.service_privacy_content));
        } else {
            privacyServiceTopTitle.setTitleText(getString(R.string.service_privacy));
            privacyServiceContent.setText(getString(R.string.user_privacy_content));
        }
        // Only the left (back) action does anything; the right action is left empty.
        privacyServiceTopTitle.setOnItemClickListener(new DetailTopNavTitleView.OnItemClickListener() {
            @Override
            public void onRightClick() {

            }

            @Override
            public void onLeftClick() {
                finish();

            }
        });
    }

    /**
     * These BaseActivity hooks are overridden empty because this screen has no clickable widgets,
     * extra listeners or data to load.
     */
    @Override
    protected void widgetClick(View v) {

    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void initData() {

    }
}
