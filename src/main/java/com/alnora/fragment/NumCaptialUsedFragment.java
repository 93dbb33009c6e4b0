/*
 * Supplies only the num_captial_comm_used layout; every other hook is empty, so the screen shows
 * just what that layout declares.
 */
package com.alnora.fragment;

import android.view.View;

import com.alnora.R;
import com.alnora.bases.BaseFragment;

public class NumCaptialUsedFragment extends BaseFragment {





    @Override
    protected int getLayoutId() {
        return R.layout.num_captial_comm_used;
    }

    @Override
    protected void initView(View view) {

    }

    @Override
    protected void getData() {

    }

    @Override
    protected void widgetClick(View v) {

    }

    @Override
    protected void setListener() {

    }
}
