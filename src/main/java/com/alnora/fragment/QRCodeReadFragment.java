/*
 * Shows the QR reading layout and, when the btn_flash view is clicked, opens the system image
 * picker over external media images.
 */
package com.alnora.fragment;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

import butterknife.OnClick;

import com.alnora.R;
import com.alnora.bases.BaseFragment;

public class QRCodeReadFragment extends BaseFragment {
    @Override
    protected int getLayoutId() {
        return R.layout.qr_code_read_layout;
    }

    @Override
    protected void initView(View view) {
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void getData() {

    }

    @OnClick({R.id.btn_flash})
    @Override
    protected void widgetClick(View view) {
        switch (view.getId()) {
            case R.id.btn_flash:
                Intent innerIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                // Started with request code 999, so the picked image's result reaches
                // onActivityResult tagged with that code. Clicks on any other id are ignored.
                startActivityForResult(innerIntent, 999);
                break;
            default:
                break;
        }
    }
}
