/*
 * Shows a page with two rows that each open JiangUserPrivacyService, passing an int extra under
 * "type": 0 for the first row and 1 for the second. The top bar's left button closes the page; its
 * right button does nothing.
 */
package com.alnora.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alnora.R;
import com.alnora.bases.BaseActivity;
import com.alnora.view.DetailTopNavTitleView;

public class JiangServicePrivacy extends BaseActivity {
  @BindView(R.id.privacy_service_top_title)
  DetailTopNavTitleView privacyServiceTopTitle;
  @BindView(R.id.privacy_service_jiang_layout)
  RelativeLayout privacyServiceJiangLayout;
  @BindView(R.id.privacy_service_jiang_name)
  TextView privacyServiceJiangName;
  @BindView(R.id.privacy_service_jiang_num)
  TextView privacyServiceJiangNum;
  @BindView(R.id.privacy_service_jiang_img)
  ImageView privacyServiceJiangImg;
  @BindView(R.id.privacy_service_user_layout)
  RelativeLayout privacyServiceUserLayout;
  @BindView(R.id.privacy_service_user_name)
  TextView privacyServiceUserName;
  @BindView(R.id.privacy_service_user_num)
  TextView privacyServiceUserNum;
  @BindView(R.id.privacy_service_user_img)
  ImageView privacyServiceUserImg;

  @Override
  protected int getLayoutId() {
    return R.layout.jiujiang_privacy_service_layout;
  }

  @Override
  protected void initData() {

  }

  @Override
  protected void setListener() {

  }

  @Override
  protected void initView() {
    // Left click ends the activity; the right-click callback is empty.
    privacyServiceTopTitle.setOnItemClickListener(new DetailTopNavTitleView.OnItemClickListener() {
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
   * Bound to both rows; a new Bundle is made per click, and any other id starts nothing.
   */
  @Override
  @OnClick({R.id.privacy_service_jiang_layout, R.id.privacy_service_user_layout})
  protected void widgetClick(View v) {
    Bundle bundle = new Bundle();
    switch (v.getId()) {
      case R.id.privacy_service_jiang_layout:
        bundle.putInt("type", 0);
        $startActivity(JiangUserPrivacyService.class, bundle);
        break;
      case R.id.privacy_service_user_layout:
        bundle.putInt("type", 1);
        $startActivity(JiangUserPrivacyService.class, bundle);
        break;
    }
  }
}
